package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.suggested.VideoCls;

import java.util.ArrayList;

public interface SuggestedVideosView extends BaseMVPView{
    /**
     * The id of the video the list was requested for is passed along with the list.
     */
    void setVideoList(String videoId, ArrayList<VideoCls> youTubeSuggestedCls);
    void showMessage(String message);
    void showProgress();
    void hideProgress();
}
