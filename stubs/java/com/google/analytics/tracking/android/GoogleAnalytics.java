/*
 * Plain stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry
 * serves: hands out a tracker that sends nothing.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public final class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public Tracker getTracker(String trackingId) {
        return new Tracker();
    }
}
