/*
 * Stand-in for Google Play services ads (com.google.android.gms.ads), which no registry serves:
 * no ad network is reached; initialize only records the app's AdMob app id.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        applicationId = applicationCode;
    }
}
