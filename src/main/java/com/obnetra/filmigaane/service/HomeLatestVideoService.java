/*
 * Loads one page of the latest videos for the home screen and reports the outcome to the home
 * presenter. getLatestVideos builds a post body with null credentials and a page number, then
 * sends it with this object as the Retrofit callback. A non-null container goes to
 * onLatestVideoReceived, and a null body or a failed call goes to onFailure with the shared
 * MessageCls set to "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.LatestVideoContainer;
import com.obnetra.entities.post.LatestVideoListPost;
import com.obnetra.entities.post.LatestVideoListSP;
import com.obnetra.filmigaane.network.HomeListEndPoint;
import com.obnetra.filmigaane.presenter.IHomePresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeLatestVideoService implements Callback<LatestVideoContainer> {

    private final IHomePresenter homePresenter;
    MessageCls messageCls;

    public HomeLatestVideoService(IHomePresenter homePresenter, int requestID) {

        this.homePresenter = homePresenter;
        // The request id is stored only inside MessageCls, so it reaches the presenter only on the
        // failure path.
        messageCls = new MessageCls(requestID);
    }

    public void getLatestVideos(int pageNo)
    {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("http://media-api.example/api/v1/sp/").
                build();
        HomeListEndPoint latestVideosEndPoint =restAdapter.create(HomeListEndPoint.class);
        LatestVideoListPost latestVideoListPost = new LatestVideoListPost();
        // All four credential fields are null, so the request is sent without a token, user name,
        // password or device id.
        latestVideoListPost.setDBToken(null);
        latestVideoListPost.setDeviceId(null);
        latestVideoListPost.setUserName(null);
        latestVideoListPost.setPassword(null);
        LatestVideoListSP latestVideoListSP = new LatestVideoListSP();
        // The page number is sent as text; for example page 3 becomes "3". No range check is made,
        // so 0 or a negative page is sent unchanged.
        latestVideoListSP.setPageNo(String.valueOf(pageNo));
        latestVideoListPost.setSPParameters(latestVideoListSP);
        latestVideosEndPoint.getLatestVideoList("LatestVideoData",latestVideoListPost,this);
    }

    @Override
    public void success(LatestVideoContainer latestVideoContainer, Response response) {
        // Only a null container counts as an error here; a container with a null or empty response
        // is still passed on as data.
        if(latestVideoContainer!=null)
            homePresenter.onLatestVideoReceived(latestVideoContainer);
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
