/*
 * Stand-in for the Twitter SDK (com.twitter.sdk.android.core), which no registry serves: the
 * OAuth token and secret of a session (Parcelable, as in the SDK).
 */
package com.twitter.sdk.android.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class TwitterAuthToken implements Parcelable {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(secret);
    }
}
