/*
 * Asks the YouTube Data API search resource for videos related to videoId and posts the result on
 * the event bus. getVideoList starts the asynchronous call with this object as the callback.
 * success posts the items list itself rather than its container. A null container or null items
 * posts FETCH_ERROR, and failures post a network or fetch message chosen by the error kind.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.suggested.VideoListRootContainer;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.SuggestedVideosEndPoint;
import com.obnetra.filmigaane.presenter.ISuggestedVideosPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SuggestedVideosService implements Callback<VideoListRootContainer> {

    /**
     * These are user-visible texts carried by the MessageCls on failure.
     */
    final String FETCH_ERROR = "Unable to fetch suggested videos";
    final String NETWORK_ERROR = "Internet connection is not available";
    private final ISuggestedVideosPresenter suggestedVideosPresenter;
    private final String videoId;
    private final int requestId;
    /**
     * Built once with requestId, so every failure posted by this instance carries that id.
     */
    private final MessageCls messageCls;

    public SuggestedVideosService(ISuggestedVideosPresenter suggestedVideosPresenter, String videoId, int requestId) {
        this.suggestedVideosPresenter = suggestedVideosPresenter;
        this.videoId = videoId;
        this.requestId = requestId;
        messageCls = new MessageCls(requestId);
    }

    public void getVideoList() {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("https://www.googleapis.com/youtube/v3/").
                build();
        SuggestedVideosEndPoint suggestedVideosEndPoint = restAdapter.create(SuggestedVideosEndPoint.class);
        // order and channelid are left out (null), so YouTube ranks the related videos by relevance.
        suggestedVideosEndPoint.getVideoList("search", "snippet", videoId, null, "video", 20, "YOUR_YOUTUBE_API_KEY", null, this);
    }

    @Override
    public void success(VideoListRootContainer videoListRootContainer, Response response) {
        // Only null is rejected, so an empty items list is still posted as a result, unlike the
        // list services that treat empty as an error.
        if (videoListRootContainer != null && videoListRootContainer.getItems() != null) {
            // Subscribers receive the List of items, not VideoListRootContainer.
            ObnetraFilmiGaaneApp.getEventBus().post(videoListRootContainer.getItems());
        } else {
            messageCls.setMessage(FETCH_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // NETWORK covers connection failures. HTTP errors, quota rejections and parse errors all
        // become FETCH_ERROR.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            messageCls.setMessage(NETWORK_ERROR);
        } else {
            messageCls.setMessage(FETCH_ERROR);
        }
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
