/*
 * Fetches a playlist's videos and reports the result only through the app's event bus. The caller
 * constructs it with the request body and an id, then calls getResponse. Retrofit runs the call
 * and answers through success or failure. A container with at least one video is posted as it is;
 * every other outcome posts the shared MessageCls with the text "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.PlayListVideoContainer;
import com.obnetra.entities.post.PlayListVideoList;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.PlayListVideoListEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayListVideoListService implements Callback<PlayListVideoContainer> {
    PlayListVideoList playListVideoList;
    long uniqueRequestId;
    MessageCls messageCls;

    public PlayListVideoListService(PlayListVideoList playListVideoList, long uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.playListVideoList = playListVideoList;
        // The long id is narrowed to int, which keeps its low 32 bits: 4294967297L becomes 1.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getResponse() {
        // A new RestAdapter and OkHttpClient are built on every call.
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("http://songs-portal.example/ObnetraAPI/api/v1/sp/").build();
        PlayListVideoListEndPoint playListVideoListEndPoint = restAdapter.create(PlayListVideoListEndPoint.class);
        // The call is asynchronous, with this object as the callback.
        playListVideoListEndPoint.getResponseArray("PlayListVideo", playListVideoList, this);
    }

    @Override
    public void success(PlayListVideoContainer playListVideoContainer, Response response) {
        // The whole chain must be non-null and the list non-empty, so an empty playlist reaches
        // subscribers as the same "Error" as a failed request.
        if (playListVideoContainer != null && playListVideoContainer.getResponse() != null && playListVideoContainer.getResponse().getPlayListVideo() != null && playListVideoContainer.getResponse().getPlayListVideo().size() > 0) {
            ObnetraFilmiGaaneApp.getEventBus().post(playListVideoContainer);
        } else {
            messageCls.setMessage("Error");
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        messageCls.setMessage("Error");
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
