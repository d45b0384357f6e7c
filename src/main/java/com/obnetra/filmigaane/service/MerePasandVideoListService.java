/*
 * Fetches the "Mere Pasand" artist video list from the portal API and broadcasts the outcome on
 * the application event bus. The caller constructs the service with a post body and request id,
 * then calls getResponse, which sends the request asynchronously with this object as the Retrofit
 * callback. When the reply contains at least one entry, success posts the whole container.
 * Otherwise success, like failure, posts the shared MessageCls set to "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.MerePasandVideoListContainer;
import com.obnetra.entities.post.MerePasandVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.LagenderyFilmsGenerJukeboxVideoListEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MerePasandVideoListService implements Callback<MerePasandVideoListContainer> {
    MerePasandVideoListPost merePasandVideoListPost;
    long uniqueRequestId;
    /**
     * A single instance carries the request id and is reused for every error this service posts.
     */
    MessageCls messageCls;

    public MerePasandVideoListService(MerePasandVideoListPost merePasandVideoListPost, long uniqueRequestId) {
        this.uniqueRequestId=uniqueRequestId;
        this.merePasandVideoListPost=merePasandVideoListPost;
        // MessageCls takes an int, so the long request id is narrowed with a cast.
        messageCls=new MessageCls((int)uniqueRequestId);
    }

    public void getResponse() {
        RestAdapter restAdapter= new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("http://songs-portal.example/ObnetraAPI/api/v1/sp/").build();
        LagenderyFilmsGenerJukeboxVideoListEndPoint merePasandVideoListEndPoint=restAdapter.create(LagenderyFilmsGenerJukeboxVideoListEndPoint.class);
        merePasandVideoListEndPoint=restAdapter.create(LagenderyFilmsGenerJukeboxVideoListEndPoint.class);
        // "ArtistVideoMeriPasand" selects the portal operation. The method lives on the jukebox
        // endpoint interface shared with other video list services.
        merePasandVideoListEndPoint.getMerePasandVideoList("ArtistVideoMeriPasand",merePasandVideoListPost,this);
    }

    @Override
    public void success(MerePasandVideoListContainer merePasandVideoListContainer, Response response) {
        // Posting the container requires a non-null response whose ArtistVideoMeriPasand list has
        // at least one element. A null body, a null list or an empty list all broadcast "Error".
        if (merePasandVideoListContainer != null && merePasandVideoListContainer.getResponse() != null && merePasandVideoListContainer.getResponse().getArtistVideoMeriPasand()!=null&&merePasandVideoListContainer.getResponse().getArtistVideoMeriPasand().size()>0) {
            ObnetraFilmiGaaneApp.getEventBus().post(merePasandVideoListContainer);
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
