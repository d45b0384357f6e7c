/*
 * Films list request body whose SPParameters is the page-number-only
 * GenerFilmsJukeboxLegendrySPEntity.
 */
package com.obnetra.entities.post;

public class FilmsListPost extends Common {

    private GenerFilmsJukeboxLegendrySPEntity SPParameters;

    public void setSPParameters(GenerFilmsJukeboxLegendrySPEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
