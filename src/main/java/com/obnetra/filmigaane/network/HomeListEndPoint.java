/*
 * Four POST calls to a caller-given path. The first three send the same Common body and differ
 * only in the container the response is decoded into; the latest-video call sends its own
 * LatestVideoListPost.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.AapkiPasandContainer;
import com.obnetra.entities.getresult.LatestVideoContainer;
import com.obnetra.entities.getresult.LeftAreaContainer;
import com.obnetra.entities.getresult.RightAreaContainer;
import com.obnetra.entities.post.Common;
import com.obnetra.entities.post.LatestVideoListPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface HomeListEndPoint {

	/**
	 * With identical bodies and URL template, only the path string sets these three requests
	 * apart.
	 */
	@POST("/{path}")
	public void getDefaultArtistList(@Path("path") String path,@Body Common postdata,Callback<LeftAreaContainer> callback);
	

	@POST("/{path}")
	public void getAppkiPasandList(@Path("path") String path,@Body Common postdata,Callback<AapkiPasandContainer> callback);
	

	@POST("/{path}")
	public void getRightAreaList(@Path("path") String path,@Body Common postdata,Callback<RightAreaContainer> callback);
	
	

	@POST("/{path}")
	public void getLatestVideoList(@Path("path") String path,@Body LatestVideoListPost postdata,Callback<LatestVideoContainer> callback);
	
	
}
