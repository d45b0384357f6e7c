/*
 * Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry
 * serves: the app-wide tracker, whose tracking id is the app's string resource ga_trackingId
 * (none when the app has no such resource). It counts the started activities; the first hit sent
 * after the count rises from 0 starts a session ("&sc"="start").
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class EasyTracker extends Tracker {

    private static EasyTracker instance;

    private int activitiesActive;
    private boolean newSession;

    private EasyTracker(String trackingId) {
        super(trackingId);
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            int id = app.getResources().getIdentifier("ga_trackingId", "string", app.getPackageName());
            instance = new EasyTracker(id == 0 ? null : app.getString(id));
        }
        return instance;
    }

    @Override
    public synchronized void send(Map<String, String> params) {
        if (newSession) {
            newSession = false;
            params = new HashMap<>(params);
            params.put("&sc", "start");
        }
        super.send(params);
    }

    public synchronized void activityStart(Activity activity) {
        if (activitiesActive == 0) {
            newSession = true;
        }
        activitiesActive++;
    }

    public synchronized void activityStop(Activity activity) {
        if (activitiesActive > 0) {
            activitiesActive--;
        }
    }
}
