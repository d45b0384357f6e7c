/*
 * Stand-in for Google Play services ads (com.google.android.gms.ads), which no registry serves:
 * an ad request, built with AdRequest.Builder.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
