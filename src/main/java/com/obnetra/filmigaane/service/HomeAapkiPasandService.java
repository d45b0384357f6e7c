/*
 * Fetches the home screen's preference list and hands the result straight to the home presenter
 * instead of the event bus. The constructor stores the presenter and builds a MessageCls tagged
 * with the request id. gerAapkiPasandData sends a request whose credential fields are all null,
 * with this object as the Retrofit callback. A container with a non-null response goes to
 * onAppkiPasandDataReceived, and anything else goes to onFailure.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.AapkiPasandContainer;
import com.obnetra.entities.post.Common;
import com.obnetra.filmigaane.network.HomeListEndPoint;
import com.obnetra.filmigaane.presenter.IHomePresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeAapkiPasandService implements Callback<AapkiPasandContainer> {
    MessageCls messageCls;
    private IHomePresenter homePresenter;
    private int uniqueRequestId;

    public HomeAapkiPasandService(IHomePresenter homePresenter, int uniqueRequestID) {
        this.homePresenter = homePresenter;
        this.uniqueRequestId = uniqueRequestID;
        messageCls = new MessageCls(uniqueRequestId);
    }

    public void gerAapkiPasandData(){
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("http://media-api.example/api/v1/sp/").
                build();
        HomeListEndPoint homeListEndPoint =restAdapter.create(HomeListEndPoint.class);
        // Token, user name, password and device id are all set to null, so the request carries no
        // credentials.
        Common common = new Common();
        common.setDBToken(null);
        common.setUserName(null);
        common.setPassword(null);
        common.setDeviceId(null);
        homeListEndPoint.getAppkiPasandList("ApkiPasandList",common,this);
    }

    @Override
    public void success(AapkiPasandContainer aapkiPasandContainer, Response response) {
        // Only the container and its response are checked, so an empty list inside the response is
        // still passed to the presenter as data.
        if(aapkiPasandContainer!=null && aapkiPasandContainer.getResponse() != null)
        homePresenter.onAppkiPasandDataReceived(aapkiPasandContainer);
        else{
            messageCls.setMessage("Error");
            homePresenter.onFailure(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        messageCls.setMessage("Error");
        homePresenter.onFailure(messageCls);
    }
}
