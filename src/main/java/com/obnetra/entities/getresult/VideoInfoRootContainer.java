/*
 * Top level of the video-info answer: the response key becomes a VideoInfoContainer, so callers
 * read getVideoInfoContainer().getVideoInfoList(), and either step may give null.
 */
package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

public class VideoInfoRootContainer {
    @SerializedName("response")
    VideoInfoContainer videoInfoContainer;

    public VideoInfoContainer getVideoInfoContainer() {
        return videoInfoContainer;
    }

    public void setVideoInfoContainer(VideoInfoContainer videoInfoContainer) {
        this.videoInfoContainer = videoInfoContainer;
    }
}
