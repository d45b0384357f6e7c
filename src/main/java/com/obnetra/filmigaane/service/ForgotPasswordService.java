/*
 * Sends a forgot-password request for one email address and reports the outcome on the app-wide
 * event bus. The presenter given to the constructor supplies a context, and the constructor also
 * builds a MessageCls tagged with the request id. requestForgotPassword wraps the email in a post
 * body and starts the asynchronous call with this object as the callback. On success the first
 * entry of the returned password list is posted. Any missing level, an empty list, or a failed
 * call posts the shared MessageCls, with a text that depends on where things went wrong.
 */
package com.obnetra.filmigaane.service;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.ForgotPasswordRootContainer;
import com.obnetra.entities.post.ForgotPasswordEntity;
import com.obnetra.entities.post.ForgotPasswordPost;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.network.ForgotPasswordEndpoint;
import com.obnetra.filmigaane.presenter.IForgotPasswordPresenter;
import com.obnetra.filmigaane.retrofit.Ok3Client;
import com.obnetra.filmigaane.utilities.Utilities;

import okhttp3.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordService implements Callback<ForgotPasswordRootContainer> {

    private final IForgotPasswordPresenter forgotPasswordPresenter;
    private final int requestId;
    private final String emailId;
    /**
     * Failure texts shared by success and failure: success uses FETCH_ERROR for every gap in the
     * body, and failure picks a text from the Retrofit error kind.
     */
    final String FETCH_ERROR = "Unable to fetch Video Info";
    final String NETWORK_ERROR = "Internet connection is not available";
    final String PARSE_ERROR = "Unable to parse Video Info";
    private final MessageCls messageCls;
    private final Utilities mUtilities;

    public ForgotPasswordService(IForgotPasswordPresenter forgotPasswordPresenter, int requestId, String emailId) {
        this.forgotPasswordPresenter = forgotPasswordPresenter;
        this.requestId = requestId;
        this.emailId = emailId;
        messageCls = new MessageCls(requestId);
        // Calls getContext on the presenter here, so the presenter must be non-null and ready when
        // this service is built.
        mUtilities = new Utilities(forgotPasswordPresenter.getContext());
    }

    public void requestForgotPassword()
    {
        RestAdapter restAdapter = new RestAdapter.Builder().setClient(new Ok3Client(new OkHttpClient())).
                setEndpoint("http://media-api.example/api/v1/sp/").
                build();

        ForgotPasswordEndpoint forgotPasswordEndpoint = restAdapter.create(ForgotPasswordEndpoint.class);

        // Nests the email inside ForgotPasswordEntity, which sits inside ForgotPasswordPost; this
        // nesting becomes the request body.
        ForgotPasswordPost forgotPasswordPost = new ForgotPasswordPost();
        ForgotPasswordEntity forgotPasswordEntity = new ForgotPasswordEntity();
        forgotPasswordEntity.setEmailID(emailId);
        forgotPasswordPost.setForgotPasswordEntity(forgotPasswordEntity);

        forgotPasswordEndpoint.requestForgotPassword("ForgotPassword", forgotPasswordPost, this);
    }

    @Override
    public void success(ForgotPasswordRootContainer forgotPasswordRootContainer, Response response) {
        if(forgotPasswordRootContainer!=null) {
            if (forgotPasswordRootContainer.getForgotPasswordContainer() != null) {
                if(forgotPasswordRootContainer.getForgotPasswordContainer().getPasswordList()!=null){
                    if(forgotPasswordRootContainer.getForgotPasswordContainer().getPasswordList().size()>0){
                        // Only the first password entry is posted; any later entries are dropped.
                        ObnetraFilmiGaaneApp.getEventBus().post(forgotPasswordRootContainer.getForgotPasswordContainer().getPasswordList().get(0));
                    }else{
                        messageCls.setMessage(FETCH_ERROR);
                        ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
                    }
                }else{
                    messageCls.setMessage(FETCH_ERROR);
                    ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
                }
            }else{
                messageCls.setMessage(FETCH_ERROR);
                ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
            }
        }else{
            messageCls.setMessage(FETCH_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Maps the error kind to a text: CONVERSION gives PARSE_ERROR, HTTP and NETWORK both give
        // NETWORK_ERROR, and UNEXPECTED or any other kind gives FETCH_ERROR.
        if(error.getKind()==RetrofitError.Kind.CONVERSION){
            messageCls.setMessage(PARSE_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }else if(error.getKind()==RetrofitError.Kind.HTTP){
            messageCls.setMessage(NETWORK_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }else if(error.getKind()==RetrofitError.Kind.NETWORK){
            messageCls.setMessage(NETWORK_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }else if(error.getKind()==RetrofitError.Kind.UNEXPECTED){
            messageCls.setMessage(FETCH_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }else{
            messageCls.setMessage(FETCH_ERROR);
            ObnetraFilmiGaaneApp.getEventBus().post(messageCls);
        }
    }
}
