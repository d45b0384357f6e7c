/*
 * Stand-in for the GCM client library (com.google.android.gcm), which no registry serves: there is
 * no push server here, so register() makes the registration id on the device and hands it to the
 * app's own receiver and service as the REGISTRATION intent from the server would. The id is kept
 * in this stand-in's own SharedPreferences.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.List;
import java.util.UUID;

public final class GCMRegistrar {

    static final String INTENT_FROM_GCM_REGISTRATION_CALLBACK = "com.google.android.c2dm.intent.REGISTRATION";
    static final String INTENT_FROM_GCM_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    static final String EXTRA_UNREGISTERED = "unregistered";
    static final String EXTRA_ERROR = "error";

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";
    private static final String PROPERTY_ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    /** GCM needs Android 2.2 (API 8) or later. */
    public static void checkDevice(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            throw new UnsupportedOperationException("Device must be at least API Level 8 (instead of "
                    + Build.VERSION.SDK_INT + ")");
        }
    }

    /**
     * Checks that the app declares its C2D_MESSAGE permission and a receiver for both GCM actions
     * in its own category.
     */
    public static void checkManifest(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        String permission = packageName + ".permission.C2D_MESSAGE";
        try {
            pm.getPermissionInfo(permission, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Application does not define permission " + permission);
        }
        for (String action : new String[]{INTENT_FROM_GCM_REGISTRATION_CALLBACK, INTENT_FROM_GCM_MESSAGE}) {
            Intent intent = new Intent(action).setPackage(packageName).addCategory(packageName);
            List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, 0);
            if (receivers == null || receivers.isEmpty()) {
                throw new IllegalStateException("No receiver for action " + action);
            }
        }
    }

    /**
     * Makes a new registration id and delivers it to the app's GCM receiver, which starts the
     * app's intent service. The id is stored when that service handles it, so it is read back
     * only after the service has run.
     */
    public static void register(Context context, String... senderIds) {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        Intent intent = new Intent(INTENT_FROM_GCM_REGISTRATION_CALLBACK)
                .putExtra(EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
        deliver(context, intent);
    }

    /** The stored registration id, or "" when the device is not registered. */
    public static String getRegistrationId(Context context) {
        return prefs(context).getString(PROPERTY_REG_ID, "");
    }

    public static boolean isRegisteredOnServer(Context context) {
        return prefs(context).getBoolean(PROPERTY_ON_SERVER, false);
    }

    static void setRegistrationId(Context context, String regId) {
        prefs(context).edit().putString(PROPERTY_REG_ID, regId).apply();
    }

    /** Hands the intent to the first receiver of the app that takes the GCM REGISTRATION action. */
    private static void deliver(Context context, Intent intent) {
        Intent query = new Intent(INTENT_FROM_GCM_REGISTRATION_CALLBACK).setPackage(context.getPackageName());
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(query, 0);
        if (receivers == null || receivers.isEmpty()) {
            throw new IllegalStateException("No receiver for action " + INTENT_FROM_GCM_REGISTRATION_CALLBACK);
        }
        String receiverClass = receivers.get(0).activityInfo.name;
        BroadcastReceiver receiver;
        try {
            receiver = (BroadcastReceiver) Class.forName(receiverClass).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create receiver " + receiverClass, e);
        }
        receiver.onReceive(context, intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
