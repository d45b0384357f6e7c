/*
 * Single-call Retrofit service that serializes a DiscussListPost as the request body, POSTs it to
 * the given path and delivers the decoded DiscussContainer to the callback asynchronously.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.DiscussContainer;
import com.obnetra.entities.post.DiscussListPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface DiscussListEndPoint {
	
	@POST("/{path}")
	public void getResponseArray(@Path("path") String path,@Body DiscussListPost postdata,Callback<DiscussContainer> callback);

}
