/*
 * Stand-in for the Twitter SDK (com.twitter.sdk.android), which no registry serves:
 * a kit built from the TwitterAuthConfig and handed to Fabric.with.
 */
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

public class Twitter {

    final TwitterAuthConfig authConfig;

    public Twitter(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }
}
