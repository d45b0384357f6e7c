/*
 * Callbacks for a screen fed by four separate results: jukebox, film list, legendary singers, and
 * genre and mode data.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.FilmsListContainer;
import com.obnetra.entities.getresult.GenerModesContainer;
import com.obnetra.entities.getresult.JukeBoxContainer;
import com.obnetra.entities.getresult.LegendarySingersContainer;

public interface GrideLagenderyFilmsGenerPreferenceView extends BaseMVPView{

    public void showJukeBoxData(JukeBoxContainer jukeBoxContainer);
    public void showFilmListData(FilmsListContainer  filmsListContainer);
    public void showLegendarySingersData(LegendarySingersContainer legendarySingersContainer);
    /**
     * Genre and mode data arrive together in one GenerModesContainer, not as two calls.
     */
    public void showGenerAndModeData(GenerModesContainer generModesContainer);
    /**
     * These hooks take no argument naming the load, so all four data callbacks share them.
     */
    public void showProgress();
    public void hideProgress();
    public void showError(String error);
}
