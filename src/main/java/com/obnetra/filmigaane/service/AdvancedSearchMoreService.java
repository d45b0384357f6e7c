/*
 * Loads more rows for one category of advanced search results and passes them to an
 * ISearchPresenter. The constructor tags the error message with a position, and
 * getAdvancedSearchList turns its own position argument into a list name, sends the caller's
 * AdvSearchMoreListPost under that name and waits for Retrofit to call back. A non-null container
 * goes to onAdvSearchRowLoadMore; a null body or transport failure goes to onFailure with the
 * MessageCls marked "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.AdvSearchLoadMoreContainer;
import com.obnetra.entities.post.AdvSearchMoreListPost;
import com.obnetra.filmigaane.network.SearchEndPoint;
import com.obnetra.filmigaane.presenter.ISearchPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdvancedSearchMoreService implements
        Callback<AdvSearchLoadMoreContainer> {
    ISearchPresenter searchPresenter;
    MessageCls messageCls;

    public AdvancedSearchMoreService(ISearchPresenter iSearchPresenter, int position) {
        this.searchPresenter = iSearchPresenter;
        // The message id is fixed here from the constructor's position, not from the position
        // later given to getAdvancedSearchList, so errors carry this value even if the two differ.
        messageCls = new MessageCls(position);
    }

    public void getAdvancedSearchList(
            AdvSearchMoreListPost advSearchMoreListPost, int position) {
        RestAdapter.Builder builder = new RestAdapter.Builder().setClient(
                new Ok3Client(new OkHttpClient())).setEndpoint(
                "http://media-api.example/api/v1/sp/");
        RestAdapter adapter = builder.build();
        SearchEndPoint advancedSearchEndPoint = adapter
                .create(SearchEndPoint.class);

        // Maps the search category position to its list name
        String postStr = "";
        // The cases are not in numeric order: 0 gives SingerSearchList, 1 ComposerSearchList, 2
        // ActorSearchList, 3 PrintSearchList, 4 FilmSearchList and 5 GenreSearchList. Any other
        // position, such as -1 or 6, hits the default and leaves postStr empty, and the request is
        // still sent.
        switch (position) {
            case 4:
                postStr = "FilmSearchList";
                break;
            case 0:
                postStr = "SingerSearchList";
                break;
            case 1:
                postStr = "ComposerSearchList";
                break;
            case 5:
                postStr = "GenreSearchList";
                break;
            case 2:
                postStr = "ActorSearchList";
                break;
            case 3:
                postStr = "PrintSearchList";
                break;
            default:
                break;
        }
        advancedSearchEndPoint.getAdvSearchMoreList(postStr,
                advSearchMoreListPost, this);
    }

    @Override
    public void success(AdvSearchLoadMoreContainer advSearchLoadMore, Response response) {
        // Only null is tested; an empty load-more result is handed to the presenter as a success.
        if (advSearchLoadMore != null) {
            searchPresenter.onAdvSearchRowLoadMore(advSearchLoadMore);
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
