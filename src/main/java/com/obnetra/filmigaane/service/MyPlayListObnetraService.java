/*
 * Fetches the user's playlist from the portal API and posts the outcome on the application event
 * bus. A caller supplies the MyPlayListObnetra request body and a request id, then calls
 * getResponse. Retrofit answers asynchronously through success or failure on this object. A
 * non-empty playlist is broadcast as the container, and every other outcome broadcasts the shared
 * MessageCls with "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.MyPlayListObnetraContainer;
import com.obnetra.entities.post.MyPlayListObnetra;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.MyPlayListObnetraEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyPlayListObnetraService implements Callback<MyPlayListObnetraContainer> {
    MyPlayListObnetra myPlayListObnetra;
    long uniqueRequestId;
    /**
     * Reused for both error paths, tagged with the request id passed to the constructor.
     */
    MessageCls messageCls;

    public MyPlayListObnetraService(MyPlayListObnetra myPlayListObnetra, long uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.myPlayListObnetra = myPlayListObnetra;
        // The long request id is narrowed to int because MessageCls takes an int.
        messageCls = new MessageCls((int) uniqueRequestId);

    }

    public void getResponse() {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("http://songs-portal.example/ObnetraAPI/api/v1/sp/").build();
        MyPlayListObnetraEndPoint myPlayListObnetraEndPoint = restAdapter.create(MyPlayListObnetraEndPoint.class);
        myPlayListObnetraEndPoint = restAdapter.create(MyPlayListObnetraEndPoint.class);
        // "Playlist" selects the portal operation. The call returns immediately, and the result
        // arrives in success or failure.
        myPlayListObnetraEndPoint.getResponseArray("Playlist", myPlayListObnetra, this);
    }

    @Override
    public void success(MyPlayListObnetraContainer myPlayListObnetraContainer, Response response) {
        // Only a playlist with one or more entries is posted. For example, a reply with an empty
        // playlist is treated the same as a network failure.
        if (myPlayListObnetraContainer != null && myPlayListObnetraContainer.getResponse() != null && myPlayListObnetraContainer.getResponse().getMyPlayListObnetra() != null && myPlayListObnetraContainer.getResponse().getMyPlayListObnetra().size() > 0) {
            ObnetraFilmiGaaneApp.getEventBus().post(myPlayListObnetraContainer);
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
