/*
 * Requests the video list for a chosen genre or mode and publishes the outcome on the app-wide
 * event bus. The caller supplies a post body and a request id, then calls getResponse, which sends
 * the request with this object as the Retrofit callback. When the returned genre video list holds
 * at least one entry, the whole container is posted. Otherwise, and on any failed call, the
 * service posts its one MessageCls with the text "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.GenreVideoListContainer;
import com.obnetra.entities.post.GenreVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.LagenderyFilmsGenerJukeboxVideoListEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GenreAndModesVideoListService implements Callback<GenreVideoListContainer> {
    long uniqueRequestId;
    GenreVideoListPost genreVideoListPost;
    MessageCls messageCls;
    public GenreAndModesVideoListService(GenreVideoListPost genreVideoListPost, long uniqueRequestId) {
        this.uniqueRequestId=uniqueRequestId;
        this.genreVideoListPost=genreVideoListPost;
        // MessageCls takes an int, so the long id loses its high 32 bits; for example 4294967301L
        // becomes 5.
        messageCls = new MessageCls((int) uniqueRequestId);
    }
    public void getResponse(){
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("http://media-api.example/api/v1/sp/").
                build();
        LagenderyFilmsGenerJukeboxVideoListEndPoint lagenderyFilmsGenerJukeboxVideoListEndPoint =restAdapter.create(LagenderyFilmsGenerJukeboxVideoListEndPoint.class);
        lagenderyFilmsGenerJukeboxVideoListEndPoint =restAdapter.create(LagenderyFilmsGenerJukeboxVideoListEndPoint.class);
        // The result does not come back from this method; it arrives later in success or failure.
        lagenderyFilmsGenerJukeboxVideoListEndPoint.getGenreModesVideoList("GenreVideoList",genreVideoListPost,this);
    }
    @Override
    public void success(GenreVideoListContainer genreVideoListContainer, Response response) {


        // A response with an empty video list is treated the same as a missing one and posts the
        // error message.
        if (genreVideoListContainer != null && genreVideoListContainer.getResponse() != null && genreVideoListContainer.getResponse().getGenreVideoList()!= null && genreVideoListContainer.getResponse().getGenreVideoList().size()>0) {
            ObnetraFilmiGaaneApp.getEventBus().post(genreVideoListContainer);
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
