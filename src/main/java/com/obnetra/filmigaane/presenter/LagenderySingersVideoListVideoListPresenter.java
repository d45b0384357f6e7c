/*
 * Fetches the video list for a legendary singer or composer without using the event bus. The
 * constructor hands this presenter to a LagenderySingersVideoListService. Results come in through
 * the ILegendaryVideoListPresenter methods onLegendaryVideoListReceived and onFailure. start shows
 * progress and triggers the service, and the handlers hide progress and either fill the view or
 * show a blank error. Nothing is registered, so stop has no bus to leave.
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.LegendrySingersComposersVideoListContainer;
import com.obnetra.entities.post.LegendrySingersComposersVideoListPost;
import com.obnetra.filmigaane.mvpviews.LagenderyFilmsGenerJukeboxVideoListPreferenceView;
import com.obnetra.filmigaane.service.LagenderySingersVideoListService;

public class LagenderySingersVideoListVideoListPresenter implements ILegendaryVideoListPresenter {

    private long uniqueRequestId;

    private LagenderyFilmsGenerJukeboxVideoListPreferenceView lagenderyFilmsGenerJukeboxVideoListPreferenceView;

    LagenderySingersVideoListService lagenderySingersVideoListService;

    LegendrySingersComposersVideoListPost legendrySingersComposersVideoListPost;

    public LagenderySingersVideoListVideoListPresenter(LegendrySingersComposersVideoListPost legendrySingersComposersVideoListPost, LagenderyFilmsGenerJukeboxVideoListPreferenceView lagenderyFilmsGenerJukeboxVideoListPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;

        this.lagenderyFilmsGenerJukeboxVideoListPreferenceView = lagenderyFilmsGenerJukeboxVideoListPreferenceView;
        this.legendrySingersComposersVideoListPost = legendrySingersComposersVideoListPost;

        // Passing this lets the service reach the callback methods below, and the view's context
        // through getContext.
        lagenderySingersVideoListService = new LagenderySingersVideoListService(this, legendrySingersComposersVideoListPost, uniqueRequestId);
    }

    @Override
    public void onLegendaryVideoListReceived(LegendrySingersComposersVideoListContainer legendrySingersComposersVideoListContainer) {

        lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();

        // The container and its response are dereferenced without a null check, so both must be
        // non-null when this is called. A null artist video list falls back to a blank error.
        if (legendrySingersComposersVideoListContainer.getResponse().getArtistvideo() != null) {
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.showLegendarySingersVideoListData(legendrySingersComposersVideoListContainer);
        } else {
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.showError("");
        }
    }

    @Override
    public void onFailure(MessageCls message) {

        // Only failures tagged with this presenter's request id reach the view; failures for any
        // other id are dropped silently.
        if (message.getRequestId() == uniqueRequestId) {
            onError(message.getMessage());
        }
    }

    public void onError(String message) {
        // The message argument is not shown; the view always gets an empty string.
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.showError("");
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
    }

    @Override
    public void start() {
        lagenderyFilmsGenerJukeboxVideoListPreferenceView.showProgress();
        lagenderySingersVideoListService.getResponse();
    }

    @Override
    public void stop() {
        try {

            // There is no bus registration in this class, so stop only hides the progress
            // indicator and leaves the service untouched.
            lagenderyFilmsGenerJukeboxVideoListPreferenceView.hideProgress();
        } catch (Exception e) {

        }
    }

    @Override
    public Context getContext() {
        // Supplies the view's context through the presenter interface.
        return lagenderyFilmsGenerJukeboxVideoListPreferenceView.getViewContext();
    }
}
