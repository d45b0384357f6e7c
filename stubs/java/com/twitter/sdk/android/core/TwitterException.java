/*
 * Stand-in for the Twitter SDK (com.twitter.sdk.android.core), which no registry serves: the
 * SDK's error type, passed to Callback.failure.
 */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
