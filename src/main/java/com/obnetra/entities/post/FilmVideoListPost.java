/*
 * Request body that pairs Common with a FilmVideoListSP held under SPParameters.
 */
package com.obnetra.entities.post;

public class FilmVideoListPost extends Common {

    private FilmVideoListSP SPParameters;

    public void setSPParameters(FilmVideoListSP SPParameters) {
        this.SPParameters = SPParameters;
    }
}
