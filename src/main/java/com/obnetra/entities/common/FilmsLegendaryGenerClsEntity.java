package com.obnetra.entities.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the Legendary, FilmsList, Genre and JukeboxList lists. Parcelable because the whole
 * list is handed to AlphaListview in an intent.
 */
public class FilmsLegendaryGenerClsEntity implements Parcelable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    public FilmsLegendaryGenerClsEntity() {
    }

    /**
     * Reads in the order writeToParcel writes: id, name, image. A null id comes back as null.
     */
    protected FilmsLegendaryGenerClsEntity(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        image = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(image);
    }

    public static final Creator<FilmsLegendaryGenerClsEntity> CREATOR = new Creator<FilmsLegendaryGenerClsEntity>() {
        @Override
        public FilmsLegendaryGenerClsEntity createFromParcel(Parcel in) {
            return new FilmsLegendaryGenerClsEntity(in);
        }

        @Override
        public FilmsLegendaryGenerClsEntity[] newArray(int size) {
            return new FilmsLegendaryGenerClsEntity[size];
        }
    };
}
