package com.obnetra.entities.suggested;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the YouTube search call for suggested videos; "items" holds the videos. The list is null
 * when the key is missing.
 */
public class VideoListRootContainer {

    @SerializedName("items")
    ArrayList<VideoCls> items;

    public ArrayList<VideoCls> getItems() {
        return items;
    }

    public void setItems(ArrayList<VideoCls> items) {
        this.items = items;
    }
}
