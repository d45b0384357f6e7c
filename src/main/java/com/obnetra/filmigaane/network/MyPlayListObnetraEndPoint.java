/*
 * Single asynchronous POST that serializes the MyPlayListObnetra entity as the body and sends it
 * to the given path; the reply is decoded into a MyPlayListObnetraContainer for the callback.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.MyPlayListObnetraContainer;
import com.obnetra.entities.post.MyPlayListObnetra;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface MyPlayListObnetraEndPoint {

	@POST("/{path}")
	public void getResponseArray(@Path("path") String path,@Body MyPlayListObnetra postdata,Callback<MyPlayListObnetraContainer> callback);
}
