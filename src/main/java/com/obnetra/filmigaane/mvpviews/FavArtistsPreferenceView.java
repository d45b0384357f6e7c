/*
 * Screen callbacks that receive favourite artists as an ArrayList of AllArtist, with progress and
 * error hooks.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.AllArtist;

import java.util.ArrayList;

public interface FavArtistsPreferenceView extends BaseMVPView{
    void showFavArtists(ArrayList<AllArtist> artistslist);
    void showProgress();
    void hideProgress();
    public void showError(String error);
}
