/*
 * Callbacks for subscription info: the SubscriptionRootContainer reply or a MessageCls failure,
 * plus the base lifecycle.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.youtube.subscription.SubscriptionRootContainer;

public interface ISubscriptionPresenter extends IBasePresenter {

    public void onReceivedSubscriptionInfo(SubscriptionRootContainer subscriptionContainer);
    public void onFailure(MessageCls msgCls);

}
