/*
 * Wraps a video's Statistics so the like and dislike counts can be parsed from JSON and passed
 * between Android components as one Parcelable.
 */
package com.obnetra.entities.youtube.rating;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One item of a YouTube videos.list reply with part=statistics.
 */
public class VideoRatingCls implements Parcelable {

    @SerializedName("statistics")
    Statistics statistics;

    protected VideoRatingCls(Parcel in) {
        // readValue needs the class loader of Statistics to rebuild the nested Parcelable. A null
        // statistics value written by writeToParcel comes back as null.
        statistics = (Statistics) in.readValue(Statistics.class.getClassLoader());
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores the value with a type tag, so the constructor must read it with
        // readValue and not with readParcelable.
        dest.writeValue(statistics);
    }

    public static final Creator<VideoRatingCls> CREATOR = new Creator<VideoRatingCls>() {
        @Override
        public VideoRatingCls createFromParcel(Parcel in) {
            return new VideoRatingCls(in);
        }

        @Override
        public VideoRatingCls[] newArray(int size) {
            return new VideoRatingCls[size];
        }
    };
}
