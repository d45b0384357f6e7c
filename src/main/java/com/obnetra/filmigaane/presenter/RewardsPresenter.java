/*
 * Drives the rewards screen. start() shows a progress indicator and asks RewardsService, which is
 * built from the given post object, for the rewards. The constructor registers the presenter on
 * the app's Otto event bus, and the answer comes back through that bus as either a
 * RewardsContainer or a MessageCls. A success, or a failure whose request id matches, hides
 * progress, reports to the view and calls stop(), which unregisters, so one instance handles one
 * round trip.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.RewardsContainer;
import com.obnetra.entities.post.RewardsPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.RewardsPreferenceView;
import com.obnetra.filmigaane.service.RewardsService;
import com.squareup.otto.Subscribe;

public class RewardsPresenter extends BasePresenter {
    /**
     * Compared with each MessageCls request id, so that failure events posted on the shared bus
     * for other requests are ignored.
     */
    int uniqueRequestId;

    private RewardsPreferenceView rewardsPreferenceView;
    private RewardsService rewardsService;


    public RewardsPresenter(RewardsPreferenceView rewardsPreferenceView, RewardsPost rewardsPostObj) {
        this.rewardsPreferenceView = rewardsPreferenceView;
        rewardsService = new RewardsService(rewardsPostObj);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    public void start() {
        rewardsPreferenceView.showProgress();
         rewardsService.getRewards();
    }

    @Subscribe
    public void onRewardsListReceived(RewardsContainer rewardsContainer){
        rewardsPreferenceView.hideProgress();
        // A null container is not passed on; the view gets a generic error instead.
        if (rewardsContainer != null ) {
            rewardsPreferenceView.showRewardsList(rewardsContainer);
        }else {
            rewardsPreferenceView.showError("Error");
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

    private void onError(String message) {
        rewardsPreferenceView.showError(message);
    }

    /**
     * Hides progress and unregisters from the bus. The try block swallows any exception from
     * either call, such as the one Otto throws when unregistering an object that is not
     * registered.
     */
    public void stop() {

        try {
            rewardsPreferenceView.hideProgress();
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
