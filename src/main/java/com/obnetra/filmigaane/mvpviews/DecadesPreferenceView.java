/*
 * Decades screen callbacks, with progress and error hooks; one DecadesListContainer type feeds
 * both the number list and the decades list.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.DecadesListContainer;

public interface DecadesPreferenceView extends BaseMVPView{

    public void showDecadesNumberList(DecadesListContainer result);
    public void showDecadesList(DecadesListContainer result);
    void showProgress();
    void hideProgress();
    public void showError(String error);
}
