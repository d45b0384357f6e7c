/*
 * Request body that pairs Common with a SongoftheDayVideoListSPEntity held under SPParameters, set
 * before sending.
 */
package com.obnetra.entities.post;

public class SongoftheDayVideoListPost extends Common {

    private SongoftheDayVideoListSPEntity SPParameters;

    public void setSPParameters(SongoftheDayVideoListSPEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
