/*
 * Shared credentials plus category and page parameters nested under the SPParameters key.
 */
package com.obnetra.entities.post;

public class ArtistoftheWeekVideoListPost extends Common {

    private ArtistoftheWeekVideoListSPEntity SPParameters;

    public void setSPParameters(ArtistoftheWeekVideoListSPEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
