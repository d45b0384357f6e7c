/*
 * Describes one video entry mapped from JSON through SerializedName, and evens out answers that
 * give the same value under different keys. Title, cast, film and image each have two or three
 * backing fields: the getters pick one in a fixed order, and the setters write all of them, so a
 * value set in code reads back unchanged.
 */
package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoListCls implements Serializable {

    @SerializedName("artistpicktitle")
    private String artistpicktitle;
    @SerializedName("id")
    private Integer id;
    @SerializedName("songtitle")
    private String songtitle;
    @SerializedName("name")
    private String name;
    @SerializedName("picturisedOn")
    private String picturisedOn;
    @SerializedName("starcast")
    private String starcast;
    @SerializedName("Film")
    private String Film;
    @SerializedName("film")
    private String film;
    @SerializedName("image")
    private String image;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("youtubeid")
    private String youtubeid;
    @SerializedName("title")
    private String title;
    @SerializedName("videourl")
    private String videourl;

    public String getArtistpicktitle() {
        return artistpicktitle;
    }

    public void setArtistpicktitle(String artistpicktitle) {
        this.artistpicktitle = artistpicktitle;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Prefers name, then title, and stores the pick into songtitle; if both are null or empty, the
     * mapped songtitle is returned. For example, name "" with title "X" gives "X".
     */
    public String getSongtitle() {
        if (name != null && !name.equalsIgnoreCase("")) {
            songtitle = name;
        } else {
            if (title != null && !title.equalsIgnoreCase("")) {
                songtitle = title;
            }
        }
        return songtitle;
    }

    public void setSongtitle(String songtitle) {
        this.songtitle = songtitle;
        this.name = songtitle;
        this.title = songtitle;
    }

    /**
     * Falls back to starcast only when picturisedOn is null; an empty picturisedOn still wins.
     */
    public String getPicturisedOn() {
        return picturisedOn != null ? picturisedOn : starcast;
    }

    public void setPicturisedOn(String picturisedOn) {
        this.picturisedOn = picturisedOn;
        this.starcast = picturisedOn;
    }

    /**
     * The keys film and Film differ only in case; the lower-case one wins when both are set.
     */
    public String getFilm() {
        return film != null ? film : Film;
    }

    public void setFilm(String film) {
        this.film = film;
        this.Film = film;
    }

    public String getImage() {
        // thumbnail replaces image whenever thumbnail is non-null or image is null, and the choice
        // is stored back into image. For example, thumbnail "t" with image "i" gives "t", and a
        // null thumbnail with image "i" gives "i".
        if (thumbnail != null || image == null) {
            image = thumbnail;
        }
        return image;
    }

    public void setImage(String image) {
        this.image = image;
        this.thumbnail = image;
    }

    public String getYoutubeid() {
        return youtubeid;
    }

    public void setYoutubeid(String youtubeid) {
        this.youtubeid = youtubeid;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

}
