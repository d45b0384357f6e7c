/*
 * Callbacks for search: keyword results, advanced search results, the decade list used by advanced
 * search, paged load-more rows and failures carried as a MessageCls, all on top of the
 * IBasePresenter lifecycle.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.AdvSearchLoadMoreContainer;
import com.obnetra.entities.getresult.AdvancedSearchContainer;
import com.obnetra.entities.getresult.DecadesListContainer;
import com.obnetra.entities.getresult.KeywordSearchContainer;
import com.obnetra.entities.search.AdvSearchResultContainer;

public interface ISearchPresenter extends IBasePresenter {
    void onAdvancedSearchList(AdvancedSearchContainer searchContainer);
    void onKeywordSearch(KeywordSearchContainer searchContainer);
    void onFailure(MessageCls msgCls);
    void onAdvancedSearchDecadesList(DecadesListContainer decadesListContainer);
    void onAdvancedSearchResult(AdvSearchResultContainer advSearchResultContainer);
    void onAdvSearchRowLoadMore(AdvSearchLoadMoreContainer advSearchLoadMoreContainer);
}
