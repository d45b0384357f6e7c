/*
 * Single GET with no body: every argument after the path becomes a query parameter, and the reply
 * is decoded into a VideoListRootContainer for the callback.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.suggested.VideoListRootContainer;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface SuggestedVideosEndPoint {
	/**
	 * maxResults is a primitive long, so it is always sent; a null String argument is dropped from
	 * the query.
	 */
	@GET("/{path}")
	public void getVideoList(@Path("path") String path,
			@Query("part") String part,
			@Query("relatedToVideoId") String relatedToVideoId,
			@Query("order") String order, @Query("type") String type,
			@Query("maxResults") long maxResults, @Query("key") String key,
			@Query("channelid") String channelid,
			Callback<VideoListRootContainer> callback);
}
