/*
 * Gson fills each field from the JSON key in its annotation; an omitted key leaves the field null.
 * Its five keys are a subset of those VideoInfoCls reads, each under the same key name.
 */
package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

/**
 * One video of the home screen's latest-videos list (Response.LatestVideoData).
 */
public class LatestVideoData {

    /**
     * Integer rather than int, so a missing id is null instead of 0.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("film")
    private String film;
    @SerializedName("image")
    private String image;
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

    public String getFilm() {
        return film;
    }

    public void setFilm(String film) {
        this.film = film;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getYoutubeid() {
        return youtubeid;
    }

    public void setYoutubeid(String youtubeid) {
        this.youtubeid = youtubeid;
    }
}
