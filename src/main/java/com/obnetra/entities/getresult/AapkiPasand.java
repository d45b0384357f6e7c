/*
 * Gson fills each field from the JSON key in its annotation, and a key the response leaves out
 * leaves that field null.
 */
package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the Aapki Pasand pager on the home screen (Response.ApkiPasandList).
 */
public class AapkiPasand {

    /**
     * Integer, not int, so a missing id stays null rather than becoming 0.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
