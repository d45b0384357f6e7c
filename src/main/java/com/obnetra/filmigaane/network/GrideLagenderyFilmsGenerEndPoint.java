/*
 * Groups four asynchronous POST calls that all use the same "/{path}" template, so one instance
 * can make every list request here. Each call pairs its own post entity with its own result
 * container.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.FilmsListContainer;
import com.obnetra.entities.getresult.GenerModesContainer;
import com.obnetra.entities.getresult.JukeBoxContainer;
import com.obnetra.entities.getresult.LegendarySingersContainer;
import com.obnetra.entities.post.FilmsListPost;
import com.obnetra.entities.post.GenreModesPost;
import com.obnetra.entities.post.JukeboxListPost;
import com.obnetra.entities.post.LegendarySingersPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface GrideLagenderyFilmsGenerEndPoint {
	/**
	 * The methods return void, so results arrive only through the callback; nothing can be read
	 * synchronously from the call.
	 */
	@POST("/{path}")
	public void getFilmsList(@Path("path") String path,@Body FilmsListPost postdata,Callback<FilmsListContainer> callback);
	
	@POST("/{path}")
	public void getLegendaryaList(@Path("path") String path,@Body LegendarySingersPost postdata,Callback<LegendarySingersContainer> callback);
	
	@POST("/{path}")
	public void getJukeboxList(@Path("path") String path,@Body JukeboxListPost postdata,Callback<JukeBoxContainer> callback);
	
	@POST("/{path}")
	public void getGenreModesList(@Path("path") String path,@Body GenreModesPost postdata,Callback<GenerModesContainer> callback);
}
