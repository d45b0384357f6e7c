/*
 * Request body that pairs Common with a DecadesListSP held under SPParameters.
 */
package com.obnetra.entities.post;

public class DecadesListPost extends Common {

    private DecadesListSP SPParameters;

    public void setSPParameters(DecadesListSP SPParameters) {
        this.SPParameters = SPParameters;
    }
}
