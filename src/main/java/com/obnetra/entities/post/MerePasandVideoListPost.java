/*
 * Request body that pairs Common with a MerePasandVideoListSPEntity held under SPParameters.
 */
package com.obnetra.entities.post;

public class MerePasandVideoListPost extends Common {

    private MerePasandVideoListSPEntity SPParameters;

    public void setSPParameters(MerePasandVideoListSPEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
