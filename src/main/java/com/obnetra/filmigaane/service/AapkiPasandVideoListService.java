/*
 * Fetches the "AapkiPasandVideo" list from the remote API and reports the outcome on the
 * application's event bus instead of returning it to a caller. The constructor stores the request
 * body and builds one MessageCls tagged with the request id. getResponse then starts an
 * asynchronous Retrofit call with this object as its callback, so success or failure arrives
 * later. Only a container whose nested video list holds at least one item is posted; every other
 * outcome posts the same MessageCls marked "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.AapkiPasandVideoContainer;
import com.obnetra.entities.post.AapkiPasandVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.LagenderyFilmsGenerJukeboxVideoListEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AapkiPasandVideoListService implements
        Callback<AapkiPasandVideoContainer> {
    long uniqueRequestId;
    MessageCls messageCls;
    AapkiPasandVideoListPost aapkiPasandVideoListPost;

    public AapkiPasandVideoListService(AapkiPasandVideoListPost aapkiPasandVideoListPost, long uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.aapkiPasandVideoListPost = aapkiPasandVideoListPost;
        // The cast keeps only the low 32 bits of the id, so 4294967297L becomes 1 and listeners
        // matching on the id see the narrowed value.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getResponse() {
        // A fresh OkHttpClient and adapter are built on every call; nothing is reused between
        // requests.
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/v1/sp/");
        RestAdapter adapter = builder.build();
        LagenderyFilmsGenerJukeboxVideoListEndPoint aapkiPasandVideoListEndPoint = adapter
                .create(LagenderyFilmsGenerJukeboxVideoListEndPoint.class);
        aapkiPasandVideoListEndPoint.getAapkiPasandVideoList("AapkiPasandVideo", aapkiPasandVideoListPost, this);
    }

    @Override
    public void success(AapkiPasandVideoContainer aapkiPasandVideoContainer, Response response) {
        // Each link of the chain is null-checked before the next is read, so a body missing its
        // response or list takes the error branch instead of throwing, and an empty list counts as
        // an error too.
        if (aapkiPasandVideoContainer != null && aapkiPasandVideoContainer.getResponse() != null && aapkiPasandVideoContainer.getResponse().getAapkiPasandVideo() != null && aapkiPasandVideoContainer.getResponse().getAapkiPasandVideo().size() > 0) {
            ObnetraFilmiGaaneApp.getEventBus().post(aapkiPasandVideoContainer);
        } else {
            messageCls.setMessage("Error");
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // The same MessageCls instance is reused, so an error posted here carries the id fixed in
        // the constructor.
        messageCls.setMessage("Error");
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
