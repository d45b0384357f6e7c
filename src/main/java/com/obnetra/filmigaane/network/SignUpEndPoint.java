/*
 * Single POST that serializes a SignUPPost body to the given path and delivers the decoded
 * SignUpContainer through the callback asynchronously.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.SignUpContainer;
import com.obnetra.entities.post.SignUPPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface SignUpEndPoint {

	@POST("/{path}")
	public void getResponseArray(@Path("path") String path,@Body SignUPPost postdata,Callback<SignUpContainer> callback);
}
