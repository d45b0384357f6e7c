/*
 * Fetches the data for the home screen's left section and hands it to the home presenter. The
 * constructor keeps the presenter and builds a MessageCls tagged with the request id.
 * gerLeftSectionData sends a request with all credentials null, with this object as the Retrofit
 * callback. A container with a non-null response goes to onLeftSectionDataReceived. A missing body
 * or response, or a failed call, goes to onFailure with the text "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.LeftAreaContainer;
import com.obnetra.entities.post.Common;
import com.obnetra.filmigaane.network.HomeListEndPoint;
import com.obnetra.filmigaane.presenter.IHomePresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeLeftSectionListService implements Callback<LeftAreaContainer> {
    MessageCls messageCls;
    private IHomePresenter homePresenter;
    private int uniqueRequestId;

    public HomeLeftSectionListService(IHomePresenter homePresenter, int uniqueRequestID) {
        this.homePresenter = homePresenter;
        this.uniqueRequestId = uniqueRequestID;
        messageCls = new MessageCls(uniqueRequestId);
    }

    public void gerLeftSectionData(){
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("http://media-api.example/api/v1/sp/").
                build();
        HomeListEndPoint homeListEndPoint =restAdapter.create(HomeListEndPoint.class);
        // Every field of Common is set to null, so the request body carries no token, user name,
        // password or device id.
        Common common = new Common();
        common.setDBToken(null);
        common.setUserName(null);
        common.setPassword(null);
        common.setDeviceId(null);
        homeListEndPoint.getDefaultArtistList("DefinedArtists",common,this);
    }

    @Override
    public void success(LeftAreaContainer leftAreaContainer, Response response) {
        // Checks only that the container and its response exist; the contents of the response are
        // not inspected before the presenter receives them.
        if(leftAreaContainer!=null && leftAreaContainer.getResponse() != null)
            homePresenter.onLeftSectionDataReceived(leftAreaContainer);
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
