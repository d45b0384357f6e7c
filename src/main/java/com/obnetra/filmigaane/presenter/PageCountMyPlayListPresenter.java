/*
 * Fetches the MyPlayList page count without any progress UI. The constructor builds a
 * PageCountMyPlayListService and registers on the app's Otto bus. A PageCountMyPlayListContainer
 * that holds a page count goes to the view. Any other result, and any failure with the matching
 * request id, goes to onError and then stop, which unregisters. Because onError has an empty body,
 * those error paths leave the view untouched.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.PageCountMyPlayListContainer;
import com.obnetra.entities.post.PageCountMyPlaylist;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.PageCountMyPlayListPreferenceView;
import com.obnetra.filmigaane.service.PageCountMyPlayListService;
import com.squareup.otto.Subscribe;

public class PageCountMyPlayListPresenter extends BasePresenter {

    private long uniqueRequestId;

    private PageCountMyPlayListPreferenceView pageCountMyPlayListPreferenceView;

    PageCountMyPlayListService pageCountMyPlayListService;

    PageCountMyPlaylist pageCountMyPlaylist;

    public PageCountMyPlayListPresenter(PageCountMyPlaylist pageCountMyPlaylist, PageCountMyPlayListPreferenceView pageCountMyPlayListPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;

        this.pageCountMyPlayListPreferenceView = pageCountMyPlayListPreferenceView;
        this.pageCountMyPlaylist = pageCountMyPlaylist;

        pageCountMyPlayListService = new PageCountMyPlayListService(pageCountMyPlaylist, uniqueRequestId);

        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }


    @Subscribe
    public void onPageCountMyPlayListReceived(PageCountMyPlayListContainer pageCountMyPlayListContainer) {

        // The container is accepted without comparing a request id. A null container or a null
        // getPlayListPageCount routes to onError with the text "Error", which is then discarded.
        if (pageCountMyPlayListContainer != null && pageCountMyPlayListContainer.getResponse().getPlayListPageCount() != null) {
            pageCountMyPlayListPreferenceView.showPageCountMyPlayList(pageCountMyPlayListContainer);
        } else {
            onError("Error");
        }

        stop();

    }


    @Subscribe
    public void onFailure(MessageCls message) {
        // Failures for other request ids are ignored and keep this presenter registered.
        if (message.getRequestId() == uniqueRequestId) {
            onError(message.getMessage());
            stop();
        }
    }

    public void onError(String message) {
    }

    @Override
    public void start() {
        // No showProgress call is made here, and neither handler hides progress, so this presenter
        // never touches a progress indicator.
        pageCountMyPlayListService.getResponse();

    }

    @Override
    public void stop() {
        try {
            // Otto throws if the presenter is not registered; the empty catch lets stop run twice
            // safely.
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {

        }
    }
}
