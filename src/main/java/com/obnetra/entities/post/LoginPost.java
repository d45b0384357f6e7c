/*
 * Login request body, which sends a LoginEntity under SPParameters.
 */
package com.obnetra.entities.post;

public class LoginPost extends Common {

    private LoginEntity SPParameters;

    public void setSPParameters(LoginEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
