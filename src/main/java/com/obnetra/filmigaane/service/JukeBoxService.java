/*
 * Requests the jukebox list from the remote service and posts the outcome on the app-wide event
 * bus. A caller constructs the service with a post body and an id, then calls getResponse, and
 * Retrofit later calls success or failure on this same object. A container with at least one
 * jukebox entry is posted whole. An empty or absent list, or any failed call, posts the shared
 * MessageCls with the text "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.JukeBoxContainer;
import com.obnetra.entities.post.JukeboxListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.GrideLagenderyFilmsGenerEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class JukeBoxService implements Callback<JukeBoxContainer> {
    long uniqueRequestId;
    JukeboxListPost jukeboxListPost;
    MessageCls messageCls;
    public JukeBoxService(JukeboxListPost jukeboxListPost, long uniqueRequestID) {
        this.uniqueRequestId=uniqueRequestID;
        this.jukeboxListPost=jukeboxListPost;
        // Casting the long id to int keeps its low 32 bits only; for example 4294967303L becomes
        // 7.
        messageCls = new MessageCls((int) uniqueRequestId);
    }
    public void getResponse(){
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("http://media-api.example/api/v1/sp/").
                build();
        GrideLagenderyFilmsGenerEndPoint grideLagenderyFilmsGenerEndPoint=restAdapter.create(GrideLagenderyFilmsGenerEndPoint.class);
        grideLagenderyFilmsGenerEndPoint=restAdapter.create(GrideLagenderyFilmsGenerEndPoint.class);
        // Sends the request asynchronously; this method returns before any answer arrives.
        grideLagenderyFilmsGenerEndPoint.getJukeboxList("JukeboxList",jukeboxListPost,this);
    }
    @Override
    public void success(JukeBoxContainer jukeBoxContainer, Response response) {


        // The chained null checks run left to right, so a body missing its response or list falls
        // to the error branch instead of throwing.
        if (jukeBoxContainer != null && jukeBoxContainer.getResponse() != null && jukeBoxContainer.getResponse().getJukeboxList()!= null && jukeBoxContainer.getResponse().getJukeboxList().size()>0) {
            ObnetraFilmiGaaneApp.getEventBus().post(jukeBoxContainer);
        }else{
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
