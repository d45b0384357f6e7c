/*
 * Single POST that sends a PageCount body to the caller's path and passes the decoded
 * PageCountContainer to the callback when the request completes.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.PageCountContainer;
import com.obnetra.entities.post.PageCount;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PageCountEndPoint {

	@POST("/{path}")
	public void getResponseArray(@Path("path") String path,@Body PageCount postdata,Callback<PageCountContainer> callback);
}
