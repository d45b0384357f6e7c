/*
 * Sign-up request body, which sends a SignUpEntity under SPParameters.
 */
package com.obnetra.entities.post;

public class SignUPPost extends Common {

    private SignUpEntity SPParameters;

    public void setSPParameters(SignUpEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
