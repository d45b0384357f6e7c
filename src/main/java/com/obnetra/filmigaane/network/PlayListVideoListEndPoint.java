/*
 * Single POST that serializes a PlayListVideoList as the request body, sends it to the given path
 * and hands the decoded PlayListVideoContainer to the callback.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.PlayListVideoContainer;
import com.obnetra.entities.post.PlayListVideoList;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PlayListVideoListEndPoint {
	
	@POST("/{path}")
	public void getResponseArray(@Path("path") String path,@Body PlayListVideoList postdata,Callback<PlayListVideoContainer> callback);

}
