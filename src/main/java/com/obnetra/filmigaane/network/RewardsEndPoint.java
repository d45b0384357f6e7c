/*
 * Single POST that sends a RewardsPost body to the caller's path and hands the decoded
 * RewardsContainer to the callback rather than returning it.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.RewardsContainer;
import com.obnetra.entities.post.RewardsPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface RewardsEndPoint {

	@POST("/{path}")
	public void getRewardsList(@Path("path") String path,@Body RewardsPost postdata,Callback<RewardsContainer> callback);
}
