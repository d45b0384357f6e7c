/*
 * Fetches the artists' picks video list and passes the result to an IArtistPickPresenter. The
 * constructor stores the presenter, the VideoListPost body and the request id, which also tags the
 * one MessageCls used for errors. getResponse starts the Retrofit call under the
 * "ArtistSPicksvideo" name, and Retrofit later calls success or failure on this object. Only a
 * container with a non-empty video list reaches onArtistsPickReceived; anything else reaches
 * onFailure with "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.ArtistsPickContainer;
import com.obnetra.entities.post.VideoListPost;
import com.obnetra.filmigaane.network.ArtistsPickVLEndPoint;
import com.obnetra.filmigaane.presenter.IArtistPickPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ArtistsPickService implements Callback<ArtistsPickContainer> {
    /**
     * The presenter is final, so every callback from this instance goes to the one presenter given
     * at construction.
     */
    private final IArtistPickPresenter artistPickPresenter;
    long uniqueRequestId;
    VideoListPost videoList;
    MessageCls messageCls;

    public ArtistsPickService(IArtistPickPresenter iArtistPickPresenter,
                              VideoListPost videoListPost, long requestId) {
        this.artistPickPresenter = iArtistPickPresenter;
        this.uniqueRequestId = requestId;
        this.videoList = videoListPost;
        // Narrowing to int keeps the low 32 bits, so an id of 4294967297L is reported as 1.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getResponse() {
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/v1/sp/");
        RestAdapter adapter = builder.build();
        // Create an instance of our ArtistsPick API
        // interface.
        ArtistsPickVLEndPoint artistsPickEndPoint = adapter
                .create(ArtistsPickVLEndPoint.class);
        artistsPickEndPoint.getResponseArray("ArtistSPicksvideo", videoList, this);
    }

    @Override
    public void success(ArtistsPickContainer artistsPickContainer,
                        Response response) {
        // Each level is null-checked before it is read, and a list of size zero is treated the
        // same as a missing one.
        if (artistsPickContainer != null && artistsPickContainer.getResponse() != null && artistsPickContainer.getResponse().getArtistSPicksvideo() != null
                && artistsPickContainer.getResponse().getArtistSPicksvideo()
                .size() > 0) {
            artistPickPresenter.onArtistsPickReceived(artistsPickContainer);

        } else {
            messageCls.setMessage("Error");
            artistPickPresenter.onFailure(messageCls);
        }

    }

    @Override
    public void failure(RetrofitError error) {
        // Transport and parse failures are not told apart; the presenter receives only the "Error"
        // text and the id.
        messageCls.setMessage("Error");
        artistPickPresenter.onFailure(messageCls);

    }
}
