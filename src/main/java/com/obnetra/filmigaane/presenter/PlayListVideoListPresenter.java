/*
 * Loads the videos of a playlist through PlayListVideoListService. The constructor builds the
 * service from the PlayListVideoList post and request id and registers on the app's Otto bus.
 * start shows progress and requests a response. A PlayListVideoContainer event, or a MessageCls
 * failure with the same request id, hides progress, updates PlayListVideoListPreferenceView and
 * calls stop, which unregisters the presenter.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.PlayListVideoContainer;
import com.obnetra.entities.post.PlayListVideoList;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.PlayListVideoListPreferenceView;
import com.obnetra.filmigaane.service.PlayListVideoListService;
import com.squareup.otto.Subscribe;

public class PlayListVideoListPresenter extends BasePresenter {

    private long uniqueRequestId;

    private PlayListVideoListPreferenceView playListVideoListPreferenceView;

    PlayListVideoListService playListVideoListService;

    PlayListVideoList playListVideoList;

    public PlayListVideoListPresenter(PlayListVideoList playListVideoList, PlayListVideoListPreferenceView playListVideoListPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;

        this.playListVideoListPreferenceView = playListVideoListPreferenceView;
        this.playListVideoList = playListVideoList;

        playListVideoListService = new PlayListVideoListService(playListVideoList, uniqueRequestId);

        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onPlayListVideoReceived(PlayListVideoContainer playListVideoContainer) {

        playListVideoListPreferenceView.hideProgress();

        // Any PlayListVideoContainer posted while registered is handled, since no request id is
        // compared. A null container or a null video list shows a blank error.
        if (playListVideoContainer != null && playListVideoContainer.getResponse().getPlayListVideo() != null) {
            playListVideoListPreferenceView.showplaylistshemaroo(playListVideoContainer);
        } else {
            playListVideoListPreferenceView.showError("");
        }

        stop();

    }

    @Subscribe
    public void onFailure(MessageCls message) {
        // Failure events tagged with other request ids are skipped.
        if (message.getRequestId() == uniqueRequestId) {
            onError(message.getMessage());
            stop();
        }
    }

    public void onError(String message) {
        // The failure text is shown. Concatenation with "" means a null message appears as "null".
        playListVideoListPreferenceView.showError("" + message);
        playListVideoListPreferenceView.hideProgress();
    }

    @Override
    public void start() {
        playListVideoListPreferenceView.showProgress();
        playListVideoListService.getResponse();
    }

    @Override
    public void stop() {
        try {
            playListVideoListPreferenceView.hideProgress();
            // The empty catch absorbs Otto's exception when unregistering twice.
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {

        }
    }
}
