package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

/**
 * A reward granted to the user (Response.UserRewards): a wallpaper when IsWallpaper is 1, otherwise
 * a ringtone. A failed grant comes back as an entry with Status 0 and ErrorMsg (BaseEntity).
 * Rewards are also kept in the local database by DatabaseHelper.
 */
public class UserRewards extends BaseEntity {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("IsWallpaper")
    private int IsWallpaper;
    @SerializedName("url")
    private String url;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsWallpaper() {
        return IsWallpaper;
    }

    public void setIsWallpaper(int IsWallpaper) {
        this.IsWallpaper = IsWallpaper;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
