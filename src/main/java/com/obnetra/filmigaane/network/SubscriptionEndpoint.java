/*
 * Single POST that combines query parameters with a serialized SubscriptionPost body. Part,
 * fields, key and access_token go into the URL, and the reply is decoded into a
 * SubscriptionRootContainer.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.post.SubscriptionPost;
import com.obnetra.entities.youtube.subscription.SubscriptionRootContainer;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface SubscriptionEndpoint {

	@POST("/{path}")
	public void addSubscription(@Path("path") String path, @Query("part") String part, @Query("fields") String fields, @Query("key") String key, @Query("access_token") String access_token, 
			@Body SubscriptionPost postdata, Callback<SubscriptionRootContainer> callback);
}
