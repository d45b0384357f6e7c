/*
 * Fetches the category data for the home screen's right section and delivers it to the home
 * presenter. The constructor stores the presenter and creates a MessageCls with the request id.
 * gerRightSectionData sends a request whose credential fields are null, with this object as the
 * Retrofit callback. A container with a non-null response goes to onRightSectionDataReceived. Any
 * other result, or a failed call, goes to onFailure with the text "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.RightAreaContainer;
import com.obnetra.entities.post.Common;
import com.obnetra.filmigaane.network.HomeListEndPoint;
import com.obnetra.filmigaane.presenter.IHomePresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeRightSectionListService implements Callback<RightAreaContainer> {
    MessageCls messageCls;
    private IHomePresenter homePresenter;
    private int uniqueRequestId;

    public HomeRightSectionListService(IHomePresenter homePresenter, int uniqueRequestID) {
        this.homePresenter = homePresenter;
        this.uniqueRequestId = uniqueRequestID;
        messageCls = new MessageCls(uniqueRequestId);
    }

    public void gerRightSectionData(){
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("http://media-api.example/api/v1/sp/").
                build();
        HomeListEndPoint homeListEndPoint =restAdapter.create(HomeListEndPoint.class);
        // Token, user name, password and device id are all null, so the request is sent without
        // credentials.
        Common common = new Common();
        common.setDBToken(null);
        common.setUserName(null);
        common.setPassword(null);
        common.setDeviceId(null);
        homeListEndPoint.getRightAreaList("categories",common,this);
    }

    @Override
    public void success(RightAreaContainer rightAreaContainer, Response response) {
        // Only the container and its response are null-checked, so empty category data still
        // reaches the presenter as a success.
        if(rightAreaContainer!=null && rightAreaContainer.getResponse() != null)
            homePresenter.onRightSectionDataReceived(rightAreaContainer);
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
