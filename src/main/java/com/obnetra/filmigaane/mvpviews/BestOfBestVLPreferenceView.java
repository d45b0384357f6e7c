/*
 * Screen callbacks for a best-of-best video list, with progress toggles and an error text.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.BestOfBestContainer;

public interface BestOfBestVLPreferenceView extends BaseMVPView {
    public void showVideoList(BestOfBestContainer result);
    void showProgress();
    void hideProgress();
    public void showError(String error);
}
