/*
 * Search screen callbacks for keyword results, advanced search results, the advanced search list,
 * row load-more data and decade years, plus progress and error hooks.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.AdvSearchLoadMoreContainer;
import com.obnetra.entities.getresult.AdvancedSearchContainer;
import com.obnetra.entities.getresult.DecadesListContainer;
import com.obnetra.entities.getresult.KeyWordSearch;
import com.obnetra.entities.search.AdvSearchResultContainer;

import java.util.ArrayList;

public interface SearchPreferenceView extends BaseMVPView {

    public void showKeywordSearch(ArrayList<KeyWordSearch> result);
    /**
     * Advanced search results use AdvSearchResultContainer from the search entities package,
     * unlike the getresult types the other callbacks take.
     */
    public void showAdvSearchResult(AdvSearchResultContainer advSearchResultContainer);
   public  void showAdvancedSearchList(AdvancedSearchContainer advancedSearchContainer);
    public void showAdvSearchRowLoadMore(AdvSearchLoadMoreContainer advSearchLoadMoreContainer);
    /**
     * Decade years reuse DecadesListContainer, the same type the decades screen receives.
     */
    public void showDecadesYearList(DecadesListContainer decadesListContainer);
    public void showProgress();
    public void hideProgress();
    public void showError(String error);
}
