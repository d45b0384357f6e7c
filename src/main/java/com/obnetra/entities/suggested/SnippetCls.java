/*
 * Carries a video's title, description, channel title and thumbnails. Gson fills these fields from
 * the SerializedName keys, and Parcel copies them between Android components. The Parcel
 * constructor hands off to readFromParcel, which mirrors writeToParcel field for field, so the two
 * methods must change together.
 */
package com.obnetra.entities.suggested;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The "snippet" object of a YouTube resource: a suggested video here, and also the reply of a
 * subscription insert (SubscriptionRootContainer), where only the title is read.
 */
public class SnippetCls implements Parcelable {

    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;
    @SerializedName("channelTitle")
    String channelTitle;
    @SerializedName("thumbnails")
    ThumbnailsCls thumbnails;

    /**
     * Rebuilds an instance entirely from a parcel written by writeToParcel; every field comes from
     * the parcel.
     */
    public SnippetCls(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Must read in the order writeToParcel writes: title, description, channelTitle, thumbnails.
     */
    private void readFromParcel(Parcel in) {
        title = in.readString();
        description = in.readString();
        channelTitle = in.readString();
        // readValue needs the class loader of ThumbnailsCls to rebuild the nested object. A null
        // thumbnails value written by writeValue comes back as null.
        thumbnails = (ThumbnailsCls) in.readValue(ThumbnailsCls.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public ThumbnailsCls getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(ThumbnailsCls thumbnails) {
        this.thumbnails = thumbnails;
    }

    /**
     * Returns 0 because no special contents, such as file descriptors, are declared for this
     * object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to unparcel a SnippetCls or an array of them, for example one
     * passed in an Intent extra.
     */
    public static final Creator<SnippetCls> CREATOR = new Creator<SnippetCls>() {
        @Override
        public SnippetCls createFromParcel(Parcel in) {
            return new SnippetCls(in);
        }

        @Override
        public SnippetCls[] newArray(int size) {
            return new SnippetCls[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings go first, in a fixed order; a new field must be added at the same
        // position in readFromParcel, or every later read shifts.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(channelTitle);
        // writeValue stores the value together with a type tag, so the read side must use
        // readValue, as readFromParcel does.
        dest.writeValue(thumbnails);
    }
}
