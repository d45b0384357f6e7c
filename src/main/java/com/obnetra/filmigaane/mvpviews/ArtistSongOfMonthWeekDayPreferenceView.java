/*
 * Screen callbacks for two loaded results, artist-of-the-month or week videos and song-of-the-day
 * videos, with progress and error hooks.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.ArtistoftheWeekVideoListContainer;
import com.obnetra.entities.getresult.SongOfTheDayVideoListContainer;

/**
 * It does not extend BaseMVPView, so implementers need not supply getViewContext.
 */
public interface ArtistSongOfMonthWeekDayPreferenceView {
    public void showArtistOfMonthWeekData(ArtistoftheWeekVideoListContainer result);
    public void showSongOfTheDayData(SongOfTheDayVideoListContainer result);
    void showProgress();
    void hideProgress();
    public void showError(String error);
}
