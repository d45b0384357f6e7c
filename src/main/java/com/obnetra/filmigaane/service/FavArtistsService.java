/*
 * Fetches the full artist list and announces the result on the application's event bus.
 * getAllArtistsList sends a Common body under the "AllArtists" name and registers this object as
 * the Retrofit callback. Any non-null AllArtistsContainer is posted as is, with no check of its
 * contents. A null body, or any transport failure, posts the MessageCls built in the constructor
 * and marked "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.AllArtistsContainer;
import com.obnetra.entities.post.Common;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.FavArtistsEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavArtistsService implements Callback<AllArtistsContainer> {
    private long uniqueRequestId;
    MessageCls messageCls;

    public FavArtistsService(long uniqueId) {
        this.uniqueRequestId = uniqueId;
        // The id is narrowed to int, keeping only its low 32 bits, so 4294967301L is reported as
        // 5.
        messageCls = new MessageCls((int) uniqueRequestId);
    }


    public void getAllArtistsList() {
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/v1/sp/");
        RestAdapter adapter = builder.build();
        // Create an instance of our FavArtists API interface.
        FavArtistsEndPoint favArtistsEndpoint = adapter
                .create(FavArtistsEndPoint.class);

        // All credential fields are set to null, so the list is requested without login or device
        // data.
        Common favArtistPost = new Common();
        favArtistPost.setDBToken(null);
        favArtistPost.setUserName(null);
        favArtistPost.setPassword(null);
        favArtistPost.setDeviceId(null);
        favArtistsEndpoint.getFavArtistsList("AllArtists", favArtistPost, this);
    }

    @Override
    public void success(AllArtistsContainer allArtistsContainer,
                        Response response) {
        // Only the outer container is checked, unlike most services here, so a container with a
        // null response or an empty list is still posted as a success.
        if (allArtistsContainer != null) {
            ObnetraFilmiGaaneApp.getEventBus().post(allArtistsContainer);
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
