/*
 * A Parcelable holder for one video id, so the id can pass between Android components; the parcel
 * carries a single string.
 */
package com.obnetra.entities.suggested;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The "id" object of a YouTube search result; videoId is the id the player cues.
 */
public class IdCls implements Parcelable {

    @SerializedName("videoId")
    String videoId;

    public IdCls(Parcel in) {
        // Reads back the one string that writeToParcel writes, so a null id comes back as null.
        videoId = in.readString();
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR when it rebuilds instances and arrays from a parcel.
     */
    public static final Creator<IdCls> CREATOR = new Creator<IdCls>() {
        @Override
        public IdCls createFromParcel(Parcel in) {
            return new IdCls(in);
        }

        @Override
        public IdCls[] newArray(int size) {
            return new IdCls[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
    }
}
