/*
 * Requests a film list from the remote service and reports the outcome on the app-wide event bus.
 * A caller builds the service with a post body and a request id, then calls getResponse, and
 * Retrofit later answers through success or failure on this same object. A non-empty list is
 * posted as the whole container. An empty or missing result, or a failed call, posts the one
 * shared MessageCls with the text "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.FilmsListContainer;
import com.obnetra.entities.post.FilmsListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.GrideLagenderyFilmsGenerEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FilmListService implements Callback<FilmsListContainer> {
    long uniqueRequestId;
    FilmsListPost filmsListPost;
    MessageCls messageCls;
    public FilmListService(FilmsListPost filmsListPost, long uniqueRequestID) {
        this.uniqueRequestId=uniqueRequestID;
        this.filmsListPost=filmsListPost;
        // The id is narrowed to int for MessageCls, so only its low 32 bits survive; for example
        // 4294967297L becomes 1.
        messageCls = new MessageCls((int) uniqueRequestId);
    }
    public void getResponse(){
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("http://media-api.example/api/v1/sp/").
                build();
        GrideLagenderyFilmsGenerEndPoint grideLagenderyFilmsGenerEndPoint=restAdapter.create(GrideLagenderyFilmsGenerEndPoint.class);
        grideLagenderyFilmsGenerEndPoint=restAdapter.create(GrideLagenderyFilmsGenerEndPoint.class);
        // The call is asynchronous: this method returns at once and the answer comes back later
        // through success or failure.
        grideLagenderyFilmsGenerEndPoint.getFilmsList("FilmsList",filmsListPost,this);
    }
    @Override
    public void success(FilmsListContainer filmsListContainer, Response response) {


        // Each null check guards the next getter in the chain, so a body with no response or no
        // list takes the error branch instead of throwing.
        if (filmsListContainer != null && filmsListContainer.getResponse() != null && filmsListContainer.getResponse().getFilmsList()!= null && filmsListContainer.getResponse().getFilmsList().size()>0) {
            ObnetraFilmiGaaneApp.getEventBus().post(filmsListContainer);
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
