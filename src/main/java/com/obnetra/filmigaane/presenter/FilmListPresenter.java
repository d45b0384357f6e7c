/*
 * Loads a film list for a grid view over the app bus. The constructor builds the service from the
 * post and request id, then registers. start shows progress and sends the request. A received
 * container, or a failure carrying this request id, updates the view and then calls stop. stop
 * hides progress and unregisters, so the presenter handles only one answer.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.FilmsListContainer;
import com.obnetra.entities.post.FilmsListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.GrideLagenderyFilmsGenerPreferenceView;
import com.obnetra.filmigaane.service.FilmListService;
import com.squareup.otto.Subscribe;

public class FilmListPresenter extends BasePresenter {

    private GrideLagenderyFilmsGenerPreferenceView grideLagenderyFilmsGenerPreferenceView;
    FilmsListPost filmsListPost;
    FilmListService filmListService;
    /**
     * A long copy of the int id given to the constructor. It is matched against failure ids so
     * that failures of other requests are skipped.
     */
    private long uniqueRequestId;

    public FilmListPresenter(FilmsListPost filmsListPost, GrideLagenderyFilmsGenerPreferenceView grideLagenderyFilmsGenerPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.grideLagenderyFilmsGenerPreferenceView = grideLagenderyFilmsGenerPreferenceView;
        this.filmsListPost = filmsListPost;
        filmListService = new FilmListService(filmsListPost, uniqueRequestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }


    @Subscribe
    public void onFilmsReceived(FilmsListContainer container) {
        grideLagenderyFilmsGenerPreferenceView.hideProgress();
        // A null container or a null films list shows the error state with an empty string. An
        // empty but non-null list is shown as data.
        if (container != null && container.getResponse().getFilmsList() != null) {
            grideLagenderyFilmsGenerPreferenceView.showFilmListData(container);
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
        // The failure text is not forwarded; the view receives an empty string.
        grideLagenderyFilmsGenerPreferenceView.showError("");
        grideLagenderyFilmsGenerPreferenceView.hideProgress();
    }

    @Override
    public void start() {
        grideLagenderyFilmsGenerPreferenceView.showProgress();
        filmListService.getResponse();
    }

    @Override
    public void stop() {
        try {
            grideLagenderyFilmsGenerPreferenceView.hideProgress();
            // Otto throws if this object is already unregistered, as happens after a handler's own
            // stop call, and the catch drops that exception.
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception ignored) {
        }
    }
}
