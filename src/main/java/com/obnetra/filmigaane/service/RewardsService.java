/*
 * Fetches the user's rewards ("UserRewards") for a RewardsPost and publishes the outcome on the
 * event bus. getRewards starts the asynchronous call with this object as the callback. A container
 * holding at least one reward is posted whole; an empty or missing list and every failure post
 * MessageCls "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.RewardsContainer;
import com.obnetra.entities.post.RewardsPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.RewardsEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RewardsService implements Callback<RewardsContainer> {
    RewardsPost rewardsPost;
    MessageCls messageCls;

    public RewardsService(RewardsPost rewardsPost) {
        this.rewardsPost = rewardsPost;
        // RewardsPresenter is given no request id and compares failures against 0.
        messageCls = new MessageCls(0);
    }

    public void getRewards() {
        // A fresh adapter and OkHttpClient are built for each call.
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("http://songs-portal.example/ObnetraAPI/api/v1/sp/").build();
        RewardsEndPoint rewardsEndPoint = restAdapter.create(RewardsEndPoint.class);
        rewardsEndPoint.getRewardsList("UserRewards", rewardsPost, this);
    }

    @Override
    public void success(RewardsContainer rewardsContainer, Response response) {
        // An empty rewards list is treated like a failed request.
        if (rewardsContainer != null && rewardsContainer.getResponse() != null && rewardsContainer.getResponse().getUserRewards() != null && rewardsContainer.getResponse().getUserRewards().size() > 0) {
            ObnetraFilmiGaaneApp.getEventBus().post(rewardsContainer);
        } else {
            messageCls.setMessage("Error");
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Every error kind gets the same "Error" text.
        messageCls.setMessage("Error");
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
