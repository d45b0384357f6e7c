/*
 * Fetches genre and mode data for a GenreModesPost and shows it on a
 * GrideLagenderyFilmsGenerPreferenceView. The constructor registers with the Otto event bus, and
 * start() shows progress and asks the service for a response. The reply comes back through one of
 * the two @Subscribe handlers. The success path and the matching-failure path both end in stop(),
 * which hides progress again and unregisters.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.GenerModesContainer;
import com.obnetra.entities.post.GenreModesPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.GrideLagenderyFilmsGenerPreferenceView;
import com.obnetra.filmigaane.service.GenreAndModesService;
import com.squareup.otto.Subscribe;

public class GenreAndModesPresenter extends BasePresenter {

    GenreAndModesService genreAndModesService;
    private GrideLagenderyFilmsGenerPreferenceView grideLagenderyFilmsGenerPreferenceView;
    /**
     * Stored as a long and compared with MessageCls request ids to pick out failures meant for
     * this presenter.
     */
    private long uniqueRequestId;

    GenreModesPost genreModesPost;

    public  GenreAndModesPresenter(GenreModesPost genreModesPost, GrideLagenderyFilmsGenerPreferenceView grideLagenderyFilmsGenerPreferenceView, int requestId){
        this.uniqueRequestId = requestId;
        this.grideLagenderyFilmsGenerPreferenceView = grideLagenderyFilmsGenerPreferenceView;
        this.genreModesPost =  genreModesPost;
        genreAndModesService = new GenreAndModesService(genreModesPost,requestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onGenreAndModesReceived(GenerModesContainer generModesContainer) {
        grideLagenderyFilmsGenerPreferenceView.hideProgress();
        // A null container or a null genre in the response is shown as an error with an empty
        // message rather than as data.
        if(generModesContainer != null && generModesContainer.getResponse().getGenre()!= null) {
            grideLagenderyFilmsGenerPreferenceView.showGenerAndModeData(generModesContainer);
        } else {
            grideLagenderyFilmsGenerPreferenceView.showError("");
        }
        stop();
    }

    @Subscribe
    public void onFailure(MessageCls msgCls) {
        if(msgCls.getRequestId()==uniqueRequestId) {
            // hide progress
            onError(msgCls.getMessage());
            stop();
        }
    }

    /**
     * The message argument is not passed on; the view always receives an empty string, and
     * progress is hidden afterwards.
     */
    public void onError(String message) {
        grideLagenderyFilmsGenerPreferenceView.showError("");
        grideLagenderyFilmsGenerPreferenceView.hideProgress();
    }

    @Override
    public void start() {
        grideLagenderyFilmsGenerPreferenceView.showProgress();
        genreAndModesService.getResponse();
    }

    @Override
    public void stop() {
        try {
            grideLagenderyFilmsGenerPreferenceView.hideProgress();
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
        }
    }
}
