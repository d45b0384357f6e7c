/*
 * Runs one forgot-password request for an email address and shows the outcome on a
 * ForgotPasswordView. The constructor builds the service and registers with the app's Otto event
 * bus. start() shows progress and fires the request. The answer arrives as either a
 * ForgotPasswordCls or a MessageCls failure, and both handlers hide progress, update the view and
 * call stop(), which unregisters from the bus.
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.ForgotPasswordCls;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.ForgotPasswordView;
import com.obnetra.filmigaane.service.ForgotPasswordService;
import com.squareup.otto.Subscribe;

public class ForgotPasswordPresenter implements IForgotPasswordPresenter {

    ForgotPasswordView forgotPasswordView;
    int requestId;
    String emailId;
    ForgotPasswordService forgotPasswordService;

    public ForgotPasswordPresenter(ForgotPasswordView forgotPasswordView, int requestId, String emailId) {
        this.forgotPasswordView = forgotPasswordView;
        this.requestId = requestId;
        this.emailId = emailId;
        // The service gets this presenter along with the same request id and email held here.
        this.forgotPasswordService = new ForgotPasswordService(this, requestId, emailId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    /**
     * Method to receive forgot password API response
     * @param forgotPasswordCls
     */
    @Subscribe
    @Override
    public void onReceivedPasswordInfo(ForgotPasswordCls forgotPasswordCls) {
        forgotPasswordView.hideProgress();
        forgotPasswordView.setForgotPassword(emailId, forgotPasswordCls);
        stop();
    }

    /**
     * Method to receive onFailure API response
     * @param msgCls
     */
    @Subscribe
    @Override
    public void onFailure(MessageCls msgCls) {
        // Failures with any other request id are ignored, and this presenter stays registered
        // until its own reply or failure arrives.
        if(msgCls.getRequestId()==requestId) {
            forgotPasswordView.hideProgress();
            forgotPasswordView.showMessage(msgCls.getMessage());
            stop();
        }
    }

    @Override
    public void start() {
        forgotPasswordView.showProgress();
        forgotPasswordService.requestForgotPassword();
    }

    @Override
    public void stop() {
        // Otto throws when asked to unregister an object that is not registered, so a second call
        // to stop() lands in this catch.
        try {
            // un register the subscription
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return forgotPasswordView.getViewContext();
    }
}
