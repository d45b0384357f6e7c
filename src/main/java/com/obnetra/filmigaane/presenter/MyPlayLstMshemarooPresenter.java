/*
 * Requests a playlist through MyPlayListObnetraService. The constructor builds the service from
 * the MyPlayListObnetra post and request id and registers on the app's Otto bus. start shows
 * progress before calling getResponse. The container reaches onMyPlayListObnetraReceived as a bus
 * event, and failures arrive as MessageCls events filtered by request id. Each path hides progress
 * and updates MyPlayLstMshemarooPreferenceView before stop.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.MyPlayListObnetraContainer;
import com.obnetra.entities.post.MyPlayListObnetra;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.MyPlayLstMshemarooPreferenceView;
import com.obnetra.filmigaane.service.MyPlayListObnetraService;
import com.squareup.otto.Subscribe;

/**
 * Loads a MyPlayListObnetraContainer and unregisters from the bus after the first result or
 * failure.
 */
public class MyPlayLstMshemarooPresenter extends BasePresenter {

    /**
     * Widened from the int constructor argument and compared with MessageCls.getRequestId to pick
     * out this request's failures.
     */
    private long uniqueRequestId;

    private MyPlayLstMshemarooPreferenceView myPlayLstMshemarooPreferenceView;

    MyPlayListObnetraService myPlayListObnetraService;

    MyPlayListObnetra myPlayListObnetra;

    public MyPlayLstMshemarooPresenter(MyPlayListObnetra myPlayListObnetra, MyPlayLstMshemarooPreferenceView myPlayLstMshemarooPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;

        this.myPlayLstMshemarooPreferenceView = myPlayLstMshemarooPreferenceView;
        this.myPlayListObnetra = myPlayListObnetra;

        myPlayListObnetraService = new MyPlayListObnetraService(myPlayListObnetra, uniqueRequestId);

        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onMyPlayListObnetraReceived(MyPlayListObnetraContainer myPlayListObnetraContainer) {

        myPlayLstMshemarooPreferenceView.hideProgress();

        // No request id is compared here. A null container or a null playlist shows a blank error
        // instead of data.
        if (myPlayListObnetraContainer != null && myPlayListObnetraContainer.getResponse().getMyPlayListObnetra() != null) {
            myPlayLstMshemarooPreferenceView.showplaylistshemaroo(myPlayListObnetraContainer);
        } else {
            myPlayLstMshemarooPreferenceView.showError("");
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
        // Unlike the blank error in the result handler, the failure text reaches the view.
        // Concatenating with "" turns a null message into the text "null" rather than passing
        // null.
        myPlayLstMshemarooPreferenceView.showError("" + message);
        myPlayLstMshemarooPreferenceView.hideProgress();
    }

    @Override
    public void start() {
        myPlayLstMshemarooPreferenceView.showProgress();
        myPlayListObnetraService.getResponse();
    }

    @Override
    public void stop() {
        try {
            myPlayLstMshemarooPreferenceView.hideProgress();
            // The empty catch absorbs Otto's exception when the presenter is already unregistered,
            // so stop may be called repeatedly.
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {

        }
    }
}
