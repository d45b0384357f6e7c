/*
 * Loads the decade list for the advanced search screen and passes the result to an
 * ISearchPresenter rather than the event bus. getDecadesNumberList sends a Common body under the
 * "DecadeListData" name, and Retrofit later calls success or failure on this object. A reply is
 * accepted when the container and its response are both non-null, even if the data inside is
 * empty. Otherwise, and on any transport failure, the presenter's onFailure receives the shared
 * MessageCls marked "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.DecadesListContainer;
import com.obnetra.entities.post.Common;
import com.obnetra.filmigaane.network.SearchEndPoint;
import com.obnetra.filmigaane.presenter.ISearchPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdvSearchDecadesService implements
        Callback<DecadesListContainer> {
    ISearchPresenter searchPresenter;
    private int uniqueRequestId;
    MessageCls messageCls;

    public AdvSearchDecadesService(ISearchPresenter iSearchPresenter, int uniqueId) {
        this.searchPresenter = iSearchPresenter;
        this.uniqueRequestId = uniqueId;
        messageCls = new MessageCls(uniqueRequestId);
    }

    public void getDecadesNumberList() {
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/v1/sp/");
        RestAdapter adapter = builder.build();
        SearchEndPoint decadesEndpoint = adapter
                .create(SearchEndPoint.class);

        // All four credential fields are set to null, so this request carries no login or device
        // data.
        Common decadesListPost = new Common();
        decadesListPost.setDBToken(null);
        decadesListPost.setUserName(null);
        decadesListPost.setPassword(null);
        decadesListPost.setDeviceId(null);
        decadesEndpoint.getDecadesNumberList("DecadeListData", decadesListPost, this);
    }

    @Override
    public void success(DecadesListContainer decadesListContainer,
                        Response response) {
        // Only null is checked here; unlike the video list services there is no item count test,
        // so an empty decade list still reaches onAdvancedSearchDecadesList.
        if (decadesListContainer != null && decadesListContainer.getResponse() != null) {
            searchPresenter.onAdvancedSearchDecadesList(decadesListContainer);
        } else {
            messageCls.setMessage("Error");
            searchPresenter.onFailure(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        messageCls.setMessage("Error");
        searchPresenter.onFailure(messageCls);
    }
}
