package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.youtube.subscription.SubscriptionRootContainer;

public interface SubscriptionView extends BaseMVPView{
    /**
     * The channel id comes with the subscription data. There is no showError, so text goes
     * through showMessage.
     */
    void setSubscriptionInfo(String channelId, SubscriptionRootContainer subscriptionInfo);
    void showMessage(String message);
    void showProgress();
    void hideProgress();
}
