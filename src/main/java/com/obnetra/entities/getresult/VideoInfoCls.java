/*
 * Gson fills each field from the JSON key in its annotation, leaving omitted keys null, and
 * getVideoListItem projects the filled object onto a VideoListCls. The class declares no
 * serialVersionUID, so Java derives one from the class's shape; adding, removing or retyping a
 * field changes that id, and an instance saved before the change can no longer be read back.
 */
package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Details of one video (VideoInfoContainer, key "VideoInfo"). The list screens also build one from a
 * VideoListCls to open the playlist dialogs, and VideoDetailsActivity keeps it across recreation, so
 * it is Serializable. thumbUrl is set on the device to the thumbnail the video was opened with.
 */
public class VideoInfoCls implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("film")
    private String film;
    @SerializedName("image")
    private String image;
    @SerializedName("picturisedon")
    private String picturisedon;
    /**
     * Also the fallback for picturisedOn in getVideoListItem.
     */
    @SerializedName("starcast")
    private String starcast;
    @SerializedName("director")
    private String director;
    @SerializedName("year")
    private String year;
    @SerializedName("singer")
    private String singer;
    @SerializedName("trivia")
    private String trivia;
    @SerializedName("goofs")
    private String goofs;
    @SerializedName("funFacts")
    private String funFacts;
    @SerializedName("awards")
    private String awards;
    @SerializedName("youtubeid")
    private String youtubeid;
    @SerializedName("videourl")
    private String videourl;
    /**
     * Carries a SerializedName too, so a thumbUrl key in the response fills it just as a
     * device-side set would; only a null or empty value lets image through in getVideoListItem.
     */
    @SerializedName("thumbUrl")
    private String thumbUrl;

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

    public String getPicturisedon() {
        return picturisedon;
    }

    public void setPicturisedon(String picturisedon) {
        this.picturisedon = picturisedon;
    }

    public String getStarcast() {
        return starcast;
    }

    public void setStarcast(String starcast) {
        this.starcast = starcast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getTrivia() {
        return trivia;
    }

    public void setTrivia(String trivia) {
        this.trivia = trivia;
    }

    public String getGoofs() {
        return goofs;
    }

    public void setGoofs(String goofs) {
        this.goofs = goofs;
    }

    public String getFunFacts() {
        return funFacts;
    }

    public void setFunFacts(String funFacts) {
        this.funFacts = funFacts;
    }

    public String getAwards() {
        return awards;
    }

    public void setAwards(String awards) {
        this.awards = awards;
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

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    /**
     * The same video as a playlist entry, for DatabaseHelper.getVideo/addVideo. The thumbnail the
     * video was opened with wins over image, and starcast stands in for a missing picturisedon.
     */
    public VideoListCls getVideoListItem() {
        // Each call returns a fresh item; fields of VideoListCls not set below keep whatever a new
        // instance starts with.
        VideoListCls item = new VideoListCls();
        // id is copied as the boxed Integer, so a response without id yields an item with a null
        // id.
        item.setId(id);
        item.setSongtitle(name);
        item.setFilm(film);
        // Only null falls through: picturisedon null and starcast "A, B" gives "A, B", but an
        // empty picturisedon is kept as empty.
        item.setPicturisedOn(picturisedon != null ? picturisedon : starcast);
        item.setVideourl(videourl);
        // thumbUrl "t.jpg" gives "t.jpg"; thumbUrl null or "" gives image, which may itself be
        // null.
        item.setImage(thumbUrl != null && !thumbUrl.equals("") ? thumbUrl : image);
        item.setYoutubeid(youtubeid);
        // Trivia, goofs, fun facts, awards, director, year and singer are not copied, so the
        // playlist item cannot reproduce them.
        return item;
    }
}
