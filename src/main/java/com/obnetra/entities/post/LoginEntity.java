/*
 * Login parameters: the email and the password, held as plain strings until the body is
 * serialized.
 */
package com.obnetra.entities.post;

public class LoginEntity {

    private String EmailID;
    private String Password;

    public void setEmailID(String EmailID) {
        this.EmailID = EmailID;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }
}
