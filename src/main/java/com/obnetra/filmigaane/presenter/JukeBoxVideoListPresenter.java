/*
 * Fetches the videos of a jukebox for a JukeBoxVideoListPost and shows them on a
 * LagenderyFilmsGenerJukeboxVideoListPreferenceView. The constructor builds the service and
 * registers with the Otto event bus. start() shows progress and requests the response. The list or
 * a matching MessageCls failure arrives through @Subscribe handlers, and both outcomes call
 * stop(), which hides progress and unregisters.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.JukeBoxVideoListContainer;
import com.obnetra.entities.post.JukeBoxVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.LagenderyFilmsGenerJukeboxVideoListPreferenceView;
import com.obnetra.filmigaane.service.JukeBoxVideoListService;
import com.squareup.otto.Subscribe;

public class JukeBoxVideoListPresenter extends BasePresenter {

    JukeBoxVideoListService jukeBoxVideoListService;
    private LagenderyFilmsGenerJukeboxVideoListPreferenceView lagenderyFilmsGenerJukeboxVideoListPreferenceView;
    private long uniqueRequestId;

    JukeBoxVideoListPost jukeBoxVideoListPost;

    public  JukeBoxVideoListPresenter(JukeBoxVideoListPost jukeBoxVideoListPost, LagenderyFilmsGenerJukeboxVideoListPreferenceView lagenderyFilmsGenerJukeboxVideoListPreferenceView, int requestId){
        this.uniqueRequestId = requestId;
        this.lagenderyFilmsGenerJukeboxVideoListPreferenceView = lagenderyFilmsGenerJukeboxVideoListPreferenceView;
        this.jukeBoxVideoListPost =  jukeBoxVideoListPost;
        jukeBoxVideoListService = new JukeBoxVideoListService(jukeBoxVideoListPost,requestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onJukeBoxVideoListReceived(JukeBoxVideoListContainer videoListContainer) {
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
        // Data is shown only when the list is non-null and has at least one entry. For example, a
        // list of size 0 fails the size>0 test and shows an empty error instead.
        if(videoListContainer.getResponse().getJukeboxVideoList() != null && videoListContainer.getResponse().getJukeboxVideoList().size()>0) {
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.showJukeBoxVideoListData(videoListContainer);
        } else {
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.showError("");
        }
        stop();
    }

    @Subscribe
    public void onFailure(MessageCls msgCls) {
        // Failures with another request id are ignored, so this presenter stays registered until
        // its own reply or failure arrives.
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
        jukeBoxVideoListService.getResponse();
    }

    @Override
    public void stop() {
        try {
            // Progress is hidden here too. An exception from unregistering an object that is no
            // longer registered is swallowed.
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
        }
    }
}
