/*
 * Request body that pairs Common with a JukeBoxVideoListSP held under SPParameters.
 */
package com.obnetra.entities.post;

public class JukeBoxVideoListPost extends Common {

    private JukeBoxVideoListSP SPParameters;

    public void setSPParameters(JukeBoxVideoListSP SPParameters) {
        this.SPParameters = SPParameters;
    }
}
