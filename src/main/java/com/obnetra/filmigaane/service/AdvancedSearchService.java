/*
 * Loads the option lists for the advanced search screen and passes them to an ISearchPresenter.
 * getAdvancedSearchList sends a Common body under the "AdvanceSearchList" name with this object as
 * the Retrofit callback. When the container and its response are both non-null the presenter
 * receives it through onAdvancedSearchList. Otherwise, and on any transport failure, onFailure
 * receives the shared MessageCls marked "Error", tagged with the id given to the constructor.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.AdvancedSearchContainer;
import com.obnetra.entities.post.Common;
import com.obnetra.filmigaane.network.SearchEndPoint;
import com.obnetra.filmigaane.presenter.ISearchPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdvancedSearchService implements
        Callback<AdvancedSearchContainer> {
    ISearchPresenter searchPresenter;
    private int uniqueRequestId;
    MessageCls messageCls;

    public AdvancedSearchService(ISearchPresenter iSearchPresenter, int uniqueId) {
        this.searchPresenter = iSearchPresenter;
        this.uniqueRequestId = uniqueId;
        messageCls = new MessageCls(uniqueRequestId);
    }


    public void getAdvancedSearchList() {
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/v1/sp/");
        RestAdapter adapter = builder.build();
        SearchEndPoint advancedSearchEndPoint = adapter
                .create(SearchEndPoint.class);

        // Every credential field is set to null, so the list is requested without login or device
        // data.
        Common advancedSearchPost = new Common();
        advancedSearchPost.setDBToken(null);
        advancedSearchPost.setUserName(null);
        advancedSearchPost.setPassword(null);
        advancedSearchPost.setDeviceId(null);
        advancedSearchEndPoint.getAdvancedSearchList("AdvanceSearchList",
                advancedSearchPost, this);
    }

    @Override
    public void success(AdvancedSearchContainer advancedSearchContainer, Response response) {
        // Both the container and its response must be present, but the contents are not counted,
        // so an empty response object still counts as success.
        if (advancedSearchContainer != null && advancedSearchContainer.getResponse() != null) {
            searchPresenter.onAdvancedSearchList(advancedSearchContainer);
        } else {
            messageCls.setMessage("Error");
            searchPresenter.onFailure(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Every failure, whatever its kind, collapses to the same "Error" text; the RetrofitError
        // details are not passed on.
        messageCls.setMessage("Error");
        searchPresenter.onFailure(messageCls);
    }
}
