/*
 * Stand-in for Google Play services ads (com.google.android.gms.ads), which no registry serves:
 * the ad events, each a no-op unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
