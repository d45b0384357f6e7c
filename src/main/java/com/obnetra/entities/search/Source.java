/*
 * Holds the fields of one matched song record as Gson reads them from a search hit's _source
 * object. Each field is bound by @SerializedName to a key spelled like the field, so renaming a
 * field leaves the JSON mapping unchanged.
 */
package com.obnetra.entities.search;

import com.google.gson.annotations.SerializedName;

public class Source {
    /**
     * Numeric fields use boxed Integer, so a key absent from the JSON leaves null rather than
     * zero, and callers must check for null before unboxing.
     */
    @SerializedName("Id")
    private Integer Id;
    /**
     * This key alone starts lower-case, so it is matched as image, not Image.
     */
    @SerializedName("image")
    private String image;
    @SerializedName("YouTubeId")
    private String YouTubeId;
    @SerializedName("Song")
    private String Song;
    @SerializedName("Singer")
    private String Singer;
    @SerializedName("Composer")
    private String Composer;
    @SerializedName("Actor")
    private String Actor;
    @SerializedName("StarCast")
    private String StarCast;
    /**
     * Gson parses these as whole numbers, and a fractional or non-numeric value in the JSON makes
     * parsing fail.
     */
    @SerializedName("Prints")
    private Integer Prints;
    @SerializedName("Decades")
    private Integer Decades;
    @SerializedName("Films")
    private String Films;
    @SerializedName("Moods")
    private String Moods;


    public Integer getId() {return Id;}
    public void setId(Integer id) { Id = id; }

    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    public String getYouTubeId() { return YouTubeId; }
    public void setYouTubeId(String youTubeId) { YouTubeId = youTubeId; }

    public String getSong() { return Song; }
    public void setSong(String song) { Song = song; }

    public String getSinger() { return Singer; }
    public void setSinger(String singer) { Singer = singer; }

    public String getComposer() { return Composer; }
    public void setComposer(String composer) { Composer = composer; }

    public String getActor() { return Actor; }
    public void setActor(String actor) { Actor = actor; }

    public String getStarCast() { return StarCast; }
    public void setStarCast(String starCast) { StarCast = starCast; }

    public Integer getPrints() { return Prints;  }
    public void setPrints(Integer prints) { Prints = prints; }

    public Integer getDecades() {return Decades;}
    public void setDecades(Integer decades) {Decades = decades;}

    public String getFilms() { return Films; }
    public void setFilms(String films) { Films = films; }

    public String getMoods() {return Moods;}
    public void setMoods(String moods) {Moods = moods;}

}
