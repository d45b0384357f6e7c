/*
 * Forgot-password callbacks: the reply arrives with the email it was for, and text goes through
 * showMessage rather than an error hook.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.ForgotPasswordCls;

public interface ForgotPasswordView extends BaseMVPView{
    public void setForgotPassword(String emailId, ForgotPasswordCls data);

    public void showMessage(String message);
    void showProgress();
    void hideProgress();
}
