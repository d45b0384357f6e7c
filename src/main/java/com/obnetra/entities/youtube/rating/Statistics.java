package com.obnetra.entities.youtube.rating;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The "statistics" object of a YouTube video. The API sends the counts as strings of digits, which
 * Gson reads into the ints; a missing count reads as 0.
 */
public class Statistics implements Parcelable {

    @SerializedName("likeCount")
    int likeCount;
    @SerializedName("dislikeCount")
    int dislikeCount;

    protected Statistics(Parcel in) {
        likeCount = in.readInt();
        dislikeCount = in.readInt();
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(likeCount);
        dest.writeInt(dislikeCount);
    }

    public static final Creator<Statistics> CREATOR = new Creator<Statistics>() {
        @Override
        public Statistics createFromParcel(Parcel in) {
            return new Statistics(in);
        }

        @Override
        public Statistics[] newArray(int size) {
            return new Statistics[size];
        }
    };
}
