/*
 * Fetches decade data in one of two forms, chosen by the request id. Id 104 requests the decades
 * number list, and any other id requests decades between a start and an end date. Both
 * constructors create the service and register on the app bus. start shows progress and branches
 * on the id, and the received handler branches the same way to pick the view method. The handler
 * then calls stop, so the presenter leaves the bus after one answer.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.DecadesListContainer;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.DecadesPreferenceView;
import com.obnetra.filmigaane.service.DecadesService;
import com.squareup.otto.Subscribe;

public class DecadesPresenter extends BasePresenter {

    private DecadesPreferenceView decadesPreferenceView;
    private DecadesService decadesService;
    private long uniqueRequestId;
    /**
     * Set only by the four-argument constructor. The two-argument constructor leaves both fields
     * null, and those nulls are passed to getDecadeList when the id is not 104.
     */
    private String startDate,endDate;
    public DecadesPresenter(DecadesPreferenceView decadesPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.decadesPreferenceView = decadesPreferenceView;
        decadesService = new DecadesService(uniqueRequestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    public DecadesPresenter(DecadesPreferenceView decadesPreferenceView, int uniqueRequestId, String startDate, String endDate) {
        this.uniqueRequestId = uniqueRequestId;
        this.decadesPreferenceView = decadesPreferenceView;
        this.startDate=startDate;
        this.endDate=endDate;
        decadesService = new DecadesService(uniqueRequestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);

    }

    @Subscribe
    public void onDecadesListDataReceived(DecadesListContainer container) {
        decadesPreferenceView.hideProgress();
        // Any non-null container is accepted; no field of its response is checked here.
        if (container != null) {
            // request id 104 asks for the decades number list
            if (uniqueRequestId == 104L) {
                decadesPreferenceView.showDecadesNumberList(container);
            } else {
                decadesPreferenceView.showDecadesList(container);
            }
        } else {
            decadesPreferenceView.showError("Error");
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
        // Concatenating with "" shows the text "null" when the failure carries no message.
        decadesPreferenceView.showError("" + message);
        decadesPreferenceView.hideProgress();
    }



    @Override
    public void start() {
        decadesPreferenceView.showProgress();
        if (uniqueRequestId == 104L) {
            decadesService.getDecadesNumberList();
        } else {
            decadesService.getDecadeList(startDate,endDate);
        }
    }

    @Override
    public void stop() {
        try {
            // Progress is not hidden in stop; the handlers hide it before they call stop. Otto's
            // exception on a repeated unregister is swallowed.
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception ignored) {
        }
    }
}
