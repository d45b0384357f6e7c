/*
 * Loads the home screen's sections and forwards each one to a HomePreferenceView. The constructor
 * builds four services, each given this presenter and the shared request id. start() picks which
 * of them to call based on the page number and the default-artist flag. Each section arrives
 * through its own IHomePresenter callback, which hides progress and then shows either the data or
 * an error. No event bus registration happens here, and stop() does nothing.
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.AapkiPasandContainer;
import com.obnetra.entities.getresult.LatestVideoContainer;
import com.obnetra.entities.getresult.LeftAreaContainer;
import com.obnetra.entities.getresult.RightAreaContainer;
import com.obnetra.filmigaane.mvpviews.HomePreferenceView;
import com.obnetra.filmigaane.service.HomeAapkiPasandService;
import com.obnetra.filmigaane.service.HomeLatestVideoService;
import com.obnetra.filmigaane.service.HomeLeftSectionListService;
import com.obnetra.filmigaane.service.HomeRightSectionListService;

public class HomePresenter implements IHomePresenter {

    private long uniqueRequestId;

    private HomePreferenceView homePreferenceView;
    private HomeRightSectionListService homeRightSectionListService;
    private HomeLeftSectionListService homeLeftSectionListService;
    private HomeAapkiPasandService homeAapkiPasandService;
    private HomeLatestVideoService homeLatestVideoService;

    private boolean bIsDefaultArtist;
    /**
     * Page of latest videos to request. Any value above 1 limits start() to the latest-video
     * request.
     */
    private int iVideoCurrentPage;

    public HomePresenter(HomePreferenceView homePreferenceView, boolean bIsDefaultArtist, int requestId, int iVideoCurrentPage) {
        this.uniqueRequestId = requestId;
        this.homePreferenceView = homePreferenceView;
        this.bIsDefaultArtist = bIsDefaultArtist;
        this.iVideoCurrentPage = iVideoCurrentPage;
        homeRightSectionListService = new HomeRightSectionListService(this, requestId);
        homeLeftSectionListService = new HomeLeftSectionListService(this, requestId);
        homeAapkiPasandService = new HomeAapkiPasandService(this, requestId);
        homeLatestVideoService = new HomeLatestVideoService(this, requestId);
    }


    @Override
    public void onAppkiPasandDataReceived(AapkiPasandContainer aapkiPasandContainer) {
        homePreferenceView.hideProgress();
        // The shared progress indicator is hidden by whichever section reply comes first, even
        // while other requests started by start() are still pending.
        if(aapkiPasandContainer != null && aapkiPasandContainer.getResponse().getCategories() != null) {
            homePreferenceView.showAapkiPasandData(aapkiPasandContainer);
        } else {
            homePreferenceView.showError("");
        }
    }

    @Override
    public void onRightSectionDataReceived(RightAreaContainer rightAreaContainer) {
        homePreferenceView.hideProgress();
        if(rightAreaContainer != null && rightAreaContainer.getResponse().getCategories() != null) {
            homePreferenceView.showRightSectionData(rightAreaContainer);
        } else {
            homePreferenceView.showError("");
        }
    }

    @Override
    public void onLeftSectionDataReceived(LeftAreaContainer leftAreaContainer) {
        homePreferenceView.hideProgress();
        if(leftAreaContainer != null && leftAreaContainer.getResponse().getCategories() != null) {
            homePreferenceView.showLeftSectionData(leftAreaContainer);
        } else {
            homePreferenceView.showError("");
        }
    }

    @Override
    public void onLatestVideoReceived(LatestVideoContainer latestVideoContainer) {
        homePreferenceView.hideProgress();

        // A null response and null latest-video data both go to onError with an empty string.
        // Progress was already hidden above.
        if(latestVideoContainer.getResponse() != null)
        {
            if(latestVideoContainer.getResponse().getLatestVideoData() != null)
                homePreferenceView.showLatestVideo(latestVideoContainer.getResponse().getLatestVideoData());
            else
                onError("");
        }
        else
            onError("");
    }

    public void onError(String error)
    {
        // String concatenation turns a null error into the text "null" instead of handing null to
        // the view.
        homePreferenceView.showError("" + error);
    }

    @Override
    public void onFailure(MessageCls msgCls) {
        // Failures for other request ids are skipped and leave progress untouched.
        if(msgCls.getRequestId()==uniqueRequestId) {
            // hide progress
            homePreferenceView.hideProgress();
            homePreferenceView.showError("" + msgCls.getMessage());
        }
    }

    @Override
    public void start() {
        homePreferenceView.showProgress();
        // Example: page 2 with bIsDefaultArtist true requests only the latest videos for page 2,
        // plus the left section. Page 1 with the flag false requests the right section, the aapki
        // pasand data and the latest videos for page 1.
        if(iVideoCurrentPage > 1) {
            homeLatestVideoService.getLatestVideos(iVideoCurrentPage);
        } else {
            homeRightSectionListService.gerRightSectionData();
            homeAapkiPasandService.gerAapkiPasandData();
            homeLatestVideoService.getLatestVideos(iVideoCurrentPage);
        }
        // Whether the left section is requested depends only on the flag, not on the page number.
        if(bIsDefaultArtist) {
            homeLeftSectionListService.gerLeftSectionData();
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public Context getContext() {
        return homePreferenceView.getViewContext();
    }
}
