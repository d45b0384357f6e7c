/*
 * Playlist callbacks that carry a MyPlayListObnetraContainer; the interface does not extend
 * BaseMVPView, so there is no getViewContext.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.MyPlayListObnetraContainer;

public interface MyPlayLstMshemarooPreferenceView {
    public void showplaylistshemaroo(MyPlayListObnetraContainer result);
    void showProgress();
    void hideProgress();
    public void showError(String error);
}
