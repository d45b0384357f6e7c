/*
 * Single POST shaped like PageCountEndPoint but with a PageCountMyPlaylist body and a
 * PageCountMyPlayListContainer reply, so the two page-count requests can carry different request
 * and response shapes.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.PageCountMyPlayListContainer;
import com.obnetra.entities.post.PageCountMyPlaylist;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PageCountMyPlayListEndPoint {
	
	@POST("/{path}")
	public void getResponseArray(@Path("path") String path,@Body PageCountMyPlaylist postdata,Callback<PageCountMyPlayListContainer> callback);

}
