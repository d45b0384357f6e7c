/*
 * Fetches the song-of-the-day video list and reports it on the event bus. getResponse posts the
 * SongoftheDayVideoListPost as the "SongOfTheDayVideo" call of ArtistSongOfMonthWeekDayEndPoint,
 * with this object as the callback. success forwards a container only when its response holds at
 * least one video. An empty list and every failure post MessageCls "Error" tagged with the request
 * id.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.SongOfTheDayVideoListContainer;
import com.obnetra.entities.post.SongoftheDayVideoListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.ArtistSongOfMonthWeekDayEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SongOfTheDayVideoListService implements Callback<SongOfTheDayVideoListContainer> {
    long uniqueRequestId;
    MessageCls messageCls;
    SongoftheDayVideoListPost songoftheDayVideoListPost;

    public SongOfTheDayVideoListService(
            SongoftheDayVideoListPost songoftheDayVideoListPost,
            long uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.songoftheDayVideoListPost = songoftheDayVideoListPost;
        // The long id is cast to int, keeping its low 32 bits.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getResponse() {
        // This service uses a different host from the playlist and rewards services, and it builds
        // a new client on every call.
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/v1/sp/");
        RestAdapter adapter = builder.build();
        // The endpoint interface is shared with the artist and month/week lists; only the name and
        // the body passed below pick the day list.
        ArtistSongOfMonthWeekDayEndPoint songOfTheDayEndPoint = adapter
                .create(ArtistSongOfMonthWeekDayEndPoint.class);
        songOfTheDayEndPoint.getSongoftheDayList("SongOfTheDayVideo", songoftheDayVideoListPost,
                this);
    }

    @Override
    public void success(SongOfTheDayVideoListContainer songOfTheDayVideoListContainer, Response response) {
        // Every link of the chain is checked, so a missing response or an empty list never reaches
        // subscribers as data.
        if (songOfTheDayVideoListContainer != null && songOfTheDayVideoListContainer.getResponse() != null && songOfTheDayVideoListContainer.getResponse().getSongOfTheDayVideo() != null && songOfTheDayVideoListContainer.getResponse().getSongOfTheDayVideo().size() > 0) {
            ObnetraFilmiGaaneApp.getEventBus().post(songOfTheDayVideoListContainer);
        } else {
            messageCls.setMessage("Error");
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Failure detail is dropped; subscribers only see "Error".
        messageCls.setMessage("Error");
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
