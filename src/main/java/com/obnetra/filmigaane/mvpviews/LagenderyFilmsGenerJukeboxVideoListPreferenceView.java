/*
 * Callbacks for video lists of six kinds: jukebox, film, legendary singers and composers, genre
 * and mode, AapkiPasand and MerePasand. Each kind has its own container type, while the progress
 * and error hooks are shared.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.AapkiPasandVideoContainer;
import com.obnetra.entities.getresult.FilmVideoListContainer;
import com.obnetra.entities.getresult.GenreVideoListContainer;
import com.obnetra.entities.getresult.JukeBoxVideoListContainer;
import com.obnetra.entities.getresult.LegendrySingersComposersVideoListContainer;
import com.obnetra.entities.getresult.MerePasandVideoListContainer;

public interface LagenderyFilmsGenerJukeboxVideoListPreferenceView extends BaseMVPView {
    public void showJukeBoxVideoListData(JukeBoxVideoListContainer result);
    public void showFilmVideoListData(FilmVideoListContainer result);
    /**
     * Singers and composers share one container type, LegendrySingersComposersVideoListContainer.
     */
    public void showLegendarySingersVideoListData(LegendrySingersComposersVideoListContainer result);
    public void showGenerAndModeVideoListData(GenreVideoListContainer generVideoListContainer);
    public void showAapkiPasandVideoListData(AapkiPasandVideoContainer aapkiPasandVideoContainer);
    public void showMerePasandVideoListData(MerePasandVideoListContainer merePasandVideoListContainer);
    /**
     * No argument names the list being loaded, so these hooks serve all six kinds.
     */
    public void showProgress();
    public void hideProgress();
    public void showError(String error);
}
