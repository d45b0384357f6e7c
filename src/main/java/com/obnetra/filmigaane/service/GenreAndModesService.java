/*
 * Loads the genre and mode list from the remote service and broadcasts the result on the app-wide
 * event bus. The caller constructs the service with a post body and an id, then calls getResponse.
 * Retrofit answers through the success or failure callbacks on this instance. A container with a
 * non-empty genre list is posted as-is. Anything else posts the single MessageCls held by this
 * service, carrying the text "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.GenerModesContainer;
import com.obnetra.entities.post.GenreModesPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.GrideLagenderyFilmsGenerEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GenreAndModesService implements Callback<GenerModesContainer> {
    long uniqueRequestId;
    GenreModesPost genreModesPost;
    MessageCls messageCls;
    public GenreAndModesService(GenreModesPost genreModesPost, long uniqueRequestID) {
        this.uniqueRequestId=uniqueRequestID;
        this.genreModesPost=genreModesPost;
        // The long id is cast to int, which keeps only its low 32 bits; for example 4294967296L
        // becomes 0.
        messageCls = new MessageCls((int) uniqueRequestId);
    }
    public void getResponse(){
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("http://media-api.example/api/v1/sp/").
                build();
        GrideLagenderyFilmsGenerEndPoint grideLagenderyFilmsGenerEndPoint=restAdapter.create(GrideLagenderyFilmsGenerEndPoint.class);
        grideLagenderyFilmsGenerEndPoint=restAdapter.create(GrideLagenderyFilmsGenerEndPoint.class);
        // Starts the asynchronous request, passing this instance so Retrofit can deliver the
        // answer to success or failure.
        grideLagenderyFilmsGenerEndPoint.getGenreModesList("Genre",genreModesPost,this);
    }
    @Override
    public void success(GenerModesContainer generModesContainer, Response response) {


        // The chained checks stop at the first null, so a body with no response or no genre list
        // reaches the error branch instead of throwing.
        if (generModesContainer != null && generModesContainer.getResponse() != null && generModesContainer.getResponse().getGenre()!= null && generModesContainer.getResponse().getGenre().size()>0) {
            ObnetraFilmiGaaneApp.getEventBus().post(generModesContainer);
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
