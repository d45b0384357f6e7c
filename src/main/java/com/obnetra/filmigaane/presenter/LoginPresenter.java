/*
 * Performs one login request. The constructor builds a LoginService from the LoginPost and request
 * id and registers on the app's Otto bus. start shows progress and calls getLoginResponse. A
 * LoginContainer event or a MessageCls failure with the same request id then ends the round trip:
 * both paths hide progress, update LoginPreferenceView and call stop, which unregisters the
 * presenter.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.LoginContainer;
import com.obnetra.entities.post.LoginPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.LoginPreferenceView;
import com.obnetra.filmigaane.service.LoginService;
import com.squareup.otto.Subscribe;

public class LoginPresenter extends BasePresenter {

    private long uniqueRequestId;

    private LoginPreferenceView loginPreferenceView;

    LoginService loginService;

    LoginPost login;

    public LoginPresenter( LoginPost login, LoginPreferenceView loginPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;

        this.loginPreferenceView = loginPreferenceView;
        this.login = login;

        loginService = new LoginService(login, uniqueRequestId);

        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onLoginDataReceived(LoginContainer loginContainer) {

        loginPreferenceView.hideProgress();

        // The view receives the login object itself, not the whole container. A null container or
        // a null login shows a blank error.
        if (loginContainer != null && loginContainer.getResponse().getLogin() != null) {
            loginPreferenceView.ShowLoginStatus( loginContainer.getResponse().getLogin());
        } else {
            loginPreferenceView.showError("");
        }

        stop();

    }


    @Subscribe
    public void onFailure(MessageCls message) {
        // Failures posted for other request ids on the shared bus pass by unhandled.
        if (message.getRequestId() == uniqueRequestId) {
            onError(message.getMessage());
            stop();
        }
    }

    public void onError(String message) {
        // The failure text is dropped, and the view is always given an empty error string.
        loginPreferenceView.showError("");
        loginPreferenceView.hideProgress();

    }
    @Override
    public void start() {
        loginPreferenceView.showProgress();
        loginService.getLoginResponse();
    }
    @Override
    public void stop() {
        try {
            loginPreferenceView.hideProgress();
            // If the presenter is already unregistered, Otto throws here; the empty catch ignores
            // it.
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {

        }
    }
}
