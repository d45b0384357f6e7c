/*
 * Callbacks for a like or dislike request: a success flag or a MessageCls failure.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;

public interface ILikeDislikePresenter extends  IBasePresenter {

    public void onReceivedLikeDislikeStatus(boolean isSuccess);
    public void onFailure(MessageCls msgCls);

}
