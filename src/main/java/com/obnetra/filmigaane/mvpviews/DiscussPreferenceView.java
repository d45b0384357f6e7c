/*
 * Screen callbacks for a discussion list container, with progress toggles and an error text.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.DiscussContainer;

public interface DiscussPreferenceView extends BaseMVPView{
    public void showdiscusslist(DiscussContainer result);

    void showProgress();
    void hideProgress();
    public void showError(String error);
}
