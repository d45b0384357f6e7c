/*
 * Request body that pairs Common with a PlayListVideoListSPEntity held under SPParameters, set
 * before sending.
 */
package com.obnetra.entities.post;

public class PlayListVideoList extends Common {

    private PlayListVideoListSPEntity SPParameters;

    public void setSPParameters(PlayListVideoListSPEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
