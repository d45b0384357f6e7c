/*
 * Callbacks for best-of-best content: the loaded container, an error message or a MessageCls
 * failure, plus the base lifecycle.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.BestOfBestContainer;

public interface IBestOfBestPresenter extends IBasePresenter {
    void onBestofBestReceived(BestOfBestContainer bestOfBestContainer);
    void onError(String message);
    void onFailure(MessageCls msgCls);
}
