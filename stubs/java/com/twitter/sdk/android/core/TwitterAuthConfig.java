/*
 * Stand-in for the Twitter SDK (com.twitter.sdk.android.core), which no registry serves: the app's
 * consumer key and secret, handed to the kits at start-up.
 */
package com.twitter.sdk.android.core;

public final class TwitterAuthConfig {

    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
