/*
 * Six asynchronous POST calls, each sending its own post entity to a caller-supplied path and
 * decoding the reply into a matching container type.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.AapkiPasandVideoContainer;
import com.obnetra.entities.getresult.FilmVideoListContainer;
import com.obnetra.entities.getresult.GenreVideoListContainer;
import com.obnetra.entities.getresult.JukeBoxVideoListContainer;
import com.obnetra.entities.getresult.LegendrySingersComposersVideoListContainer;
import com.obnetra.entities.getresult.MerePasandVideoListContainer;
import com.obnetra.entities.post.AapkiPasandVideoListPost;
import com.obnetra.entities.post.FilmVideoListPost;
import com.obnetra.entities.post.GenreVideoListPost;
import com.obnetra.entities.post.JukeBoxVideoListPost;
import com.obnetra.entities.post.LegendrySingersComposersVideoListPost;
import com.obnetra.entities.post.MerePasandVideoListPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Every method shares the "/{path}" template, so the compiler cannot check that a given path fits
 * the body type. The reply is decoded into the declared container whatever path was used.
 */
public interface LagenderyFilmsGenerJukeboxVideoListEndPoint {
	
	/**
	 * Results reach the callback, not a return value. A network or conversion error arrives
	 * through the callback's failure method instead of as an exception from this call.
	 */
	@POST("/{path}")
	public void getFilmsVideoList(@Path("path") String path,@Body FilmVideoListPost postdata,Callback<FilmVideoListContainer> callback);
	
	@POST("/{path}")
	public void getLegendaryaVideoList(@Path("path") String path,@Body LegendrySingersComposersVideoListPost postdata,Callback<LegendrySingersComposersVideoListContainer> callback);
	
	@POST("/{path}")
	public void getJukeboxVideoList(@Path("path") String path,@Body JukeBoxVideoListPost postdata,Callback<JukeBoxVideoListContainer> callback);
	
	@POST("/{path}")
	public void getGenreModesVideoList(@Path("path") String path,@Body GenreVideoListPost postdata,Callback<GenreVideoListContainer> callback);
	
	/**
	 * Body and container types here are paired one to one, so changing either one requires the
	 * server's payload for that path to match.
	 */
	@POST("/{path}")
	public void getMerePasandVideoList(@Path("path") String path,@Body MerePasandVideoListPost postdata,Callback<MerePasandVideoListContainer> callback);
	
	@POST("/{path}")
	public void getAapkiPasandVideoList(@Path("path") String path,@Body AapkiPasandVideoListPost postdata,Callback<AapkiPasandVideoContainer> callback);
}
