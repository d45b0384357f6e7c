/*
 * Single-call Retrofit service that POSTs a VideoListPost to the given path and passes the decoded
 * ArtistsPickContainer to the callback when the asynchronous request finishes.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.ArtistsPickContainer;
import com.obnetra.entities.post.VideoListPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ArtistsPickVLEndPoint {
	
	@POST("/{path}")
	public void getResponseArray(@Path("path") String path,@Body VideoListPost postdata,Callback<ArtistsPickContainer> callback);

}
