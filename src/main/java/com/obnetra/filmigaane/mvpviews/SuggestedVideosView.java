package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.suggested.VideoCls;

import java.util.ArrayList;

public interface SuggestedVideosView extends BaseMVPView{
    /**
     * A status String is passed along with the list, and the view interprets both.
     */
    void setVideoList(String status, ArrayList<VideoCls> youTubeSuggestedCls);
    void showMessage(String message);
    void showProgress();
    void hideProgress();
}
