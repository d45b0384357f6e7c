/*
 * Callbacks for video info: the VideoInfoCls reply or a MessageCls failure, plus the base
 * lifecycle.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.VideoInfoCls;

public interface IVideoInfoPresenter extends  IBasePresenter {

    public void onReceivedVideoInfo(VideoInfoCls videoInfoCls);
    public void onFailure(MessageCls msgCls);

}
