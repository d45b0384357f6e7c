/*
 * Forgot-password parameter: the email address, stored as given with no check.
 */
package com.obnetra.entities.post;

public class ForgotPasswordEntity {

    private String EmailID;

    public void setEmailID(String EmailID) {
        this.EmailID = EmailID;
    }
}
