/*
 * A Parcelable holder for one thumbnail URL, read from the JSON key url and passed between
 * components as a single parcel string.
 */
package com.obnetra.entities.suggested;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One thumbnail size ("default", "medium" or "high") of a YouTube snippet.
 */
public class ThumbCls implements Parcelable {

    @SerializedName("url")
    String url;

    public ThumbCls(Parcel in) {
        // Reads back the single string that writeToParcel writes, so a null url comes back as
        // null.
        url = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances and arrays through this CREATOR when it unparcels them.
     */
    public static final Creator<ThumbCls> CREATOR = new Creator<ThumbCls>() {
        @Override
        public ThumbCls createFromParcel(Parcel in) {
            return new ThumbCls(in);
        }

        @Override
        public ThumbCls[] newArray(int size) {
            return new ThumbCls[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
