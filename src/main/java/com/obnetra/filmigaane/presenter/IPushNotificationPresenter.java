/*
 * Callbacks for a push notification request: a string result or a MessageCls failure.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;

public interface IPushNotificationPresenter extends  IBasePresenter {

    public void onReceivedPushNotification(String info);
    public void onFailure(MessageCls msgCls);

}
