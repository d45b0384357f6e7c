/*
 * Fetches a genre video list for a GenreVideoListPost and shows it on a
 * LagenderyFilmsGenerJukeboxVideoListPreferenceView. The constructor builds the service and
 * registers with the Otto event bus. start() shows progress and requests the response. The list or
 * a MessageCls failure arrives through @Subscribe handlers, and both outcomes end in stop(), which
 * hides progress and unregisters.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.GenreVideoListContainer;
import com.obnetra.entities.post.GenreVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.LagenderyFilmsGenerJukeboxVideoListPreferenceView;
import com.obnetra.filmigaane.service.GenreAndModesVideoListService;
import com.squareup.otto.Subscribe;

public class GenreAndModesVideoListPresenter extends BasePresenter {

    GenreAndModesVideoListService genreAndModesVideoListService;
    private LagenderyFilmsGenerJukeboxVideoListPreferenceView lagenderyFilmsGenerJukeboxVideoListPreferenceView;
    private long uniqueRequestId;

    GenreVideoListPost genreVideoListPost;

    public  GenreAndModesVideoListPresenter(GenreVideoListPost genreVideoListPost, LagenderyFilmsGenerJukeboxVideoListPreferenceView lagenderyFilmsGenerJukeboxVideoListPreferenceView, int requestId){
        this.uniqueRequestId = requestId;
        this.lagenderyFilmsGenerJukeboxVideoListPreferenceView = lagenderyFilmsGenerJukeboxVideoListPreferenceView;
        this.genreVideoListPost =  genreVideoListPost;
        genreAndModesVideoListService = new GenreAndModesVideoListService(genreVideoListPost,requestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onGenreVideoListReceived(GenreVideoListContainer videoListContainer) {
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
        // Data is shown only when the list is non-null and has at least one entry. For example, a
        // list of size 0 fails the size>0 test and shows an empty error instead.
        if(videoListContainer.getResponse().getGenreVideoList() != null && videoListContainer.getResponse().getGenreVideoList().size()>0) {
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.showGenerAndModeVideoListData(videoListContainer);
        } else {
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.showError("");
        }
        stop();
    }

    @Subscribe
    public void onFailure(MessageCls msgCls) {
        // Failures with another request id are skipped, so this presenter keeps listening until
        // its own result or failure arrives.
        if(msgCls.getRequestId()==uniqueRequestId) {
            // hide progress
            onError(msgCls.getMessage());
            stop();
        }
    }

    public void onError(String message) {
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.showError("");
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
    }

    @Override
    public void start() {
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.showProgress();
        genreAndModesVideoListService.getResponse();
    }

    @Override
    public void stop() {
        try {
            // Progress is hidden here as well as in the handlers. An exception from unregistering
            // an object that is no longer registered is swallowed.
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
        }
    }
}
