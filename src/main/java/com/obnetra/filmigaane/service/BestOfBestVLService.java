/*
 * Fetches the best-of-best video list and passes the result to an IBestOfBestPresenter. The
 * constructor stores the presenter, the caller's VideoListPost and the request id, and builds the
 * one MessageCls used for errors. getResponse starts the Retrofit call under the "bestofbestvideo"
 * name with this object as callback. A container whose video list is non-null and non-empty goes
 * to onBestofBestReceived; a null link, an empty list or a transport failure goes to onFailure
 * with "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.BestOfBestContainer;
import com.obnetra.entities.post.VideoListPost;
import com.obnetra.filmigaane.network.BestOfBestVLEndPoint;
import com.obnetra.filmigaane.presenter.IBestOfBestPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BestOfBestVLService implements Callback<BestOfBestContainer> {
    IBestOfBestPresenter bestOfBestPresenter;
    long uniqueRequestId;
    VideoListPost videoList;
    MessageCls messageCls;

    public BestOfBestVLService(IBestOfBestPresenter iBestOfBestPresenter,
                               VideoListPost videoListPost, long requestId) {
        this.bestOfBestPresenter = iBestOfBestPresenter;
        this.uniqueRequestId = requestId;
        this.videoList = videoListPost;
        // The long id is cast to int for MessageCls, keeping its low 32 bits, so 4294967299L
        // becomes 3.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getResponse() {
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/v1/sp/");
        RestAdapter adapter = builder.build();
        // Create an instance of our BestOfBest API interface.
        BestOfBestVLEndPoint bestOfBestEndPoint = adapter
                .create(BestOfBestVLEndPoint.class);
        // The stored body is sent as given; this class does not fill in or change any of its
        // fields.
        bestOfBestEndPoint.getResponseArray("bestofbestvideo", videoList, this);
    }

    @Override
    public void success(BestOfBestContainer bestOfBestContainer, Response response) {
        // Requiring at least one entry means the presenter's success path never sees an empty
        // list.
        if (bestOfBestContainer != null && bestOfBestContainer.getResponse() != null && bestOfBestContainer.getResponse().getBestofbestvideo() != null
                && bestOfBestContainer.getResponse().getBestofbestvideo()
                .size() > 0) {
            bestOfBestPresenter.onBestofBestReceived(bestOfBestContainer);

        } else {
            messageCls.setMessage("Error");
            bestOfBestPresenter.onFailure(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // The RetrofitError is not inspected, so network, HTTP and parsing failures all reach the
        // presenter as the same "Error" message.
        messageCls.setMessage("Error");
        bestOfBestPresenter.onFailure(messageCls);
    }
}
