/*
 * Gson fills each field from the JSON key in its annotation, matched by exact case, so the
 * upper-case key URL binds only through the upper-case annotation; an omitted key leaves the field
 * null.
 */
package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

/**
 * One discussion topic (Response.DiscussList). date is text such as "2016-05-01T10:20:30", which
 * DiscussForumAdapter parses; URL is the page opened in DiscussWebViewFragment.
 */
public class DiscussListCls {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    /**
     * Kept as raw text and not checked here, so a malformed date passes deserialization and fails
     * only where it is parsed.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("URL")
    private String URL;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }
}
