/*
 * Fetches the artist-of-the-week video list and announces the result on the application's event
 * bus. The constructor keeps the caller's ArtistoftheWeekVideoListPost and builds one MessageCls
 * from the request id. getResponse starts the asynchronous call under the "ArtistoftheweekVideo"
 * name with this object as the callback. A container is posted only when its nested video list is
 * non-null and holds at least one entry; every other reply, and any transport failure, posts the
 * shared MessageCls marked "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.ArtistoftheWeekVideoListContainer;
import com.obnetra.entities.post.ArtistoftheWeekVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.ArtistSongOfMonthWeekDayEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ArtistoftheWeekVideoListService implements Callback<ArtistoftheWeekVideoListContainer> {
    long uniqueRequestId;
    MessageCls messageCls;
    ArtistoftheWeekVideoListPost artistoftheWeekVideoListPost;

    public ArtistoftheWeekVideoListService(
            ArtistoftheWeekVideoListPost artistoftheWeekVideoListPost,
            long uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.artistoftheWeekVideoListPost = artistoftheWeekVideoListPost;
        // The cast narrows the long id to int by keeping its low 32 bits, so for example
        // 4294967298L becomes 2.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getResponse() {
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/v1/sp/");
        RestAdapter adapter = builder.build();
        // Create an instance of our ArtistoftheWeek API interface.
        ArtistSongOfMonthWeekDayEndPoint artistoftheWeekEndPoint = adapter
                .create(ArtistSongOfMonthWeekDayEndPoint.class);
        // The list name is passed through the endpoint's getArtistoftheweekMonthList method
        // together with the stored body; the body is sent exactly as the caller built it.
        artistoftheWeekEndPoint.getArtistoftheweekMonthList("ArtistoftheweekVideo", artistoftheWeekVideoListPost,
                this);
    }

    @Override
    public void success(ArtistoftheWeekVideoListContainer artistoftheweekListContainer, Response response) {
        // An empty list counts as an error, so subscribers get either a non-empty container or a
        // MessageCls, never an empty container.
        if (artistoftheweekListContainer != null && artistoftheweekListContainer.getResponse() != null && artistoftheweekListContainer.getResponse().getArtistoftheweekVideo() != null && artistoftheweekListContainer.getResponse().getArtistoftheweekVideo().size() > 0) {
            ObnetraFilmiGaaneApp.getEventBus().post(artistoftheweekListContainer);
        } else {
            messageCls.setMessage("Error");
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // The same MessageCls is posted on every failure, so a subscriber can tell requests apart
        // only by the id set in the constructor.
        messageCls.setMessage("Error");
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
