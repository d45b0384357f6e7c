/*
 * Fetches the video list for a film and posts the result on the app-wide event bus. The caller
 * passes the post body and a request id to the constructor, then calls getResponse. Retrofit then
 * calls back success or failure on this instance. Only a container whose video list holds at least
 * one entry is posted as data. Every other outcome posts the same MessageCls instance, carrying
 * the constructor's id and the text "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.FilmVideoListContainer;
import com.obnetra.entities.post.FilmVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.LagenderyFilmsGenerJukeboxVideoListEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FilmVideoListService implements Callback<FilmVideoListContainer> {
    long uniqueRequestId;
    FilmVideoListPost filmVideoListPost;
    MessageCls messageCls;
    public FilmVideoListService(FilmVideoListPost filmVideoListPost, long uniqueRequestID) {
        this.uniqueRequestId=uniqueRequestID;
        this.filmVideoListPost=filmVideoListPost;
        // The cast keeps only the low 32 bits of the long id, so large ids wrap; for example
        // 4294967298L gives 2.
        messageCls = new MessageCls((int) uniqueRequestId);
    }
    public void getResponse(){
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("http://media-api.example/api/v1/sp/").
                build();
        LagenderyFilmsGenerJukeboxVideoListEndPoint jukeboxVideoListEndPoint =restAdapter.create(LagenderyFilmsGenerJukeboxVideoListEndPoint.class);
        jukeboxVideoListEndPoint =restAdapter.create(LagenderyFilmsGenerJukeboxVideoListEndPoint.class);
        // Passes this object as the callback, so the answer arrives later in success or failure
        // and not as a return value.
        jukeboxVideoListEndPoint.getFilmsVideoList("FilmVideoList",filmVideoListPost,this);
    }
    @Override
    public void success(FilmVideoListContainer filmVideoListContainer, Response response) {


        // An empty list counts as a failure, so subscribers never receive a container with zero
        // videos from this path.
        if (filmVideoListContainer != null && filmVideoListContainer.getResponse() != null && filmVideoListContainer.getResponse().getFilmVideoList()!= null && filmVideoListContainer.getResponse().getFilmVideoList().size()>0) {
            ObnetraFilmiGaaneApp.getEventBus().post(filmVideoListContainer);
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
