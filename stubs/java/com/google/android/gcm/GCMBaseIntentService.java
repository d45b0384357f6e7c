/*
 * Stand-in for the GCM client library (com.google.android.gcm), which no registry serves: the
 * app's service base. A REGISTRATION intent keeps its id and calls onRegistered; a RECEIVE intent
 * calls onMessage. Nothing here produces the other callbacks, which the app still overrides.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMBaseIntentService");
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onDeletedMessages(Context context, int total);

    protected abstract void onError(Context context, String errorId);

    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (GCMRegistrar.REGISTRATION.equals(action)) {
            String id = intent.getStringExtra(GCMRegistrar.ID_EXTRA);
            GCMRegistrar.keepRegistrationId(this, id);
            onRegistered(this, id);
        } else if (GCMRegistrar.RECEIVE.equals(action)) {
            onMessage(this, intent);
        }
    }
}
