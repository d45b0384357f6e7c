package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.VideoInfoCls;

public interface VideoInfoView extends BaseMVPView {
    /**
     * type is a bare int, and no meaning for it is fixed here.
     */
    void setVideoInfo(int type, VideoInfoCls videoInfoCls);
    void showToast(String message);
    void showProgress();
    void hideProgress();
}
