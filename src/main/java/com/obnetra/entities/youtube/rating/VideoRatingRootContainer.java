/*
 * Holds a rating response as Gson reads it, with kind, etag, paging info and a list of rating
 * items, and passes it between components as a Parcelable.
 */
package com.obnetra.entities.youtube.rating;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.obnetra.entities.suggested.PageInfoCls;

import java.util.ArrayList;

public class VideoRatingRootContainer implements Parcelable {

    @SerializedName("kind")
    String kind;
    @SerializedName("etag")
    String etag;
    @SerializedName("pageInfo")
    PageInfoCls pageInfo;
    @SerializedName("items")
    ArrayList<VideoRatingCls> items;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public PageInfoCls getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoCls pageInfo) {
        this.pageInfo = pageInfo;
    }

    public ArrayList<VideoRatingCls> getItems() {
        return items;
    }

    public void setItems(ArrayList<VideoRatingCls> items) {
        this.items = items;
    }


    /**
     * Reads the two strings and then the typed list, in the order writeToParcel writes them.
     * pageInfo is not in the parcel, so it stays null on the rebuilt object.
     */
    protected VideoRatingRootContainer(Parcel in) {
        kind = in.readString();
        etag = in.readString();
        // createTypedArrayList builds each item through VideoRatingCls.CREATOR and returns null
        // when a null list was written.
        items = in.createTypedArrayList(VideoRatingCls.CREATOR);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kind);
        dest.writeString(etag);
        // writeTypedList writes the list size and then each item, or a -1 marker for a null list,
        // which the constructor reads back as null.
        dest.writeTypedList(items);
    }

    public static final Creator<VideoRatingRootContainer> CREATOR = new Creator<VideoRatingRootContainer>() {
        @Override
        public VideoRatingRootContainer createFromParcel(Parcel in) {
            return new VideoRatingRootContainer(in);
        }

        @Override
        public VideoRatingRootContainer[] newArray(int size) {
            return new VideoRatingRootContainer[size];
        }
    };
}
