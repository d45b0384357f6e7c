package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

/**
 * One video found by a keyword search (Response.KeyWordSearch).
 */
public class KeyWordSearch {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("picturisedon")
    private String picturisedon;
    @SerializedName("youtubeid")
    private String youtubeid;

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

    public String getPicturisedon() {
        return picturisedon;
    }

    public void setPicturisedon(String picturisedon) {
        this.picturisedon = picturisedon;
    }

    public String getYoutubeid() {
        return youtubeid;
    }

    public void setYoutubeid(String youtubeid) {
        this.youtubeid = youtubeid;
    }
}
