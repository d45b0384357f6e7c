/*
 * Fetches the jukebox video list from the portal API and broadcasts the outcome on the application
 * event bus. A caller builds the service with a prepared post body and request id, then calls
 * getResponse, which sends the request asynchronously and registers this object as the Retrofit
 * callback. Retrofit later calls either success or failure. Each of them posts either the whole
 * container or the shared MessageCls set to "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.JukeBoxVideoListContainer;
import com.obnetra.entities.post.JukeBoxVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.LagenderyFilmsGenerJukeboxVideoListEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class JukeBoxVideoListService implements Callback<JukeBoxVideoListContainer> {
    JukeBoxVideoListPost jukeBoxVideoListPost;
    long uniqueRequestId;
    /**
     * Built once per service instance from the request id, so every error this instance posts
     * carries the id the caller supplied.
     */
    MessageCls messageCls;

    public JukeBoxVideoListService(JukeBoxVideoListPost jukeBoxVideoListPost, long uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.jukeBoxVideoListPost = jukeBoxVideoListPost;
        // MessageCls takes an int, so the long id is narrowed with a cast.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getResponse() {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("http://songs-portal.example/ObnetraAPI/api/v1/sp/").build();

        LagenderyFilmsGenerJukeboxVideoListEndPoint jukeboxVideoListEndPoint = restAdapter.create(LagenderyFilmsGenerJukeboxVideoListEndPoint.class);
        jukeboxVideoListEndPoint = restAdapter.create(LagenderyFilmsGenerJukeboxVideoListEndPoint.class);
        // The first argument selects the portal operation. The call returns at once, and the reply
        // arrives later through success or failure.
        jukeboxVideoListEndPoint.getJukeboxVideoList("JukeboxVideoList", jukeBoxVideoListPost, this);
    }

    @Override
    public void success(JukeBoxVideoListContainer jukeBoxVideoListContainer, Response response) {

        // Only a reply holding at least one video is forwarded. A null body, a missing response, a
        // null list and an empty list all post the same error.
        if (jukeBoxVideoListContainer != null && jukeBoxVideoListContainer.getResponse() != null && jukeBoxVideoListContainer.getResponse().getJukeboxVideoList() != null && jukeBoxVideoListContainer.getResponse().getJukeboxVideoList().size() > 0) {
            ObnetraFilmiGaaneApp.getEventBus().post(jukeBoxVideoListContainer);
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
