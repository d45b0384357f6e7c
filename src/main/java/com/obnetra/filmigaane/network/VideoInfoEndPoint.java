/*
 * Single POST that sends a VideoInfoPost body to the given path and hands the decoded
 * VideoInfoRootContainer to the callback.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.VideoInfoRootContainer;
import com.obnetra.entities.post.VideoInfoPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface VideoInfoEndPoint {
	@POST("/{path}")
	public void getVideoInfo(@Path("path") String path,
			@Body VideoInfoPost postdata, Callback<VideoInfoRootContainer> callback);
}
