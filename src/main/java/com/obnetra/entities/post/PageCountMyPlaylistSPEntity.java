/*
 * Playlist page-count parameter: the playlist id, held as a string.
 */
package com.obnetra.entities.post;

public class PageCountMyPlaylistSPEntity {

    private String PlayListId;

    public void setPlayListId(String PlayListId) {
        this.PlayListId = PlayListId;
    }
}
