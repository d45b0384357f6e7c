/*
 * Request body that pairs Common with a GenreVideoListSP held under SPParameters.
 */
package com.obnetra.entities.post;

public class GenreVideoListPost extends Common {

    private GenreVideoListSP SPParameters;

    public void setSPParameters(GenreVideoListSP SPParameters) {
        this.SPParameters = SPParameters;
    }
}
