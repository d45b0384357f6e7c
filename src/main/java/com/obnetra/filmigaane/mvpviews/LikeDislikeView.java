package com.obnetra.filmigaane.mvpviews;

public interface LikeDislikeView extends BaseMVPView {
    /**
     * count arrives as a String, so any numeric use means parsing it.
     */
    void setLikeDislikeStatus(String status, String count, boolean isLiked);
    void showMessage(String message);
    void showProgress();
    void hideProgress();
}
