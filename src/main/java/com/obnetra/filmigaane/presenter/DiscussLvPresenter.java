/*
 * Loads a discussion list for a discuss view over the app bus. The constructor builds the service
 * from the list post and request id, then registers. start shows progress and sends the request. A
 * received container, or a failure with this request id, updates the view and then calls stop.
 * stop hides progress and unregisters, so one answer ends the bus subscription.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.DiscussContainer;
import com.obnetra.entities.post.DiscussListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.DiscussPreferenceView;
import com.obnetra.filmigaane.service.DiscussLvService;
import com.squareup.otto.Subscribe;

public class DiscussLvPresenter extends BasePresenter {

    private DiscussPreferenceView discussPreferenceView;
    DiscussListPost discussList;
    DiscussLvService discussLvService;
    private long uniqueRequestId;

    public DiscussLvPresenter(DiscussListPost discussList, DiscussPreferenceView discussPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.discussPreferenceView = discussPreferenceView;
        this.discussList=discussList;
        discussLvService = new DiscussLvService(discussList,uniqueRequestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onDiscussReceived(DiscussContainer container) {
        discussPreferenceView.hideProgress();
        // Needs both a container and its discussion list; otherwise an error with an empty string
        // is shown.
        if (container != null && container.getResponse().getDiscussList() != null) {
            discussPreferenceView.showdiscusslist(container);
        } else {
            discussPreferenceView.showError("");
        }
        stop();
    }

    @Subscribe
    public void onFailure(MessageCls message) {
        if (message.getRequestId() == uniqueRequestId) {
            onError(message.getMessage());
            stop();
        }
    }

    public void onError(String message) {
        // The message argument is not passed on; the view receives an empty string.
        discussPreferenceView.showError("");
        discussPreferenceView.hideProgress();
    }



    @Override
    public void start() {
        discussPreferenceView.showProgress();
        discussLvService.getResponse();
    }

    @Override
    public void stop() {
        try {
            discussPreferenceView.hideProgress();
            // A second unregister makes Otto throw; the catch prints the stack trace and the call
            // continues.
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
