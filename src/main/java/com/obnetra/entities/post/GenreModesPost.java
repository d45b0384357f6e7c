/*
 * Request body whose SPParameters is the page-number-only GenerFilmsJukeboxLegendrySPEntity, as in
 * FilmsListPost.
 */
package com.obnetra.entities.post;

public class GenreModesPost extends Common {

    private GenerFilmsJukeboxLegendrySPEntity SPParameters;

    public void setSPParameters(GenerFilmsJukeboxLegendrySPEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
