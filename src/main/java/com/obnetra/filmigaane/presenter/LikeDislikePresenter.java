/*
 * Sends a like or dislike rating for one video and reports the outcome. The constructor stores the
 * video id, access token and rating, builds a LikeDislikeService with this presenter, and
 * registers on the app's Otto bus. start shows progress and calls getVideoLikeDislike. Either a
 * boolean status or a MessageCls failure with the matching request id then hides progress, updates
 * the view and unregisters through stop.
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.LikeDislikeView;
import com.obnetra.filmigaane.service.LikeDislikeService;
import com.squareup.otto.Subscribe;

public class LikeDislikePresenter implements ILikeDislikePresenter {

    LikeDislikeView likeDislikeView;

    int requestId;

    /**
     * Kept so the result can be reported to the view with the same video id and rating that were
     * sent.
     */
    String youtubeId, accessToken, rating;

    private final LikeDislikeService likeDislikeService;

    public LikeDislikePresenter(LikeDislikeView likeDislikeView, int requestId, String accesToken, String youtubeId, String rating) {
        this.likeDislikeView = likeDislikeView;
        this.requestId = requestId;
        this.youtubeId = youtubeId;
        this.accessToken = accesToken;
        this.rating = rating;

        likeDislikeService = new LikeDislikeService(this, youtubeId, accesToken, requestId, rating);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }


    @Override
    @Subscribe
    public void onReceivedLikeDislikeStatus(boolean status) {
        likeDislikeView.hideProgress();

        // The status is forwarded as received, paired with the stored youtubeId and rating. This
        // handler checks no request id.
        likeDislikeView.setLikeDislikeStatus(youtubeId, rating, status);

        stop();
    }

    @Override
    @Subscribe
    public void onFailure(MessageCls message) {
        // Failures for other request ids are ignored; a match shows its message text.
        if (message.getRequestId() == requestId) {
            likeDislikeView.hideProgress();
            likeDislikeView.showMessage(message.getMessage());
            stop();
        }
    }

    @Override
    public void start() {
        likeDislikeView.showProgress();
        likeDislikeService.getVideoLikeDislike();
    }

    @Override
    public void stop() {
        try {
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
            // Otto throws on a second unregister. The exception is logged rather than rethrown, so
            // stop can run more than once.
            e.printStackTrace();
        }
    }


    @Override
    public Context getContext() {
        return likeDislikeView.getViewContext();
    }
}
