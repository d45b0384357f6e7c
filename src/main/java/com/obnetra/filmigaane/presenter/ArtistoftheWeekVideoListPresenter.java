/*
 * Fetches the artist-of-the-week video list once and passes it to an artist view. The constructor
 * creates the service and registers on the app bus, and start shows progress and sends the
 * request. A received container, or a failure message carrying this request id, updates the view
 * and then calls stop. As a result the presenter leaves the bus after one answer.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.ArtistoftheWeekVideoListContainer;
import com.obnetra.entities.post.ArtistoftheWeekVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.ArtistSongOfMonthWeekDayPreferenceView;
import com.obnetra.filmigaane.service.ArtistoftheWeekVideoListService;
import com.squareup.otto.Subscribe;

public class ArtistoftheWeekVideoListPresenter extends BasePresenter {

    private ArtistSongOfMonthWeekDayPreferenceView artistSongOfMonthWeekDayPreferenceView;
    ArtistoftheWeekVideoListPost artistoftheWeekVideoListPost;
    ArtistoftheWeekVideoListService artistoftheWeekVideoListService;
    private long uniqueRequestId;

    public ArtistoftheWeekVideoListPresenter(ArtistoftheWeekVideoListPost artistoftheWeekVideoListPost, ArtistSongOfMonthWeekDayPreferenceView artistSongOfMonthWeekDayPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.artistSongOfMonthWeekDayPreferenceView = artistSongOfMonthWeekDayPreferenceView;
        this.artistoftheWeekVideoListPost = artistoftheWeekVideoListPost;
        artistoftheWeekVideoListService = new ArtistoftheWeekVideoListService(artistoftheWeekVideoListPost, uniqueRequestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }



    @Subscribe
    public void onArtistoftheWeekVideoListReceived(ArtistoftheWeekVideoListContainer container) {
        artistSongOfMonthWeekDayPreferenceView.hideProgress();
        // A null container and a response without a video list both take the error branch.
        if (container != null && container.getResponse().getArtistoftheweekVideo() != null) {
            artistSongOfMonthWeekDayPreferenceView.showArtistOfMonthWeekData(container);
        } else {
            artistSongOfMonthWeekDayPreferenceView.showError("");
        }
        // After this unregister, later containers of this type no longer reach this instance. If
        // stop is called again, Otto throws and the catch prints the stack trace.
        stop();
    }


    @Subscribe
    public void onFailure(MessageCls message) {
        // Only the failure whose id matches this request is handled; failures of other requests
        // pass through unchanged.
        if (message.getRequestId() == uniqueRequestId) {
            onError(message.getMessage());
            stop();
        }
    }

    public void onError(String message) {
        // An empty string goes to the view, so the text from the failure message is not shown.
        artistSongOfMonthWeekDayPreferenceView.showError("");
        artistSongOfMonthWeekDayPreferenceView.hideProgress();
    }

    @Override
    public void start() {
        artistSongOfMonthWeekDayPreferenceView.showProgress();
        artistoftheWeekVideoListService.getResponse();
    }

    @Override
    public void stop() {
        try {
            artistSongOfMonthWeekDayPreferenceView.hideProgress();
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
