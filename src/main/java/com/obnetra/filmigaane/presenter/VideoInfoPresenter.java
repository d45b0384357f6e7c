/*
 * Fetches and shows the info for one video. The constructor creates VideoInfoService with this
 * presenter, the id and the request id. start() shows progress and calls getVideoInfo(), and the
 * answer arrives on the app's Otto bus as a VideoInfoCls or a MessageCls. Both handled outcomes
 * hide progress, update the view and call stop().
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.VideoInfoCls;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.VideoInfoView;
import com.obnetra.filmigaane.service.VideoInfoService;
import com.squareup.otto.Subscribe;

/**
 * Loads info for a numeric video id. It is registered on the Otto bus from construction until the
 * first result or its own failure.
 */
public class VideoInfoPresenter implements IVideoInfoPresenter {

    VideoInfoView videoInfoView;
    VideoInfoService videoInfoService;
    int videoId;
    int requestId;

    public VideoInfoPresenter(VideoInfoView videoInfoView, int videoId, int requestId) {
        this.videoInfoView = videoInfoView;
        this.videoId = videoId;
        this.requestId = requestId;
        videoInfoService = new VideoInfoService(this,videoId,requestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);

    }

    @Override
    @Subscribe
    public void onReceivedVideoInfo(VideoInfoCls videoInfoCls) {
        videoInfoView.hideProgress();
        // The result is passed unchecked together with the id, so the view can match it to the
        // video it asked about.
        videoInfoView.setVideoInfo(videoId,videoInfoCls);
        stop();
    }

    @Override
    @Subscribe
    public void onFailure(MessageCls messageCls) {
        // Only failures tagged with this request id are handled, and their message is shown as a
        // toast.
        if (messageCls.getRequestId() == requestId) {
            videoInfoView.hideProgress();
            videoInfoView.showToast(messageCls.getMessage());
            stop();
        }
    }

    public void start() {
        videoInfoView.showProgress();
        videoInfoService.getVideoInfo();
    }

    /**
     * Only unregisters; the handlers hide progress before calling it, and an exception from a
     * repeated unregister is caught.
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
        return videoInfoView.getViewContext();
    }
}
