/*
 * Retrofit service whose two methods POST a typed request body to a caller-chosen path. Neither
 * returns a value: the parsed container reaches the caller only through the Callback,
 * asynchronously.
 */
package com.obnetra.filmigaane.network;

import com.obnetra.entities.getresult.ArtistoftheWeekVideoListContainer;
import com.obnetra.entities.getresult.SongOfTheDayVideoListContainer;
import com.obnetra.entities.post.ArtistoftheWeekVideoListPost;
import com.obnetra.entities.post.SongoftheDayVideoListPost;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ArtistSongOfMonthWeekDayEndPoint {
	
	@POST("/{path}")
	public void getArtistoftheweekMonthList(@Path("path") String path,@Body ArtistoftheWeekVideoListPost postdata,Callback<ArtistoftheWeekVideoListContainer> callback);
	
	/**
	 * Shares the URL template above, so the path value is the only part of the URL that sets the
	 * two requests apart.
	 */
	@POST("/{path}")
	public void getSongoftheDayList(@Path("path") String path,@Body SongoftheDayVideoListPost postdata,Callback<SongOfTheDayVideoListContainer> callback);
	
	

}
