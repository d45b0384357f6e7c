/*
 * Wraps the list of sign-up answers under the SignUp field; the list starts empty, and setSignUp
 * replaces it.
 */
package com.obnetra.entities.getresult;

import java.util.ArrayList;

public class SignUpContainer {

    private ArrayList<SignUpResponse> SignUp = new ArrayList<SignUpResponse>();

    public ArrayList<SignUpResponse> getSignUp() {
        return SignUp;
    }

    public void setSignUp(ArrayList<SignUpResponse> signUp) {
        SignUp = signUp;
    }
}
