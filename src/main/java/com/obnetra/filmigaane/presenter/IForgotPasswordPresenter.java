/*
 * Callbacks for a forgot-password request: the ForgotPasswordCls reply or a MessageCls failure.
 * ForgotPasswordPresenter implements it.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.ForgotPasswordCls;

public interface IForgotPasswordPresenter extends  IBasePresenter {

    public void onReceivedPasswordInfo(ForgotPasswordCls forgotPasswordCls);
    public void onFailure(MessageCls msgCls);

}
