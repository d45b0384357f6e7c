/*
 * Request body that pairs Common with a VideoListSpEntity held under SPParameters.
 */
package com.obnetra.entities.post;

public class VideoListPost extends Common {

    private VideoListSpEntity SPParameters;

    public void setSPParameters(VideoListSpEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
