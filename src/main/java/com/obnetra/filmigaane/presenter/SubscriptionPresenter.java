/*
 * Adds a channel subscription using the given access token and reports back. The constructor
 * creates SubscriptionService with this presenter, the channel id, the token and the request id,
 * then registers on the app's Otto bus. start() shows progress and calls addSubscription(). The
 * result arrives as a SubscriptionRootContainer or a MessageCls event, and both paths hide
 * progress before stop() unregisters the presenter.
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.youtube.subscription.SubscriptionRootContainer;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.SubscriptionView;
import com.obnetra.filmigaane.service.SubscriptionService;
import com.squareup.otto.Subscribe;

public class SubscriptionPresenter implements ISubscriptionPresenter {

    SubscriptionView subscriptionView;
    SubscriptionService subscriptionService;
    int requestId;
    String channelId;
    String accessToken;

    public SubscriptionPresenter(SubscriptionView subscriptionView, String channelId, String accessToken, int requestId) {
        this.subscriptionView = subscriptionView;
        this.requestId = requestId;
        this.channelId = channelId;
        this.accessToken = accessToken;
        subscriptionService = new SubscriptionService(this, channelId, accessToken, requestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);

    }

    @Override
    @Subscribe
    public void onReceivedSubscriptionInfo(SubscriptionRootContainer subscriptionRootContainer) {
        subscriptionView.hideProgress();
        // The container goes to the view unchecked, including when it is null, together with the
        // channel id stored at construction so the view can tell which channel it describes.
        subscriptionView.setSubscriptionInfo(channelId, subscriptionRootContainer);
        stop();
    }

    @Override
    @Subscribe
    public void onFailure(MessageCls messageCls) {
        // Failures with another request id belong to other requests on the shared bus and are
        // ignored.
        if (messageCls.getRequestId() == requestId) {
            subscriptionView.hideProgress();
            subscriptionView.showMessage(messageCls.getMessage());
            stop();
        }
    }

    public void start() {
        subscriptionView.showProgress();
        subscriptionService.addSubscription();
    }

    /**
     * Only unregisters and does not hide progress, so both callers here hide progress before
     * calling it.
     */
    public void stop() {

        try {
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return subscriptionView.getViewContext();
    }
}
