/*
 * Maps the VideoInfo key of an answer onto a list of VideoInfoCls through Gson's SerializedName.
 */
package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoInfoContainer {

    /**
     * Unlike the lists in Response, this one has no initial value, so it stays null when the key
     * is absent.
     */
    @SerializedName("VideoInfo")
    ArrayList<VideoInfoCls> videoInfoList;

    public ArrayList<VideoInfoCls> getVideoInfoList() {
        return videoInfoList;
    }

    public void setVideoInfoList(ArrayList<VideoInfoCls> videoInfoList) {
        this.videoInfoList = videoInfoList;
    }
}
