/*
 * Forgot-password request body, which holds a ForgotPasswordEntity and, unlike most bodies here,
 * does not extend Common.
 */
package com.obnetra.entities.post;

public class ForgotPasswordPost {

    private ForgotPasswordEntity ForgotPasswordEntity;

    public void setForgotPasswordEntity(ForgotPasswordEntity ForgotPasswordEntity) {
        this.ForgotPasswordEntity = ForgotPasswordEntity;
    }
}
