package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.VideoInfoCls;

public interface VideoInfoView extends BaseMVPView {
    /**
     * videoId is the numeric id the info was requested for.
     */
    void setVideoInfo(int videoId, VideoInfoCls videoInfoCls);
    void showToast(String message);
    void showProgress();
    void hideProgress();
}
