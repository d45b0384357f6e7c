/*
 * Playlist video callbacks; showplaylistshemaroo shares its name with
 * MyPlayLstMshemarooPreferenceView but takes a PlayListVideoContainer, and there is no
 * getViewContext.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.PlayListVideoContainer;

public interface PlayListVideoListPreferenceView {
    public void showplaylistshemaroo(PlayListVideoContainer result);
    void showProgress();
    void hideProgress();
    public void showError(String error);
}
