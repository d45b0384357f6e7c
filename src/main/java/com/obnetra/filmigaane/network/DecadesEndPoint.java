/*
 * Retrofit service with two POSTs to a caller-supplied path, both answered with a
 * DecadesListContainer.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.DecadesListContainer;
import com.obnetra.entities.post.Common;
import com.obnetra.entities.post.DecadesListPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface DecadesEndPoint {
 
	@POST("/{path}")
	public void getDecadesList(@Path("path") String path,@Body DecadesListPost postdata,Callback<DecadesListContainer> callback);
	
	/**
	 * Takes the shared Common body rather than DecadesListPost. SearchEndPoint declares a method
	 * with the same signature, so either service can issue this request.
	 */
	@POST("/{path}")
	public void getDecadesNumberList(@Path("path") String path,@Body Common postdata,Callback<DecadesListContainer> callback);
}
