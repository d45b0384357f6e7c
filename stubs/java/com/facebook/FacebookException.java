/*
 * Stand-in for the Facebook SDK (com.facebook), which no registry serves in a usable form: the
 * SDK's error type.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
