/*
 * Runs a paged keyword search against the portal API and reports the result directly to a search
 * presenter instead of the event bus. getKeywordSearchList builds the request body and sends it
 * asynchronously with this object as the callback. In that body the credential fields are null,
 * and the page number and keywords sit in a nested parameters object. Retrofit then calls success
 * or failure, which pass the outcome to onKeywordSearch or onFailure on the presenter.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.KeywordSearchContainer;
import com.obnetra.entities.post.KeywordSearch;
import com.obnetra.entities.post.KeywordSearchSP;
import com.obnetra.filmigaane.network.SearchEndPoint;
import com.obnetra.filmigaane.presenter.ISearchPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class KeywordSearchService implements Callback<KeywordSearchContainer> {
    ISearchPresenter searchPresenter;
    private int uniqueRequestId;
    MessageCls messageCls;

    /**
     * The presenter receives every outcome, so it must still accept calls when the asynchronous
     * reply arrives.
     */
    public KeywordSearchService(ISearchPresenter searchPresenter, int requestId) {
        this.searchPresenter=searchPresenter;
        this.uniqueRequestId=requestId;
        messageCls = new MessageCls(requestId);
    }

    public void getKeywordSearchList(int pageNo,String keywords) {
        RestAdapter restAdapter=new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("http://songs-portal.example/ObnetraAPI/api/v1/sp/").build();
        SearchEndPoint searchEndPoint=restAdapter.create(SearchEndPoint.class);
        KeywordSearch keywordSearch=new KeywordSearch();
        // The four credential fields are explicitly null. Only the nested search parameters carry
        // data for this request.
        keywordSearch.setDBToken(null);
        keywordSearch.setDeviceId(null);
        keywordSearch.setPassword(null);
        keywordSearch.setUserName(null);
        KeywordSearchSP keywordSearchSP=new KeywordSearchSP();
        // The page number travels as a decimal string, so page 3 is sent as "3".
        keywordSearchSP.setPageNo(Integer.toString(pageNo));
        keywordSearchSP.setKeywords(keywords);
        keywordSearch.setSPParameters(keywordSearchSP);
        searchEndPoint.getKeywordSearchList("KeyWordSearch",keywordSearch,this);
    }

    @Override
    public void success(KeywordSearchContainer keywordSearchContainer, Response response) {
        // Only a null body counts as an error here. A non-null container is passed to
        // onKeywordSearch whatever its contents, so the presenter must handle an empty result
        // itself.
        if (keywordSearchContainer != null) {
            searchPresenter.onKeywordSearch(keywordSearchContainer);
        } else {
            messageCls.setMessage("Error");
            searchPresenter.onFailure(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Any transport, HTTP or conversion failure is reported the same way, as "Error" tagged
        // with the request id.
        messageCls.setMessage("Error");
        searchPresenter.onFailure(messageCls);
    }
}
