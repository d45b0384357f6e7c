/*
 * Loads the MerePasand video list into a LagenderyFilmsGenerJukeboxVideoListPreferenceView. The
 * constructor builds a MerePasandVideoListService from the post and request id and registers on
 * the app's Otto bus. start shows progress and asks the service for a response. The list result,
 * or a failure carrying the same request id, hides progress, updates the view and calls stop,
 * which unregisters so later events stop reaching this instance.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.MerePasandVideoListContainer;
import com.obnetra.entities.post.MerePasandVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.LagenderyFilmsGenerJukeboxVideoListPreferenceView;
import com.obnetra.filmigaane.service.MerePasandVideoListService;
import com.squareup.otto.Subscribe;

public class MerePasandVideolistPresenter extends BasePresenter {

    private long uniqueRequestId;

    /**
     * The field has the same name as its type. Java resolves the bare name to the variable, so
     * every call through it below goes to this instance.
     */
    private LagenderyFilmsGenerJukeboxVideoListPreferenceView LagenderyFilmsGenerJukeboxVideoListPreferenceView;

    MerePasandVideoListService merePasandVideoListService;

    MerePasandVideoListPost merePasandVideoListPost;

    public MerePasandVideolistPresenter(MerePasandVideoListPost merePasandVideoListPost, LagenderyFilmsGenerJukeboxVideoListPreferenceView LagenderyFilmsGenerJukeboxVideoListPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;

        this.LagenderyFilmsGenerJukeboxVideoListPreferenceView = LagenderyFilmsGenerJukeboxVideoListPreferenceView;
        this.merePasandVideoListPost = merePasandVideoListPost;

        merePasandVideoListService = new MerePasandVideoListService(merePasandVideoListPost, uniqueRequestId);

        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onMerePasandVideoListReceived(MerePasandVideoListContainer merePasandVideoListContainer) {

        LagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();

        // The container is dereferenced without a null check, and no request id is compared. A
        // null artist video list shows a blank error.
        if (merePasandVideoListContainer.getResponse().getArtistvideo() != null) {
            LagenderyFilmsGenerJukeboxVideoListPreferenceView.showMerePasandVideoListData(merePasandVideoListContainer);
        } else {
            LagenderyFilmsGenerJukeboxVideoListPreferenceView.showError("");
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
        // The failure text is not passed on; the view always sees an empty error string.
        LagenderyFilmsGenerJukeboxVideoListPreferenceView.showError("");
        LagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
    }

    @Override
    public void start() {
        LagenderyFilmsGenerJukeboxVideoListPreferenceView.showProgress();
        merePasandVideoListService.getResponse();
    }

    @Override
    public void stop() {
        try {

            // Hiding progress again here is harmless. The empty catch also absorbs Otto's
            // exception if stop runs after the presenter was already unregistered.
            LagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {

        }
    }
}
