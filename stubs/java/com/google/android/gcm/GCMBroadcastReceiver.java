/*
 * Stand-in for the GCM client library (com.google.android.gcm), which no registry serves: the
 * receiver of the c2dm RECEIVE and REGISTRATION intents, which passes each one on to the app's
 * intent service named by getGCMIntentServiceClassName.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String className = getGCMIntentServiceClassName(context);
        Intent service = new Intent(intent);
        service.setClassName(context, className);
        context.startService(service);
    }

    /** The app's GCMBaseIntentService subclass; by default {package}.GCMIntentService. */
    protected String getGCMIntentServiceClassName(Context context) {
        return context.getPackageName() + ".GCMIntentService";
    }
}
