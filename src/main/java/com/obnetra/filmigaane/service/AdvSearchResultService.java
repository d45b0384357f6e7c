/*
 * Runs a free-text search and passes the result to an ISearchPresenter. getResult sends the
 * caller-built AdvancedSearchPost under "GetFreeTextSearchData" and registers this object as the
 * callback. Its adapter points at the base api path, not the v1/sp path used by the other services
 * here. Any non-null container counts as success, so empty results still reach
 * onAdvancedSearchResult; a null body or a transport failure sends the MessageCls marked "Error"
 * to onFailure.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.post.AdvancedSearchPost;
import com.obnetra.entities.search.AdvSearchResultContainer;
import com.obnetra.filmigaane.network.SearchEndPoint;
import com.obnetra.filmigaane.presenter.ISearchPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdvSearchResultService implements
        Callback<AdvSearchResultContainer> {
    ISearchPresenter searchPresenter;
    MessageCls messageCls;

    public AdvSearchResultService(ISearchPresenter iSearchPresenter, int uniqueId) {
        searchPresenter = iSearchPresenter;
        // The request id is held only inside the MessageCls; no separate field keeps it.
        messageCls = new MessageCls(uniqueId);
    }

    public void getResult(AdvancedSearchPost advSearchResultListPost) {
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/");
        RestAdapter adapter = builder.build();
        SearchEndPoint searchEndPoint = adapter
                .create(SearchEndPoint.class);
        searchEndPoint.getAdvSearchResult("GetFreeTextSearchData",
                advSearchResultListPost, this);
    }

    @Override
    public void success(AdvSearchResultContainer advSearchResultContainer, Response response) {
        // No check of the container's contents is made, so the presenter must cope with an empty
        // or partial result.
        if (advSearchResultContainer != null) {
            searchPresenter.onAdvancedSearchResult(advSearchResultContainer);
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
