/*
 * Sends a sign-up request and reports the outcome. The constructor builds SignUpService from the
 * sign-up post and the request id, then registers on the app's Otto bus. start() shows progress
 * and fires the request, and the answer arrives as a SignUpContainer or a MessageCls event. A
 * success, or a failure carrying this request id, ends with stop(), which hides progress and
 * unregisters the presenter.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.SignUpContainer;
import com.obnetra.entities.post.SignUPPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.SignUpPreferenceView;
import com.obnetra.filmigaane.service.SignUpService;
import com.squareup.otto.Subscribe;

public class SignUpPresenter extends BasePresenter {

    /**
     * Held as a long but filled from an int. It is compared with each failure's request id to skip
     * failures that belong to other requests.
     */
    private long uniqueRequestId;

    private SignUpPreferenceView signUpPreferenceView;
    SignUPPost signUP;
    SignUpService signUpService;

    public SignUpPresenter(SignUPPost signUP,SignUpPreferenceView signUpPreferenceView,int requestId) {
        this.uniqueRequestId = requestId;
        this.signUpPreferenceView = signUpPreferenceView;
        this.signUP = signUP;
        signUpService=new SignUpService(this.signUP,requestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onSignUpdataReceived(SignUpContainer sugnuoContainer) {
        signUpPreferenceView.hideProgress();

        // A container with no sign-up payload counts as a failure, and the view then gets an empty
        // error message.
        if (sugnuoContainer != null && sugnuoContainer.getSignUp()!=null) {
            signUpPreferenceView.ShowSignUpResponse(sugnuoContainer);
        }else {
            signUpPreferenceView.showError("");
        }
        stop();
    }

    @Subscribe
    public void onFailure(MessageCls messageCls) {
        if (messageCls.getRequestId() == uniqueRequestId) {
            onError(messageCls.getMessage());
            stop();
        }
    }

    /**
     * Shows the message and then hides progress. When called from onFailure, stop() runs
     * afterwards and hides progress again.
     */
    public void onError(String error) {
        signUpPreferenceView.showError(error);
        signUpPreferenceView.hideProgress();
    }

    public void start() {
        signUpPreferenceView.showProgress();
        signUpService.getSignUpResponse();
    }

    /**
     * Exceptions from hiding progress or unregistering, such as Otto rejecting an object that is
     * not registered, are caught and discarded.
     */
    public void stop() {

        try {
            signUpPreferenceView.hideProgress();
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
        }

    }
}
