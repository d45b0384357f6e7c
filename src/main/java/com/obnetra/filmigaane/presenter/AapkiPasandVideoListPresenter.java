/*
 * Loads the "aapki pasand" video list for a list view and reports progress, data or an error back
 * to it. The constructor builds the service from the post and request id, then registers this
 * object on the app's Otto bus. Call start to show progress and send the request. The answer
 * arrives as a bus event, routed to a handler by its parameter type. Both handlers update the same
 * view, and stop unregisters from the bus.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.AapkiPasandVideoContainer;
import com.obnetra.entities.post.AapkiPasandVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.LagenderyFilmsGenerJukeboxVideoListPreferenceView;
import com.obnetra.filmigaane.service.AapkiPasandVideoListService;
import com.squareup.otto.Subscribe;

public class AapkiPasandVideoListPresenter extends BasePresenter {

    private LagenderyFilmsGenerJukeboxVideoListPreferenceView lagenderyFilmsGenerJukeboxVideoListPreferenceView;
    AapkiPasandVideoListPost aapkiPasandVideoListPost;
    AapkiPasandVideoListService aapkiPasandVideoListService;
    /**
     * Held as a long, widened from the int constructor argument; it is compared with each failure
     * message's id so that failures of other requests are ignored.
     */
    private long uniqueRequestId;

    public AapkiPasandVideoListPresenter(AapkiPasandVideoListPost aapkiPasandVideoListPost, LagenderyFilmsGenerJukeboxVideoListPreferenceView lagenderyFilmsGenerJukeboxVideoListPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.lagenderyFilmsGenerJukeboxVideoListPreferenceView = lagenderyFilmsGenerJukeboxVideoListPreferenceView;
        this.aapkiPasandVideoListPost = aapkiPasandVideoListPost;
        aapkiPasandVideoListService = new AapkiPasandVideoListService(aapkiPasandVideoListPost, uniqueRequestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }



    @Subscribe
    public void onAapkiPasandVideoListReceived(AapkiPasandVideoContainer container) {
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
        // Data is shown only when the response carries a video list; a null list takes the error
        // path with an empty message. Unlike failures, received containers are not matched against
        // the request id.
        if (container.getResponse().getAapkiPasandVideo() != null) {
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.showAapkiPasandVideoListData(container);
        }  else {
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.showError("");
        }
    }


    @Subscribe
    public void onFailure(MessageCls message) {
        if (message.getRequestId() == uniqueRequestId)
            onError(message.getMessage());
    }

    public void onError(String message) {
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.showError("");
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
    }

    @Override
    public void start() {
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.showProgress();
        aapkiPasandVideoListService.getResponse();
    }

    @Override
    public void stop() {
        try {
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
            // Otto throws when an object that is not registered is unregistered, so a repeated
            // stop ends in the empty catch.
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception ignored) {
        }
    }

}
