/*
 * Registers a push notification token and reports the result. The constructor builds a
 * PushNotificationService with this presenter, the request id and the post, then registers on the
 * app's Otto bus. start shows progress and calls doRegisterToken. A String info event, or a
 * MessageCls failure with the matching request id, then hides progress, updates
 * PushNotificationView and unregisters through stop.
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.post.PushNotificationPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.PushNotificationView;
import com.obnetra.filmigaane.service.PushNotificationService;
import com.squareup.otto.Subscribe;

public class PushNotificationPresenter implements IPushNotificationPresenter {

    PushNotificationView pushNotificationView;

    int requestId;

    PushNotificationService pushNotificationService;

    PushNotificationPost pushNotificationPost;

    public PushNotificationPresenter(PushNotificationView pushNotificationView, int requestId, PushNotificationPost pushNotificationPost) {
        this.pushNotificationView = pushNotificationView;
        this.requestId = requestId;
        this.pushNotificationPost = pushNotificationPost;

        pushNotificationService = new PushNotificationService(this, requestId, pushNotificationPost);

        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Override
    @Subscribe
    public void onReceivedPushNotification(String info) {
        pushNotificationView.hideProgress();
        pushNotificationView.setPushNotificationInfo(info);

        stop();
    }

    @Override
    @Subscribe
    public void onFailure(MessageCls message) {
        // A failure for another request id leaves progress showing and the presenter registered.
        if (message.getRequestId() == requestId) {
            pushNotificationView.hideProgress();
            pushNotificationView.showMessage(message.getMessage());
            stop();
        }
    }

    @Override
    public void start() {
        pushNotificationView.showProgress();
        pushNotificationService.doRegisterToken();
    }

    @Override
    public void stop() {
        try {
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
            // Otto throws when unregistering an object twice; the exception is logged and stop
            // returns normally.
            e.printStackTrace();
        }
    }


    @Override
    public Context getContext() {
        // Gives the service access to the view's context through the presenter interface.
        return pushNotificationView.getViewContext();
    }
}
