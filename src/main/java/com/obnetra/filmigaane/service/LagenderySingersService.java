/*
 * Fetches the legendary singers list from the portal API and posts the outcome on the application
 * event bus. The caller constructs the service with a post body and request id, then calls
 * getResponse. Retrofit delivers the reply asynchronously to success or failure on this same
 * object. A non-empty list is posted as the whole container, and every other outcome posts the
 * shared MessageCls with "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.LegendarySingersContainer;
import com.obnetra.entities.post.LegendarySingersPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.GrideLagenderyFilmsGenerEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LagenderySingersService implements Callback<LegendarySingersContainer> {
    LegendarySingersPost legendarySingersPost;
    long uniqueRequestId;
    /**
     * A single instance is reused for both error paths. Its message is set just before each post.
     */
    MessageCls messageCls;

    public LagenderySingersService(LegendarySingersPost legendarySingersPost, long uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.legendarySingersPost = legendarySingersPost;
        // The request id is narrowed to int because MessageCls takes an int.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getResponse() {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("http://songs-portal.example/ObnetraAPI/api/v1/sp/").build();

        GrideLagenderyFilmsGenerEndPoint legendaryEndPoint = restAdapter.create(GrideLagenderyFilmsGenerEndPoint.class);
        legendaryEndPoint = restAdapter.create(GrideLagenderyFilmsGenerEndPoint.class);
        // "Legendary" selects the portal operation. The reply comes back later through this
        // object's success or failure.
        legendaryEndPoint.getLegendaryaList("Legendary", legendarySingersPost, this);
    }

    @Override
    public void success(LegendarySingersContainer legendarySingersContainer, Response response) {
        // The container is posted only when the legendary list exists and has at least one entry.
        // For example, a reply with zero singers is broadcast as "Error".
        if (legendarySingersContainer != null && legendarySingersContainer.getResponse() != null && legendarySingersContainer.getResponse().getLegendary() != null && legendarySingersContainer.getResponse().getLegendary().size() > 0) {
            ObnetraFilmiGaaneApp.getEventBus().post(legendarySingersContainer);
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
