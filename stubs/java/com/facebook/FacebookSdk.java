/*
 * Stand-in for the Facebook SDK (com.facebook), which no registry serves in a usable form: a plain
 * sign-in stand-in that signs in the device's first Google account instead of a Facebook user.
 * sdkInitialize must run before LoginManager is used.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** Throws when sdkInitialize has not run. */
    public static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return applicationContext;
    }
}
