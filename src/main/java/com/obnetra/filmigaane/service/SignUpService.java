/*
 * Sends a sign-up request and publishes the result on the event bus. getSignUpResponse posts the
 * SignUPPost body asynchronously with this object as the callback. A container with at least one
 * SignUp entry is posted whole; otherwise, and on any failure, MessageCls "Error" is posted.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.SignUpContainer;
import com.obnetra.entities.post.SignUPPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.SignUpEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SignUpService implements Callback<SignUpContainer> {
    SignUPPost signUP;
    long uniqueRequestId;
    MessageCls messageCls;

    public SignUpService(SignUPPost signUP, long uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.signUP = signUP;
        // Narrowing keeps only the low 32 bits of the long id.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getSignUpResponse() {
        // This endpoint uses HTTPS, while PlayListVideoListService and RewardsService call the
        // same path over plain HTTP.
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("https://songs-portal.example/ObnetraAPI/api/v1/sp/").build();
        SignUpEndPoint signUpInterface = restAdapter.create(SignUpEndPoint.class);
        signUpInterface.getResponseArray("SignUp", signUP, this);
    }

    @Override
    public void success(SignUpContainer signUpContainer, Response response) {
        // The views read the first entry of the list, so an empty list is reported as a failure.
        if (signUpContainer != null && signUpContainer.getSignUp() != null && signUpContainer.getSignUp().size() > 0) {
            // The whole container is posted, so subscribers pick out the first entry themselves.
            ObnetraFilmiGaaneApp.getEventBus().post(signUpContainer);
        } else {
            messageCls.setMessage("Error");
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Network, HTTP and parse errors all look alike to subscribers.
        messageCls.setMessage("Error");
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
