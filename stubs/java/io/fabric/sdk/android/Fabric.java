/*
 * Stand-in for the Fabric SDK start-up (io.fabric.sdk.android), which no registry serves:
 * Fabric.with(context, kits...) keeps the application context and the kits, which the Twitter kits
 * look up.
 */
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private static Context context;
    private static Object[] kits;

    private Fabric() {
    }

    public static synchronized void with(Context context, Object... kits) {
        Fabric.context = context.getApplicationContext();
        Fabric.kits = kits.clone();
    }

    /** The kit of this type passed to with(), or null. */
    public static synchronized <T> T getKit(Class<T> type) {
        if (kits == null) {
            throw new IllegalStateException("Must initialize the kits with Fabric.with(context, kits...) first");
        }
        for (Object kit : kits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }

    public static synchronized Context getContext() {
        return context;
    }
}
