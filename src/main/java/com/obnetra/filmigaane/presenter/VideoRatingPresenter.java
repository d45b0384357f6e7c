/*
 * Fetches the rating for a YouTube video id string. The constructor creates VideoRatingService
 * with this presenter, the id and the request id, then registers on the app's Otto bus. start()
 * shows progress and calls getVideoRating(). A VideoRatingCls event, or a MessageCls event with a
 * matching request id, hides progress and updates the view, then calls stop(), which unregisters.
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.youtube.rating.VideoRatingCls;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.VideoRatingView;
import com.obnetra.filmigaane.service.VideoRatingService;
import com.squareup.otto.Subscribe;

public class VideoRatingPresenter implements IVideoRatingPresenter {

    VideoRatingView videoRatingView;
    VideoRatingService videoRatingService;
    String youtubeVideoId;
    int requestId;

    public VideoRatingPresenter(VideoRatingView videoRatingView, String youtubeVideoId, int requestId) {
        this.videoRatingView = videoRatingView;
        this.youtubeVideoId = youtubeVideoId;
        this.requestId = requestId;
        videoRatingService = new VideoRatingService(this,youtubeVideoId, requestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);

    }

    /**
     * Otto routes events by parameter type, so this handler receives only VideoRatingCls events.
     * The result goes to the view unchecked, along with the video id.
     */
    @Override
    @Subscribe
    public void onReceivedVideoInfo(VideoRatingCls videoRatingCls) {
        videoRatingView.hideProgress();
        videoRatingView.setVideoRating(youtubeVideoId,videoRatingCls);
        stop();
    }

    @Override
    @Subscribe
    public void onFailure(MessageCls messageCls) {
        // A failure for another request id is ignored, and this presenter stays registered.
        if (messageCls.getRequestId() == requestId) {
            videoRatingView.hideProgress();
            videoRatingView.showMessage(messageCls.getMessage());
            stop();
        }
    }

    public void start() {
        videoRatingView.showProgress();
        videoRatingService.getVideoRating();
    }

    /**
     * Exceptions from unregistering, such as a second call after a handler has already run, are
     * printed and swallowed.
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
        return videoRatingView.getViewContext();
    }
}
