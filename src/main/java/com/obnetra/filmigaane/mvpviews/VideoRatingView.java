/*
 * Rating callbacks that pair a video id with its VideoRatingCls; there is no showError, so text
 * goes through showMessage.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.youtube.rating.VideoRatingCls;

public interface VideoRatingView extends BaseMVPView{
    void setVideoRating(String videoId, VideoRatingCls videoRatingCls);
    void showMessage(String message);
    void showProgress();
    void hideProgress();
}
