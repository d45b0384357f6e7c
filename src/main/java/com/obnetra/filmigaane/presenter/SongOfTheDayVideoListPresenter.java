/*
 * Requests the song-of-the-day video list and hands it to an artist/month/week/day view. The
 * constructor creates SongOfTheDayVideoListService from the post object and the request id.
 * start() shows progress and calls the service, and the answer comes back over the app's Otto bus
 * as either a SongOfTheDayVideoListContainer or a MessageCls. Each handled outcome hides progress
 * and updates the view before it ends in stop().
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.SongOfTheDayVideoListContainer;
import com.obnetra.entities.post.SongoftheDayVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.ArtistSongOfMonthWeekDayPreferenceView;
import com.obnetra.filmigaane.service.SongOfTheDayVideoListService;
import com.squareup.otto.Subscribe;

/**
 * Loads the song-of-the-day video list. It is registered on the Otto bus in the constructor and
 * unregistered by stop() after a success or after its own failure event.
 */
public class SongOfTheDayVideoListPresenter extends BasePresenter {

    /**
     * Only MessageCls events that carry this id are treated as this presenter's failures.
     */
    private long uniqueRequestId;

    private ArtistSongOfMonthWeekDayPreferenceView artistSongOfMonthWeekDayPreferenceView;
    SongoftheDayVideoListPost songoftheDayVideoListPost;
    SongOfTheDayVideoListService songOfTheDayVideoListService;

    public SongOfTheDayVideoListPresenter(SongoftheDayVideoListPost songoftheDayVideoListPost,ArtistSongOfMonthWeekDayPreferenceView artistSongOfMonthWeekDayPreferenceView,int requestId) {
        this.uniqueRequestId = requestId;
        this.artistSongOfMonthWeekDayPreferenceView = artistSongOfMonthWeekDayPreferenceView;
        this.songoftheDayVideoListPost = songoftheDayVideoListPost;
        songOfTheDayVideoListService=new SongOfTheDayVideoListService(songoftheDayVideoListPost,requestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onSongOfTheDayVideoListReceived(SongOfTheDayVideoListContainer songOfTheDayVideoListContainer) {
        artistSongOfMonthWeekDayPreferenceView.hideProgress();

        // A container whose response holds no song-of-the-day video is treated like a missing
        // container, and the view gets an empty error message.
        if (songOfTheDayVideoListContainer != null && songOfTheDayVideoListContainer.getResponse().getSongOfTheDayVideo()!=null) {
            artistSongOfMonthWeekDayPreferenceView.showSongOfTheDayData(songOfTheDayVideoListContainer);
        }else {
            artistSongOfMonthWeekDayPreferenceView.showError("");
        }
        stop();
    }

    @Subscribe
    public void onFailure(MessageCls messageCls) {
        // Shows the error before hiding progress. stop() then hides progress a second time on its
        // way to unregistering.
        if (messageCls.getRequestId() == uniqueRequestId) {
            artistSongOfMonthWeekDayPreferenceView.showError(messageCls.getMessage());
            artistSongOfMonthWeekDayPreferenceView.hideProgress();
            stop();
        }
    }


    public void start() {
        artistSongOfMonthWeekDayPreferenceView.showProgress();
        songOfTheDayVideoListService.getResponse();
    }

    /**
     * Exceptions from the view, or from unregistering a second time, are caught and printed rather
     * than thrown to the caller.
     */
    public void stop() {

        try {
            artistSongOfMonthWeekDayPreferenceView.hideProgress();
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
