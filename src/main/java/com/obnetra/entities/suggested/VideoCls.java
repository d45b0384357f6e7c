/*
 * Holds one video entry that Gson reads from the kind, etag, id and snippet keys, and that can
 * travel in a Parcel. The two strings are written first, then the id and snippet objects, and
 * reading repeats that exact order.
 */
package com.obnetra.entities.suggested;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoCls implements Parcelable {

    @SerializedName("kind")
    String kind;
    @SerializedName("etag")
    String etag;
    @SerializedName("id")
    IdCls id;
    @SerializedName("snippet")
    SnippetCls snippet;

    /**
     * Rebuilds the object from a parcel written by writeToParcel. It is the only constructor, so
     * CREATOR depends on it.
     */
    public VideoCls(Parcel in) {
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        kind = in.readString();
        etag = in.readString();
        // readValue is given the nested type's class loader so it can find that type's creator
        // when unparcelling.
        id = (IdCls) in.readValue(IdCls.class.getClassLoader());
        snippet = (SnippetCls) in.readValue(SnippetCls.class.getClassLoader());
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public IdCls getId() {
        return id;
    }

    public void setId(IdCls id) {
        this.id = id;
    }

    public SnippetCls getSnippet() {
        return snippet;
    }

    public void setSnippet(SnippetCls snippet) {
        this.snippet = snippet;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoCls> CREATOR = new Creator<VideoCls>() {
        @Override
        public VideoCls createFromParcel(Parcel in) {
            return new VideoCls(in);
        }

        @Override
        public VideoCls[] newArray(int size) {
            return new VideoCls[size];
        }
    };


    /**
     * Any field added here must be added to readFromParcel at the same position, or every later
     * field reads shifted data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kind);
        dest.writeString(etag);
        dest.writeValue(id);
        dest.writeValue(snippet);

    }
}
