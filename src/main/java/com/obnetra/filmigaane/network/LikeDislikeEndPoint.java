/*
 * POSTs a String body to the caller's path, appends id, rating, key and access_token as query
 * parameters, and returns the reply as a String.
 */
package com.obnetra.filmigaane.network;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface LikeDislikeEndPoint {
	
	@POST("/{path}")
	public void setVideoLikeDislike(@Path("path") String path,@Body String body,@Query("id") String id,@Query("rating") String rating,
            @Query("key") String key,@Query("access_token") String access_token,Callback<String> callback);

}
