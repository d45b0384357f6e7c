/*
 * Loads the best-of-best video list through a direct callback. The service receives this presenter
 * as its IBestOfBestPresenter and calls onBestofBestReceived or onFailure on it. start shows
 * progress and sends the request, and getContext lends the view's context through the same
 * interface. No bus is involved, so stop only hides the progress indicator.
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.BestOfBestContainer;
import com.obnetra.entities.post.VideoListPost;
import com.obnetra.filmigaane.mvpviews.BestOfBestVLPreferenceView;
import com.obnetra.filmigaane.service.BestOfBestVLService;

public class BestOfBestVLPresenter implements IBestOfBestPresenter {

    private BestOfBestVLPreferenceView videoListPreferenceView;
    VideoListPost videoList;
    BestOfBestVLService videoListService;
    private long uniqueRequestId;

    public BestOfBestVLPresenter(VideoListPost videoList, BestOfBestVLPreferenceView videoListPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.videoListPreferenceView = videoListPreferenceView;
        this.videoList=videoList;
        videoListService = new BestOfBestVLService(this,videoList, uniqueRequestId);
    }



    @Override
    public void onBestofBestReceived(BestOfBestContainer container) {
        videoListPreferenceView.hideProgress();
        // The list is shown only when both the container and its best-of-best list are non-null;
        // otherwise the view gets an error with an empty string.
        if (container != null && container.getResponse().getBestofbestvideo() != null) {
            videoListPreferenceView.showVideoList(container);
        } else {
            videoListPreferenceView.showError("");
        }
    }

    @Override
    public void onFailure(MessageCls message) {
        // Only failures carrying this presenter's request id reach onError.
        if (message.getRequestId() == uniqueRequestId)
            onError(message.getMessage());
    }

    @Override
    public void onError(String message) {
        // The failure text is not forwarded; the view always receives an empty string here.
        videoListPreferenceView.showError("");
        videoListPreferenceView.hideProgress();
    }



    @Override
    public void start() {
        videoListPreferenceView.showProgress();
        videoListService.getResponse();
    }

    @Override
    public void stop() {
        try {
            videoListPreferenceView.hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return videoListPreferenceView.getViewContext();
    }
}
