/*
 * Runs one request for legendary singers data. The constructor builds a LagenderySingersService
 * from the post and request id, then registers the presenter on the app's Otto bus. start shows
 * progress and asks the service for a response, and the result or a failure arrives later as a bus
 * event. Each handler path hides progress, updates the view and calls stop, which unregisters, so
 * one instance serves one round trip.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.LegendarySingersContainer;
import com.obnetra.entities.post.LegendarySingersPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.GrideLagenderyFilmsGenerPreferenceView;
import com.obnetra.filmigaane.service.LagenderySingersService;
import com.squareup.otto.Subscribe;

public class LagenderySingersPresenter extends BasePresenter {

    /**
     * A long filled from the int constructor argument. It is compared with MessageCls request ids
     * so that failures posted for other requests on the shared bus are ignored.
     */
    private long uniqueRequestId;

    private GrideLagenderyFilmsGenerPreferenceView grideLagenderyFilmsGenerPreferenceView;

    LagenderySingersService lagenderySingersService;

    LegendarySingersPost legendarySingersPost;

    public LagenderySingersPresenter(LegendarySingersPost legendarySingersPost, GrideLagenderyFilmsGenerPreferenceView grideLagenderyFilmsGenerPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;

        this.grideLagenderyFilmsGenerPreferenceView = grideLagenderyFilmsGenerPreferenceView;
        this.legendarySingersPost = legendarySingersPost;

        lagenderySingersService = new LagenderySingersService(legendarySingersPost, uniqueRequestId);

        // Registration happens before start, so the presenter is already subscribed when the
        // service posts its result or failure.
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onLagenderySingersReceived(LegendarySingersContainer legendarySingersContainer) {

        grideLagenderyFilmsGenerPreferenceView.hideProgress();

        // This handler compares no request id, so any LegendarySingersContainer posted while this
        // presenter is registered lands here. A null container or a null legendary list shows a
        // blank error instead of data.
        if (legendarySingersContainer != null && legendarySingersContainer.getResponse().getLegendary() != null) {
            grideLagenderyFilmsGenerPreferenceView.showLegendarySingersData(legendarySingersContainer);
        } else {
            grideLagenderyFilmsGenerPreferenceView.showError("");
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
        // The failure text passed in is dropped, and the view always receives an empty error
        // string.
        grideLagenderyFilmsGenerPreferenceView.showError("");
        grideLagenderyFilmsGenerPreferenceView.hideProgress();
    }

    @Override
    public void start() {
        grideLagenderyFilmsGenerPreferenceView.showProgress();
        lagenderySingersService.getResponse();
    }

    @Override
    public void stop() {
        try {
            grideLagenderyFilmsGenerPreferenceView.hideProgress();
            // Otto throws when asked to unregister an object that is not registered. The empty
            // catch turns a repeated stop into a no-op instead of a crash.
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {

        }
    }
}
