package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

/**
 * A decade (for example 1960) of Response.DecadeListData. The decades and search screens also
 * build these themselves, one per year or with a title such as "1961-70".
 */
public class DecadeYearList {

    @SerializedName("decade")
    private int decade;
    @SerializedName("title")
    private String title;

    public int getDecade() {
        return decade;
    }

    public void setDecade(int decade) {
        this.decade = decade;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
