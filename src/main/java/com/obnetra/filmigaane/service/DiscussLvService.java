/*
 * Fetches the discussion list and announces the result on the application's event bus. The
 * constructor stores the caller's DiscussListPost and the request id, from which it builds the one
 * MessageCls used for errors. getResponse starts the Retrofit call under the "DiscussList" name
 * with this object as the callback. A container is posted only when its discussion list is
 * non-null and non-empty; a null link, an empty list or any transport failure posts the MessageCls
 * marked "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.DiscussContainer;
import com.obnetra.entities.post.DiscussListPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.DiscussListEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DiscussLvService implements Callback<DiscussContainer> {
    long uniqueRequestId;
    DiscussListPost discussList;
    MessageCls messageCls;

    public DiscussLvService(DiscussListPost discussListPost,
                            long requestId) {
        this.uniqueRequestId = requestId;
        this.discussList = discussListPost;
        // The cast keeps the id's low 32 bits, so a request id of 4294967300L appears to listeners
        // as 4.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getResponse() {
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/v1/sp/");
        RestAdapter adapter = builder.build();
        DiscussListEndPoint discussLVEndpoint = adapter
                .create(DiscussListEndPoint.class);
        // The list name and the stored body go out as given, and the call returns at once; the
        // result arrives later through success or failure.
        discussLVEndpoint.getResponseArray("DiscussList",
                discussList, this);
    }

    @Override
    public void success(DiscussContainer discussLVContainer,
                        Response response) {
        // An empty discussion list is reported as an error, so subscribers never receive an empty
        // container from this service.
        if (discussLVContainer != null && discussLVContainer.getResponse() != null && discussLVContainer.getResponse().getDiscussList() != null
                && discussLVContainer.getResponse().getDiscussList().size() > 0) {
            ObnetraFilmiGaaneApp.getEventBus().post(discussLVContainer);
        } else {
            messageCls.setMessage("Error");
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Every failure posts the same message instance with the same text and id, so repeated
        // failures look identical.
        messageCls.setMessage("Error");
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
