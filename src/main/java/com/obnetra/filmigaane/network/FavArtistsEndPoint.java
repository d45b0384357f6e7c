/*
 * Single POST that takes only the shared Common body and hands the reply, decoded as an
 * AllArtistsContainer, to the callback rather than returning it.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.AllArtistsContainer;
import com.obnetra.entities.post.Common;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface FavArtistsEndPoint {
	
	@POST("/{path}")
	public void getFavArtistsList(@Path("path") String path,@Body Common postdata,Callback<AllArtistsContainer> callback);

}
