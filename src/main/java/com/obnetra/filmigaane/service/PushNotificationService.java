/*
 * Registers the device's push token with the push server. doRegisterToken spreads every field of
 * the PushNotificationPost over one "SetTokenUserData" call and passes this object as the
 * callback. On success the reply string is posted on the event bus, with an empty string in place
 * of null. On failure the MessageCls built from the request id is posted, carrying a connection or
 * a registration message chosen by the Retrofit error kind.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.post.PushNotificationPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.PushNotificationEndpoint;
import com.obnetra.filmigaane.presenter.IPushNotificationPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PushNotificationService implements Callback<String> {

    final String FETCH_ERROR = "Unable to register for notifications";
    final String NETWORK_ERROR = "Internet connection is not available";
    private final IPushNotificationPresenter pushNotificationPresenter;
    private final int requestId;
    private final PushNotificationPost pushNotificationPost;
    private final MessageCls messageCls;

    public PushNotificationService(IPushNotificationPresenter pushNotificationPresenter, int requestId, PushNotificationPost pushNotificationPost) {
        this.pushNotificationPresenter = pushNotificationPresenter;
        this.requestId = requestId;
        this.pushNotificationPost = pushNotificationPost;
        // One MessageCls per service carries requestId with every failure this instance posts.
        messageCls = new MessageCls(requestId);
    }

    public void doRegisterToken() {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("http://push.example:82/api/Wine/").
                build();
        PushNotificationEndpoint pushNotificationEndpoint = restAdapter.create(PushNotificationEndpoint.class);
        // The arguments are positional: their order must match the parameters of
        // PushNotificationEndpoint.doRegisterToken one to one. Swapping two fields of the same
        // type would still compile but send the wrong values.
        pushNotificationEndpoint.doRegisterToken("SetTokenUserData",
                pushNotificationPost.getPlatform(),
                pushNotificationPost.getProductCode(),
                pushNotificationPost.getTokenCode(),
                pushNotificationPost.isbIsDevelopment(),
                pushNotificationPost.getDeviseDetails(),
                pushNotificationPost.getDeviceId(),
                pushNotificationPost.getOSVersion(),
                pushNotificationPost.getUserName(),
                pushNotificationPost.getEmail(),
                pushNotificationPost.getCity(),
                pushNotificationPost.getLastUsedwithin(),
                pushNotificationPost.getModel(),
                pushNotificationPost.getAppVersionCode(),
                pushNotificationPost.getManufacturer(),
                pushNotificationPost.getBrand(),
                pushNotificationPost.getAppVersion(),
                pushNotificationPost.getScreenWidth(),
                pushNotificationPost.getScreenHeight(),
                pushNotificationPost.getTags(),
                this);
    }

    @Override
    public void success(String info, Response response) {
        // The server's reply is handed on as it is; the presenter only records that it arrived.
        ObnetraFilmiGaaneApp.getEventBus().post(info != null ? info : "");
    }

    @Override
    public void failure(RetrofitError error) {
        // NETWORK covers I/O failures such as no connection. HTTP status errors, unreadable
        // replies and unexpected errors all fall to FETCH_ERROR.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            messageCls.setMessage(NETWORK_ERROR);
        } else {
            messageCls.setMessage(FETCH_ERROR);
        }
        // The same MessageCls object is posted whichever text it now holds.
        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
    }
}
