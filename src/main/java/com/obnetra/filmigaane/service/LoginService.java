/*
 * Sends a login request to the portal API and broadcasts the outcome on the application event bus.
 * The caller builds the service with a LoginPost and request id and calls getLoginResponse, after
 * which Retrofit calls success or failure on this object. A reply with at least one login entry is
 * posted as the container. Anything else posts the shared MessageCls with "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.LoginContainer;
import com.obnetra.entities.post.LoginPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.LoginEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginService implements Callback<LoginContainer> {
    LoginPost login;
    long uniqueRequestId;
    MessageCls messageCls;

    public LoginService(LoginPost login, long uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.login = login;
        // The long id is narrowed to int for MessageCls.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getLoginResponse() {
        // This base address uses HTTPS, while the other portal services in this package use HTTP.
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("https://songs-portal.example/ObnetraAPI/api/v1/sp/").build();
        LoginEndPoint signInInterface = restAdapter.create(LoginEndPoint.class);
        signInInterface.getResponseArray("Login", login, this);
    }

    @Override
    public void success(LoginContainer loginContainer, Response response) {

        // The container is posted only when the login list holds at least one entry. An empty list
        // is broadcast as "Error", just like a transport failure.
        if (loginContainer != null && loginContainer.getResponse() != null && loginContainer.getResponse().getLogin() != null && loginContainer.getResponse().getLogin().size() > 0) {
            ObnetraFilmiGaaneApp.getEventBus().post(loginContainer);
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
