/*
 * Fetches a jukebox list for a JukeboxListPost and shows it on a
 * GrideLagenderyFilmsGenerPreferenceView. The constructor builds the service and registers with
 * the Otto event bus. start() shows progress and asks the service for the response. The list or a
 * matching MessageCls failure arrives through @Subscribe handlers, and both outcomes end in
 * stop(), which hides progress and unregisters.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.JukeBoxContainer;
import com.obnetra.entities.post.JukeboxListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.GrideLagenderyFilmsGenerPreferenceView;
import com.obnetra.filmigaane.service.JukeBoxService;
import com.squareup.otto.Subscribe;

public class JukeBoxPresenter extends BasePresenter {

    JukeBoxService jukeBoxService;
    private GrideLagenderyFilmsGenerPreferenceView grideLagenderyFilmsGenerPreferenceView;
    private long uniqueRequestId;

    JukeboxListPost jukeboxListPost;

    public  JukeBoxPresenter(JukeboxListPost jukeboxListPost, GrideLagenderyFilmsGenerPreferenceView grideLagenderyFilmsGenerPreferenceView, int requestId){
        this.uniqueRequestId = requestId;
        this.grideLagenderyFilmsGenerPreferenceView = grideLagenderyFilmsGenerPreferenceView;
        this.jukeboxListPost =  jukeboxListPost;
        jukeBoxService = new JukeBoxService(jukeboxListPost,requestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onJukeBoxListReceived(JukeBoxContainer videoListContainer) {
        grideLagenderyFilmsGenerPreferenceView.hideProgress();
        // A null container or a null jukebox list shows an error with an empty message. An empty
        // but non-null list still goes to showJukeBoxData.
        if(videoListContainer != null && videoListContainer.getResponse().getJukeboxList() != null) {
            grideLagenderyFilmsGenerPreferenceView.showJukeBoxData(videoListContainer);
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
     * The message argument is ignored; the view always gets an empty string, and then progress is
     * hidden.
     */
    public void onError(String message) {
        grideLagenderyFilmsGenerPreferenceView.showError("");
        grideLagenderyFilmsGenerPreferenceView.hideProgress();
    }

    @Override
    public void start() {
        grideLagenderyFilmsGenerPreferenceView.showProgress();
        jukeBoxService.getResponse();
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
