/*
 * Fetches the video list for one legendary singer or composer and hands the result to a presenter
 * rather than the event bus. The constructor stores the presenter, the post body and the request
 * id. getResponse then sends the "ArtistVideo_V1" request asynchronously with this object as the
 * callback. success passes a container with at least one artist video to
 * onLegendaryVideoListReceived. Every other outcome, including transport errors, reaches onFailure
 * with the same MessageCls set to "Error".
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.LegendrySingersComposersVideoListContainer;
import com.obnetra.entities.post.LegendrySingersComposersVideoListPost;
import com.obnetra.filmigaane.network.LagenderyFilmsGenerJukeboxVideoListEndPoint;
import com.obnetra.filmigaane.presenter.ILegendaryVideoListPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LagenderySingersVideoListService implements Callback<LegendrySingersComposersVideoListContainer> {
    /**
     * Fixed for the life of the service. Both callbacks report to it, so it must still accept
     * calls when the reply arrives.
     */
    private final ILegendaryVideoListPresenter legendaryPresenter;
    LegendrySingersComposersVideoListPost legendrySingersComposersVideoListPost;
    long uniqueRequestId;
    MessageCls messageCls;

    public LagenderySingersVideoListService(ILegendaryVideoListPresenter legendaryPresenter, LegendrySingersComposersVideoListPost legendrySingersPost, long uniqueRequestId) {
        this.legendaryPresenter = legendaryPresenter;
        this.uniqueRequestId = uniqueRequestId;
        this.legendrySingersComposersVideoListPost = legendrySingersPost;
        // MessageCls takes an int, so the long request id is narrowed with a cast.
        messageCls = new MessageCls((int) uniqueRequestId);
    }

    public void getResponse() {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).setEndpoint("http://songs-portal.example/ObnetraAPI/api/v1/sp/").build();

        // The artist video call is one of the methods declared on the jukebox endpoint interface,
        // so that interface is reused here.
        LagenderyFilmsGenerJukeboxVideoListEndPoint legendaryVideoListEndPoint = restAdapter.create(LagenderyFilmsGenerJukeboxVideoListEndPoint.class);
        legendaryVideoListEndPoint.getLegendaryaVideoList("ArtistVideo_V1", legendrySingersComposersVideoListPost, this);
    }

    @Override
    public void success(LegendrySingersComposersVideoListContainer legendrySingersComposersVideoListContainer, Response response) {

        // A null body, a missing response, a null artist video list or an empty one all go to
        // onFailure. For example, a reply with zero artist videos is reported as "Error".
        if (legendrySingersComposersVideoListContainer != null && legendrySingersComposersVideoListContainer.getResponse() != null && legendrySingersComposersVideoListContainer.getResponse().getArtistvideo() != null && legendrySingersComposersVideoListContainer.getResponse().getArtistvideo().size() > 0) {
            legendaryPresenter.onLegendaryVideoListReceived(legendrySingersComposersVideoListContainer);
        } else {
            messageCls.setMessage("Error");
            legendaryPresenter.onFailure(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // The error kind is not inspected here. Every Retrofit failure gives the presenter the
        // same "Error" message.
        messageCls.setMessage("Error");
        legendaryPresenter.onFailure(messageCls);
    }
}
