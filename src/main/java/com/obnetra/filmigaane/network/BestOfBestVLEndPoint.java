/*
 * Single-call Retrofit service that POSTs the same VideoListPost body type as
 * ArtistsPickVLEndPoint but decodes the reply as a BestOfBestContainer for the callback.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.BestOfBestContainer;
import com.obnetra.entities.post.VideoListPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface BestOfBestVLEndPoint {
	
	@POST("/{path}")
	public void getResponseArray(@Path("path") String path,@Body VideoListPost postdata,Callback<BestOfBestContainer> callback);

}
