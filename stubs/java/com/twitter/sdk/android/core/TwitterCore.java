/*
 * Stand-in for the Twitter SDK (com.twitter.sdk.android.core), which no registry serves:
 * the kit built from the TwitterAuthConfig and handed to Fabric.with; getInstance() is that
 * registered kit and hands out the session manager.
 */
package com.twitter.sdk.android.core;

import io.fabric.sdk.android.Fabric;

public class TwitterCore {

    final TwitterAuthConfig authConfig;
    private SessionManager sessionManager;

    public TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }

    /** Needs Fabric.with to have run with a TwitterCore among its kits. */
    public static TwitterCore getInstance() {
        TwitterCore kit = Fabric.getKit(TwitterCore.class);
        if (kit == null) {
            throw new IllegalStateException("No TwitterCore kit was passed to Fabric.with");
        }
        return kit;
    }

    public synchronized SessionManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new SessionManager(Fabric.getContext());
        }
        return sessionManager;
    }
}
