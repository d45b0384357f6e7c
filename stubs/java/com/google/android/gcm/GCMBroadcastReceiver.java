/*
 * Stand-in for the GCM client library (com.google.android.gcm), which no registry serves: passes
 * each intent it receives on to the app's service that getGCMIntentServiceClassName names.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(intent).setClassName(context, getGCMIntentServiceClassName(context)));
    }

    protected abstract String getGCMIntentServiceClassName(Context context);
}
