/*
 * Request body for an artist's video list. It pairs Common with a
 * LegendrySingersComposersVideoListSP held under SPParameters.
 */
package com.obnetra.entities.post;

public class LegendrySingersComposersVideoListPost extends Common {

    private LegendrySingersComposersVideoListSP SPParameters;

    public void setSPParameters(LegendrySingersComposersVideoListSP SPParameters) {
        this.SPParameters = SPParameters;
    }
}
