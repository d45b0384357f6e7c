/*
 * Request body that pairs Common with a PageCountMyPlaylistSPEntity held under SPParameters, set
 * before sending.
 */
package com.obnetra.entities.post;

public class PageCountMyPlaylist extends Common {

    private PageCountMyPlaylistSPEntity SPParameters;

    public void setSPParameters(PageCountMyPlaylistSPEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
