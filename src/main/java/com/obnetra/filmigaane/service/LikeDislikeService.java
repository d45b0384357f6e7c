/*
 * Sends a like or dislike rating for one YouTube video through the YouTube Data API videos rate
 * call, using an OAuth access token supplied by the caller. getVideoLikeDislike first checks
 * connectivity. It then either sends the request asynchronously or immediately posts a network
 * error. An accepted rating is reported to the presenter as true, and every failure is posted on
 * the application event bus as a MessageCls carrying one of two fixed messages. The presenter
 * therefore never receives a false status from this class.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.LikeDislikeEndPoint;
import com.obnetra.filmigaane.presenter.LikeDislikePresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;
import com.obnetra.filmigaane.utilities.Utilities;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LikeDislikeService implements Callback<String> {
    /**
     * Used when the device is offline and for the HTTP and NETWORK error kinds.
     */
    final String NETWORK_ERROR = "Internet connection is not available";
    /**
     * Used for replies other than 204 and for the conversion, unexpected and unclassified error
     * kinds.
     */
    final String FETCH_ERROR = "Unable to like/dislike this youtube video";
    private final LikeDislikePresenter likeDislikePresenter;
    private final String youtubeId;
    private final int requestId;
    private final String accessToken;
    private final MessageCls messageCls;
    private final Utilities mUtilities;
    /**
     * Passed unchanged to the endpoint as the rating argument.
     */
    String rating;

    public LikeDislikeService(LikeDislikePresenter likeDislikePresenter, String youtubeId, String accessToken, int requestId,String rating) {
        this.likeDislikePresenter = likeDislikePresenter;
        this.youtubeId = youtubeId;
        this.requestId = requestId;
        this.accessToken = accessToken;
        this.rating = rating;
        messageCls = new MessageCls(requestId);
        // Utilities is built from the presenter's context, so the presenter must already supply a
        // context when this service is constructed.
        mUtilities = new Utilities(likeDislikePresenter.getContext());
    }

    public void getVideoLikeDislike() {
        // When offline, no request is made and the error goes straight to the event bus. The
        // presenter gets no callback in that case.
        if (mUtilities.isOnline()) {
            RestAdapter restAdapter=new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("https://www.googleapis.com/youtube/v3/videos").build();
            LikeDislikeEndPoint likeDislikeEndPoint = restAdapter.create(LikeDislikeEndPoint.class);
            // Arguments reach the endpoint in order: operation name, an empty string, video id,
            // rating, client id and access token.
            likeDislikeEndPoint.setVideoLikeDislike("rate", "", youtubeId, rating, "YOUR_CLIENT_ID.apps.googleusercontent.com", accessToken, this);
        } else {
            messageCls.setMessage(NETWORK_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }

    }

    @Override
    public void success(String body, Response response) {
        // 204 No Content means the rating was accepted
        if (response.getStatus() == 204) {
            likeDislikePresenter.onReceivedLikeDislikeStatus(true);
        } else {
            messageCls.setMessage(FETCH_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Maps Retrofit error kinds to messages. HTTP (a non-success status) and NETWORK (an I/O
        // failure) become NETWORK_ERROR. CONVERSION, UNEXPECTED and any other kind become
        // FETCH_ERROR.
        if (error.getKind() == RetrofitError.Kind.CONVERSION) {
            messageCls.setMessage(FETCH_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        } else if (error.getKind() == RetrofitError.Kind.HTTP) {
            messageCls.setMessage(NETWORK_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        } else if (error.getKind() == RetrofitError.Kind.NETWORK) {
            messageCls.setMessage(NETWORK_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        } else if (error.getKind() == RetrofitError.Kind.UNEXPECTED) {
            messageCls.setMessage(FETCH_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        } else {
            messageCls.setMessage(FETCH_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }
}
