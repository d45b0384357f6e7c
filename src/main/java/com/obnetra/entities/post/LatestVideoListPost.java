/*
 * Request body that pairs Common with a LatestVideoListSP held under SPParameters.
 */
package com.obnetra.entities.post;

public class LatestVideoListPost extends Common {

    private LatestVideoListSP SPParameters;

    public void setSPParameters(LatestVideoListSP SPParameters) {
        this.SPParameters = SPParameters;
    }
}
