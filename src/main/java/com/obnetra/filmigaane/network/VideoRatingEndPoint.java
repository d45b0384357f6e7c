/*
 * Single GET that puts part, id and key in the query string of the caller's path and decodes the
 * reply into a VideoRatingRootContainer for the callback.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.youtube.rating.VideoRatingRootContainer;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface VideoRatingEndPoint {
	@GET("/{path}")
	public void getVideoRating(@Path("path") String path,
			@Query("part") String part, @Query("id") String id,
			@Query("key") String key,
			Callback<VideoRatingRootContainer> callback);
}
