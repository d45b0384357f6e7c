/*
 * Single-call Retrofit service that POSTs a LoginPost body to the given path and delivers the
 * decoded LoginContainer through the callback.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.LoginContainer;
import com.obnetra.entities.post.LoginPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface LoginEndPoint {
	
	@POST("/{path}")
	public void getResponseArray(@Path("path") String path,@Body LoginPost postdata,Callback<LoginContainer> callback);

}
