/*
 * Plain stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry
 * serves: the app-wide tracker. Screen starts and stops are not counted and nothing is sent.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class EasyTracker extends Tracker {

    private static final EasyTracker INSTANCE = new EasyTracker();

    public static EasyTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
