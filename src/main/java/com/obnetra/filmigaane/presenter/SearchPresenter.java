/*
 * Presents search screens in one of four modes chosen when the presenter is built: an
 * advanced-search result, a keyword search, the advanced-search form (which needs both a search
 * list and a decades list), or a load-more page for an advanced-search row. Only the services for
 * the chosen mode are created, and each gets this presenter and the request id. start() dispatches
 * to those services, and their answers come back through the ISearchPresenter callbacks, which
 * hide progress and then either hand the payload to the view or show an error. This presenter
 * never registers on an event bus, and its stop() only hides progress.
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.AdvSearchLoadMoreContainer;
import com.obnetra.entities.getresult.AdvancedSearchContainer;
import com.obnetra.entities.getresult.DecadesListContainer;
import com.obnetra.entities.getresult.KeywordSearchContainer;
import com.obnetra.entities.post.AdvSearchMoreListPost;
import com.obnetra.entities.post.AdvancedSearchPost;
import com.obnetra.entities.search.AdvSearchResultContainer;
import com.obnetra.filmigaane.mvpviews.SearchPreferenceView;
import com.obnetra.filmigaane.service.AdvSearchDecadesService;
import com.obnetra.filmigaane.service.AdvSearchResultService;
import com.obnetra.filmigaane.service.AdvancedSearchMoreService;
import com.obnetra.filmigaane.service.AdvancedSearchService;
import com.obnetra.filmigaane.service.KeywordSearchService;

public class SearchPresenter implements ISearchPresenter {

    private SearchPreferenceView searchPreferenceView;
    private AdvSearchDecadesService advSearchDecadesService;
    private AdvSearchResultService advSearchResultService;
    private KeywordSearchService keywordSearchService;
    /**
     * Non-null only when the load-more constructor was used. start() tests this field first to
     * choose between load-more mode and the three modes of the other constructor.
     */
    private AdvancedSearchMoreService advancedSearchMoreService = null;
    private AdvancedSearchService advancedSearchService;
    private AdvancedSearchPost advancedSearchPost;
    private boolean bIsKeywordSearch = false;
    private AdvSearchMoreListPost advSearchMoreListPost;
    /**
     * Checked before bIsKeywordSearch in both the constructor and start(). When both flags are
     * true, result mode wins and no keyword service is created.
     */
    private boolean bIsResult = false;
    /**
     * Passed to the keyword search service as its count argument, together with strKeyword.
     */
    private int iCurrentPCount = 0;
    private String strKeyword = "";
    /**
     * Parser selector, forwarded unchanged to AdvancedSearchMoreService.getAdvancedSearchList in
     * load-more mode.
     */
    private int iParseAPINum = 0;
    private int uniqueRequestId;

    /**
     * The constructor and start() use the same if/else-if order on the flags, so the service
     * start() calls is always the one created here. advancedSearchPost is cast to
     * AdvancedSearchPost, so a non-null object of any other type throws ClassCastException. A null
     * passes the cast and is only forwarded in result mode.
     */
    public SearchPresenter(SearchPreferenceView searchPreferenceView, int requestId, boolean isKey,
                           boolean isResuslt, int count, String keywordSearch, Object advancedSearchPost) {
        this.uniqueRequestId = requestId;

        this.searchPreferenceView = searchPreferenceView;
        this.iCurrentPCount = count;
        this.bIsKeywordSearch = isKey;
        this.bIsResult = isResuslt;
        strKeyword = keywordSearch;

        this.advancedSearchPost = (AdvancedSearchPost) advancedSearchPost;
        if (bIsResult) {
            advSearchResultService = new AdvSearchResultService(this, uniqueRequestId);
        } else if (bIsKeywordSearch) {
            keywordSearchService = new KeywordSearchService(this, uniqueRequestId);
        } else {
            // Form mode creates two services because start() fires both requests at once, and each
            // answer arrives through its own callback.
            advancedSearchService = new AdvancedSearchService(this, uniqueRequestId);
            advSearchDecadesService = new AdvSearchDecadesService(this, uniqueRequestId);
        }
    }

    /**
     * Load-more constructor. It leaves both flags false and creates only the load-more service, so
     * start() takes its first branch.
     */
    public SearchPresenter(SearchPreferenceView searchPreferenceView, AdvSearchMoreListPost advSearchPost, int iParser) {
        this.searchPreferenceView = searchPreferenceView;

        this.iParseAPINum = iParser;
        this.advSearchMoreListPost = advSearchPost;
        advancedSearchMoreService = new AdvancedSearchMoreService(this, uniqueRequestId);
    }

    @Override
    public void onAdvancedSearchList(AdvancedSearchContainer searchResponse) {
        searchPreferenceView.hideProgress();
        // The list is shown only when the container exists and its response holds a non-null
        // advanced search list; otherwise a generic error is shown.
        if (searchResponse != null && searchResponse.getResponse().getAdvanceSearchList() != null)
            searchPreferenceView.showAdvancedSearchList(searchResponse);
        else
            searchPreferenceView.showError("Error");

    }

    @Override
    public void onAdvancedSearchDecadesList(DecadesListContainer decadesListContainer) {
        searchPreferenceView.hideProgress();
        if (decadesListContainer != null)
            searchPreferenceView.showDecadesYearList(decadesListContainer);
        else
            searchPreferenceView.showError("Error");
    }

    @Override
    public void onAdvancedSearchResult(AdvSearchResultContainer searchResponse) {
        searchPreferenceView.hideProgress();
        if (searchResponse != null)
            searchPreferenceView.showAdvSearchResult(searchResponse);
        else
            searchPreferenceView.showError("Error");
    }

    @Override
    public void onKeywordSearch(KeywordSearchContainer searchResponse) {

        searchPreferenceView.hideProgress();
        // The container and its response must both be present. The view receives only the inner
        // keyword search payload, not the container.
        if (searchResponse != null) {
            if(searchResponse.getResponse()!=null) {
                searchPreferenceView.showKeywordSearch(searchResponse.getResponse().getKeyWordSearch());
            }else {
                searchPreferenceView.showError("Error");
            }
        } else
            searchPreferenceView.showError("Error");

    }

    @Override
    public void onAdvSearchRowLoadMore(AdvSearchLoadMoreContainer searchResponse) {
        searchPreferenceView.hideProgress();
        if (searchResponse != null) {
            searchPreferenceView.showAdvSearchRowLoadMore(searchResponse);
        } else {
            searchPreferenceView.showError("Error");
        }
    }

    @Override
    public void onFailure(MessageCls messageCls) {
        // Only failures that carry this presenter's request id hide progress and show a message;
        // all others are ignored.
        if (messageCls.getRequestId() == uniqueRequestId) {
            searchPreferenceView.hideProgress();
            searchPreferenceView.showError(messageCls.getMessage());
        }
    }

    /**
     * Concatenating with an empty string turns a null error into the text "null" rather than
     * passing null to the view.
     */
    public void onError(String error) {
        searchPreferenceView.showError("" + error);
    }

    @Override
    public void start() {
        searchPreferenceView.showProgress();
        if (advancedSearchMoreService != null) {
            advancedSearchMoreService.getAdvancedSearchList(advSearchMoreListPost, iParseAPINum);
        } else {
            if (bIsResult) {
                advSearchResultService.getResult(advancedSearchPost);
            } else if (bIsKeywordSearch) {
                keywordSearchService.getKeywordSearchList(iCurrentPCount, strKeyword);
            } else {
                // In form mode the two requests run under a single progress indicator, and
                // whichever callback arrives first hides it.
                advancedSearchService.getAdvancedSearchList();
                advSearchDecadesService.getDecadesNumberList();
            }
        }
    }

    @Override
    public void stop() {
        try {
            searchPreferenceView.hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delegates to the view, so the context returned is the view's own.
     */
    @Override
    public Context getContext() {
        return searchPreferenceView.getViewContext();
    }
}
