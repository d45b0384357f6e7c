/*
 * Loads the videos suggested for one video id. The constructor builds SuggestedVideosService with
 * this presenter, the video id and the request id, then registers on the app's Otto bus. start()
 * shows progress and asks the service for the list. A received ArrayList of VideoCls, or a failure
 * event with this request id, hides progress and updates the view, then calls stop(), which
 * unregisters.
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.suggested.VideoCls;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.SuggestedVideosView;
import com.obnetra.filmigaane.service.SuggestedVideosService;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class SuggestedVideosPresenter implements ISuggestedVideosPresenter {

    SuggestedVideosView suggestedVideosView;
    SuggestedVideosService suggestedVideosService;
    String videoId;
    int requestId;

    public SuggestedVideosPresenter(SuggestedVideosView suggestedVideosView, String videoId, int requestId) {
        this.suggestedVideosView = suggestedVideosView;
        this.videoId = videoId;
        this.requestId = requestId;
        suggestedVideosService = new SuggestedVideosService(this, videoId, requestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);

    }

    public void start() {
        suggestedVideosView.showProgress();
        suggestedVideosService.getVideoList();
    }

    /**
     * Catches the exception Otto throws when an object that is not registered is unregistered, for
     * example when stop() is called after a handler has already run.
     */
    public void stop() {

        try {
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return suggestedVideosView.getViewContext();
    }

    /**
     * Otto dispatches by the event's runtime class, ArrayList, so any ArrayList posted on the bus
     * reaches this handler whatever its elements are.
     */
    @Override
    @Subscribe
    public void onReceivedSuggestedVideosList(ArrayList<VideoCls> videoClsArrayList) {
        suggestedVideosView.hideProgress();

        // The view gets the list tagged with the video id it belongs to; the list is not checked
        // for null or emptiness.
        suggestedVideosView.setVideoList(videoId,videoClsArrayList);
        stop();
    }

    @Override
    @Subscribe
    public void onFailure(MessageCls messageCls) {
        if (messageCls.getRequestId() == requestId) {
            suggestedVideosView.hideProgress();
            suggestedVideosView.showMessage(messageCls.getMessage());
            stop();
        }
    }
}
