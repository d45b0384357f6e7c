/*
 * Single-call Retrofit service that POSTs the ForgotPasswordPost body to the given path. The
 * callback receives either the decoded ForgotPasswordRootContainer or a failure if the request or
 * the decoding fails.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.ForgotPasswordRootContainer;
import com.obnetra.entities.post.ForgotPasswordPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ForgotPasswordEndpoint {
	
	@POST("/{path}")
	public void requestForgotPassword(@Path("path") String path,@Body ForgotPasswordPost postdata,Callback<ForgotPasswordRootContainer> callback);

}
