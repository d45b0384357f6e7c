/*
 * Holds three thumbnail sizes read by Gson and lets them pass between Android components as a
 * Parcelable. writeToParcel and readFromParcel must handle the fields in the same order.
 */
package com.obnetra.entities.suggested;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ThumbnailsCls implements Parcelable {

    /**
     * Named _default because default is a Java keyword, while the annotation still binds it to the
     * JSON key default.
     */
    @SerializedName("default")
    ThumbCls _default;
    @SerializedName("medium")
    ThumbCls medium;
    @SerializedName("high")
    ThumbCls high;

    /**
     * The only constructor, used by CREATOR to rebuild an instance from a parcel.
     */
    public ThumbnailsCls(Parcel in) {
        readFromParcel(in);
    }


    public ThumbCls get_default() {
        return _default;
    }

    public void set_default(ThumbCls _default) {
        this._default = _default;
    }

    public ThumbCls getMedium() {
        return medium;
    }

    public void setMedium(ThumbCls medium) {
        this.medium = medium;
    }

    public ThumbCls getHigh() {
        return high;
    }

    public void setHigh(ThumbCls high) {
        this.high = high;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    public static final Creator<ThumbnailsCls> CREATOR = new Creator<ThumbnailsCls>() {
        @Override
        public ThumbnailsCls createFromParcel(Parcel in) {
            return new ThumbnailsCls(in);
        }

        @Override
        public ThumbnailsCls[] newArray(int size) {
            return new ThumbnailsCls[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order default, medium, high must match readFromParcel. A null field is written as a
        // null value and read back as null.
        dest.writeValue(_default);
        dest.writeValue(medium);
        dest.writeValue(high);
    }

    private void readFromParcel(Parcel in) {

        _default = (ThumbCls) in.readValue(ThumbCls.class.getClassLoader());
        medium = (ThumbCls) in.readValue(ThumbCls.class.getClassLoader());
        high = (ThumbCls) in.readValue(ThumbCls.class.getClassLoader());

    }

}
