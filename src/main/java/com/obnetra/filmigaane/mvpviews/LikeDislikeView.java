package com.obnetra.filmigaane.mvpviews;

public interface LikeDislikeView extends BaseMVPView {
    /**
     * rating is the "like" or "dislike" the request sent, as a String.
     */
    void setLikeDislikeStatus(String videoId, String rating, boolean isSuccess);
    void showMessage(String message);
    void showProgress();
    void hideProgress();
}
