/*
 * Callbacks for a video rating: the VideoRatingCls reply, delivered through onReceivedVideoInfo,
 * or a MessageCls failure.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.youtube.rating.VideoRatingCls;

public interface IVideoRatingPresenter extends  IBasePresenter {

    public void onReceivedVideoInfo(VideoRatingCls videoRatingCls);
    public void onFailure(MessageCls msgCls);

}
