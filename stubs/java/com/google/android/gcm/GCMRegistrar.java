/*
 * Stand-in for the GCM client library (com.google.android.gcm), which no registry serves. There is
 * no push server here: register() makes an id on the device and broadcasts it to the app's own
 * receiver as a REGISTRATION intent; the id is kept in this stand-in's preferences once the app's
 * service has handled it.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

    static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String ID_EXTRA = "registration_id";

    private static final String STORE = "gcm_standin";
    private static final String ID_KEY = "id";
    private static final String ON_SERVER_KEY = "on_server";

    private GCMRegistrar() {
    }

    /** Every device here can take pushes. */
    public static void checkDevice(Context context) {
    }

    /** The manifest must name a receiver of the app for REGISTRATION intents. */
    public static void checkManifest(Context context) {
        if (context.getPackageManager().queryBroadcastReceivers(registration(context), 0).isEmpty()) {
            throw new IllegalStateException(context.getPackageName() + " has no receiver for " + REGISTRATION);
        }
    }

    public static void register(Context context, String... senderIds) {
        context.sendBroadcast(registration(context).putExtra(ID_EXTRA, UUID.randomUUID().toString()));
    }

    /** The id the app's service has been given, or "" before that. */
    public static String getRegistrationId(Context context) {
        return store(context).getString(ID_KEY, "");
    }

    public static boolean isRegisteredOnServer(Context context) {
        return store(context).getBoolean(ON_SERVER_KEY, false);
    }

    static void keepRegistrationId(Context context, String id) {
        store(context).edit().putString(ID_KEY, id).apply();
    }

    private static Intent registration(Context context) {
        return new Intent(REGISTRATION).setPackage(context.getPackageName()).addCategory(context.getPackageName());
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }
}
