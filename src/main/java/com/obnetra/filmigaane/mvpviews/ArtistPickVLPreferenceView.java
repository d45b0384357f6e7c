/*
 * Screen callbacks for an artist-pick video list: the loaded container, progress show and hide,
 * and an error text.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.ArtistsPickContainer;

public interface ArtistPickVLPreferenceView extends BaseMVPView {
    public void showvideolist(ArtistsPickContainer result);
    void showProgress();
    void hideProgress();
    public void showError(String error);
}
