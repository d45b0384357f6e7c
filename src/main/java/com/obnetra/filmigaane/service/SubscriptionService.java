/*
 * Subscribes the user to one YouTube channel through the Data API's subscriptions resource.
 * addSubscription builds the request body from channelId and sends it together with the access
 * token, with this object as the callback. success posts the returned SubscriptionRootContainer if
 * one came back. A null reply or any failure posts the MessageCls built from the request id, with
 * a connection text for network errors and a subscribe-failure text otherwise.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.post.SubscriptionPost;
import com.obnetra.entities.youtube.subscription.SubscriptionRootContainer;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.SubscriptionEndpoint;
import com.obnetra.filmigaane.presenter.ISubscriptionPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubscriptionService implements Callback<SubscriptionRootContainer> {

    /**
     * These texts are what subscribers show when the subscription cannot be made.
     */
    final String FETCH_ERROR = "Unable to subscribe to this channel";
    final String NETWORK_ERROR = "Internet connection is not available";
    private final ISubscriptionPresenter subscriptionPresenter;
    private final String channelId;
    private final String accessToken;
    private final int requestId;
    private final MessageCls messageCls;

    public SubscriptionService(ISubscriptionPresenter subscriptionPresenter, String channelId, String accessToken, int requestId) {
        this.subscriptionPresenter = subscriptionPresenter;
        this.channelId = channelId;
        this.accessToken = accessToken;
        this.requestId = requestId;
        messageCls = new MessageCls(requestId);
    }

    public void addSubscription() {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("https://www.googleapis.com/youtube/v3/").
                build();
        SubscriptionEndpoint subscriptionEndpoint = restAdapter.create(SubscriptionEndpoint.class);

        // The insert body nests resourceId inside snippet; kind youtube#channel together with
        // channelId names the channel to subscribe to.
        SubscriptionPost.ResourceId resourceId = new SubscriptionPost.ResourceId();
        resourceId.setKind("youtube#channel");
        resourceId.setChannelId(channelId);
        SubscriptionPost.Snippet snippet = new SubscriptionPost.Snippet();
        snippet.setResourceId(resourceId);
        SubscriptionPost subscriptionPost = new SubscriptionPost();
        subscriptionPost.setSnippet(snippet);

        // fields is left out (null), so the whole subscription resource comes back.
        subscriptionEndpoint.addSubscription("subscriptions", "snippet", null, "YOUR_YOUTUBE_API_KEY", accessToken, subscriptionPost, this);
    }

    @Override
    public void success(SubscriptionRootContainer subscriptionRootContainer, Response response) {
        // Only null is rejected; the body is not checked for content.
        if (subscriptionRootContainer != null) {
            ObnetraFilmiGaaneApp.getEventBus().post(subscriptionRootContainer);
        } else {
            messageCls.setMessage(FETCH_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // NETWORK means an I/O failure such as no connection. HTTP errors, including a rejected or
        // expired token, get FETCH_ERROR.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            messageCls.setMessage(NETWORK_ERROR);
        } else {
            messageCls.setMessage(FETCH_ERROR);
        }
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
