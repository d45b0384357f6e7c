/*
 * Fetches a page count through PageCountService and passes it to PageCountPreferenceView. The
 * constructor registers on the app's Otto bus, and start only calls getResponse, with no progress
 * display. A container with a page count is shown. A missing one, or a failure with the same
 * request id, goes to the empty onError, and every path ends in stop, which unregisters.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.PageCountContainer;
import com.obnetra.entities.post.PageCount;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.PageCountPreferenceView;
import com.obnetra.filmigaane.service.PageCountService;
import com.squareup.otto.Subscribe;

public class PageCountPresenter extends BasePresenter {

    private long uniqueRequestId;

    private PageCountPreferenceView pageCountPreferenceView;

    PageCountService pageCountService;

    PageCount pageCount;

    public PageCountPresenter(PageCount pageCount, PageCountPreferenceView pageCountPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;

        this.pageCountPreferenceView = pageCountPreferenceView;
        this.pageCount = pageCount;

        pageCountService = new PageCountService(pageCount, uniqueRequestId);

        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }


    @Subscribe
    public void onPageCountReceived(PageCountContainer pageCountContainer) {

        // No request id is checked on results. A null container or a null page count calls
        // onError("Error"), whose empty body shows nothing.
        if (pageCountContainer != null && pageCountContainer.getResponse().getPagecount() != null) {
            pageCountPreferenceView.showPageCount(pageCountContainer);
        } else {
            onError("Error");
        }

        stop();

    }


    @Subscribe
    public void onFailure(MessageCls message) {
        if (message.getRequestId() == uniqueRequestId) {
            onError(message.getMessage());
            stop();
        }
    }

    public void onError(String message) {
    }

    @Override
    public void start() {
        // The view gets no progress call before the request starts.
        pageCountService.getResponse();

    }

    @Override
    public void stop() {
        try {
            // The empty catch ignores Otto's exception for an object that is no longer registered.
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {

        }
    }
}
