/*
 * Requests the page count for the user's playlist from the portal API and posts the outcome on the
 * application event bus. The caller builds the service with a PageCountMyPlaylist body and request
 * id, then calls getResponse, which sends the request asynchronously with this object as the
 * callback. success posts the container when its page count list is non-empty. Every other outcome
 * posts the shared MessageCls with "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.PageCountMyPlayListContainer;
import com.obnetra.entities.post.PageCountMyPlaylist;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.PageCountMyPlayListEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PageCountMyPlayListService implements Callback<PageCountMyPlayListContainer> {
    PageCountMyPlaylist pageCountMyPlaylist;
    long uniqueRequestId;
    /**
     * Built once from the request id and reused by both error paths.
     */
    MessageCls messageCls;

    public PageCountMyPlayListService(PageCountMyPlaylist pageCountMyPlaylist, long uniqueRequestId) {
        this.uniqueRequestId=uniqueRequestId;
        this.pageCountMyPlaylist=pageCountMyPlaylist;
        // The long id is narrowed with a cast for MessageCls, which takes an int.
        messageCls=new MessageCls((int)uniqueRequestId);

    }

    public void getResponse() {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("http://songs-portal.example/ObnetraAPI/api/v1/sp/").build();
        PageCountMyPlayListEndPoint pageCountMyPlayListEndPoint = restAdapter.create(PageCountMyPlayListEndPoint.class);
        pageCountMyPlayListEndPoint=restAdapter.create(PageCountMyPlayListEndPoint.class);
        // "PlayListPageCount" selects the portal operation. The reply is delivered later to
        // success or failure.
        pageCountMyPlayListEndPoint.getResponseArray("PlayListPageCount", pageCountMyPlaylist, this);
    }

    @Override
    public void success(PageCountMyPlayListContainer pageCountMyPlayList, Response response) {
        // The count is posted only when the PlayListPageCount list exists and holds at least one
        // element. An empty list is reported as "Error".
        if (pageCountMyPlayList != null && pageCountMyPlayList.getResponse() != null && pageCountMyPlayList.getResponse().getPlayListPageCount()!=null&&pageCountMyPlayList.getResponse().getPlayListPageCount().size()>0) {
            ObnetraFilmiGaaneApp.getEventBus().post(pageCountMyPlayList);
        }else {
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
