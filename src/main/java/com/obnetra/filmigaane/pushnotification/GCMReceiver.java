/*
 * Makes the GCM broadcast receiver hand incoming intents to GCMIntentService for handling.
 */
package com.obnetra.filmigaane.pushnotification;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class GCMReceiver extends GCMBroadcastReceiver {
    @Override
    protected String getGCMIntentServiceClassName(Context context) {
        return GCMIntentService.class.getName();
    }
}
