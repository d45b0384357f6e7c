/*
 * Fetches YouTube statistics for one video and posts them on the event bus. getVideoRating asks
 * the videos resource for the statistics part of youtubeVideoId, with this object as the callback.
 * success posts the first item of the reply. A null reply or an empty item list, which is what an
 * unknown id yields, posts FETCH_ERROR. failure posts a connection text for network errors and
 * FETCH_ERROR for the rest.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.youtube.rating.VideoRatingRootContainer;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.VideoRatingEndPoint;
import com.obnetra.filmigaane.presenter.IVideoRatingPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VideoRatingService implements Callback<VideoRatingRootContainer> {

    /**
     * These texts are user-visible and carried by the MessageCls.
     */
    final String FETCH_ERROR = "Unable to fetch video rating";
    final String NETWORK_ERROR = "Internet connection is not available";
    private final IVideoRatingPresenter videoRatingPresenter;
    private final String youtubeVideoId;
    private final int requestId;
    /**
     * One instance per service; it is tagged with requestId and its text is overwritten before
     * each post.
     */
    private final MessageCls messageCls;

    public VideoRatingService(IVideoRatingPresenter videoRatingPresenter, String youtubeVideoId, int requestId) {
        this.videoRatingPresenter = videoRatingPresenter;
        this.youtubeVideoId = youtubeVideoId;
        this.requestId = requestId;
        messageCls = new MessageCls(requestId);
    }

    public void getVideoRating() {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("https://www.googleapis.com/youtube/v3/").
                build();
        VideoRatingEndPoint videoRatingEndPoint = restAdapter.create(VideoRatingEndPoint.class);
        // The statistics part carries counts such as views and likes; no other part is requested.
        videoRatingEndPoint.getVideoRating("videos", "statistics", youtubeVideoId, "YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void success(VideoRatingRootContainer videoRatingRootContainer, Response response) {
        // One id is asked for, so its statistics are the first item.
        if (videoRatingRootContainer != null && videoRatingRootContainer.getItems() != null && videoRatingRootContainer.getItems().size() > 0) {
            // The item itself is posted, so subscribers receive the item type rather than
            // VideoRatingRootContainer.
            ObnetraFilmiGaaneApp.getEventBus().post(videoRatingRootContainer.getItems().get(0));
        } else {
            messageCls.setMessage(FETCH_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // HTTP errors, such as a rejected key or a bad id format, are reported as FETCH_ERROR, not
        // as a connection problem.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            messageCls.setMessage(NETWORK_ERROR);
        } else {
            messageCls.setMessage(FETCH_ERROR);
        }
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
