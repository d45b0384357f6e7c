/*
 * Loads the video list of one film for a video-list view over the app bus. The constructor builds
 * the service from the post and request id, then registers. start shows progress and sends the
 * request. A received container, or a failure with this request id, updates the view and then
 * calls stop. stop hides progress and unregisters, so one answer ends the subscription.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.FilmVideoListContainer;
import com.obnetra.entities.post.FilmVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.LagenderyFilmsGenerJukeboxVideoListPreferenceView;
import com.obnetra.filmigaane.service.FilmVideoListService;
import com.squareup.otto.Subscribe;

public class FilmVideoListPresenter extends BasePresenter {

    private LagenderyFilmsGenerJukeboxVideoListPreferenceView lagenderyFilmsGenerJukeboxVideoListPreferenceView;
    FilmVideoListPost filmVideoListPost;
    FilmVideoListService filmVideoListService;
    private long uniqueRequestId;

    public FilmVideoListPresenter(FilmVideoListPost filmVideoListPost, LagenderyFilmsGenerJukeboxVideoListPreferenceView lagenderyFilmsGenerJukeboxVideoListPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.lagenderyFilmsGenerJukeboxVideoListPreferenceView = lagenderyFilmsGenerJukeboxVideoListPreferenceView;
        this.filmVideoListPost = filmVideoListPost;
        filmVideoListService = new FilmVideoListService(filmVideoListPost, uniqueRequestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }



    @Subscribe
    public void onFilmVideoListReceived(FilmVideoListContainer container) {
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
        // An empty list counts as an error here: with zero videos, size() > 0 is false and the
        // view shows an error. Containers of this type are taken from the bus without comparing
        // request ids; only failures are filtered.
        if (container.getResponse().getFilmVideoList() != null && container.getResponse().getFilmVideoList().size() > 0) {
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.showFilmVideoListData(container);
        }  else {
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.showError("");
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
        // The failure text is not forwarded; the view gets an empty string.
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.showError("");
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
    }

    @Override
    public void start() {
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.showProgress();
        filmVideoListService.getResponse();
    }

    @Override
    public void stop() {
        try {
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
            // If stop is called again after a handler has already called it, Otto throws on the
            // second unregister, and the catch ignores the exception.
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception ignored) {
        }
    }

}
