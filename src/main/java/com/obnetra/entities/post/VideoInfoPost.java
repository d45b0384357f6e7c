package com.obnetra.entities.post;

/**
 * Body of VideoInfoEndPoint.getVideoInfo. The code names no parameter class for it, so the one
 * parameter, the video id, is held by the nested VideoInfoSP and sent under SPParameters like every
 * other stored-procedure call.
 */
public class VideoInfoPost extends Common {

    private VideoInfoSP SPParameters;

    public void setSPParameters(VideoInfoSP SPParameters) {
        this.SPParameters = SPParameters;
    }

    public static class VideoInfoSP {

        private String VideoId;

        public void setVideoId(String VideoId) {
            this.VideoId = VideoId;
        }
    }
}
