/*
 * Requests decade data from the remote API and announces each result on the application's event
 * bus. Two request methods share one callback: getDecadesNumberList sends a Common body under
 * "DecadeListData", and getDecadeList sends a DecadesListPost whose SPParameters carry a start and
 * end date under "DecadesList". Both replies are parsed as DecadesListContainer, so a subscriber
 * cannot tell from the type alone which call produced a result. A non-null container with a
 * non-null response is posted; anything else, and any transport failure, posts the shared
 * MessageCls marked "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.DecadesListContainer;
import com.obnetra.entities.post.Common;
import com.obnetra.entities.post.DecadesListPost;
import com.obnetra.entities.post.DecadesListSP;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.DecadesEndPoint;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DecadesService implements Callback<DecadesListContainer> {
    private long uniqueRequestId;
    MessageCls messageCls;

    public DecadesService(long uniqueId) {
        this.uniqueRequestId = uniqueId;
        // The id is narrowed to int, keeping only the low 32 bits, and this single MessageCls tags
        // errors from both request methods.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getDecadesNumberList() {
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/v1/sp/");
        RestAdapter adapter = builder.build();
        DecadesEndPoint decadesEndpoint = adapter
                .create(DecadesEndPoint.class);

        // With all four credential fields null, the number list request carries no login or device
        // data.
        Common decadesListPost = new Common();
        decadesListPost.setDBToken(null);
        decadesListPost.setUserName(null);
        decadesListPost.setPassword(null);
        decadesListPost.setDeviceId(null);
        decadesEndpoint.getDecadesNumberList("DecadeListData", decadesListPost, this);
    }

    /**
     * The dates are stored as strings exactly as given and are not parsed, checked or ordered
     * here, so a start later than the end is sent unchanged.
     */
    public void getDecadeList(String startDate, String endDate) {
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/v1/sp/");
        RestAdapter adapter = builder.build();
        DecadesEndPoint decadesEndpoint = adapter
                .create(DecadesEndPoint.class);
        DecadesListPost decadesListPost = new DecadesListPost();
        decadesListPost.setDBToken(null);
        decadesListPost.setUserName(null);
        decadesListPost.setPassword(null);
        decadesListPost.setDeviceId(null);
        // The date range travels nested inside SPParameters, not in the body's top-level fields.
        DecadesListSP decadesListSP = new DecadesListSP();
        decadesListSP.setStartDate(startDate);
        decadesListSP.setEndDate(endDate);
        decadesListPost.setSPParameters(decadesListSP);
        decadesEndpoint.getDecadesList("DecadesList", decadesListPost, this);
    }

    @Override
    public void success(DecadesListContainer decadesListContainer,
                        Response response) {
        // No item count is checked, so an empty decade list is posted as a success for either
        // request.
        if (decadesListContainer != null && decadesListContainer.getResponse() != null) {
            ObnetraFilmiGaaneApp.getEventBus().post(decadesListContainer);
        } else {
            messageCls.setMessage("Error");
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Both request methods end here on failure, so the posted error does not say which request
        // failed.
        messageCls.setMessage("Error");
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
