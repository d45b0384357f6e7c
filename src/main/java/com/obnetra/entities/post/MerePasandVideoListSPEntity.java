/*
 * Parameters for the MerePasand video list: the artist id and the page number, both kept as
 * strings.
 */
package com.obnetra.entities.post;

public class MerePasandVideoListSPEntity {

    private String ArtistId;
    private String PageNo;

    public void setArtistId(String ArtistId) {
        this.ArtistId = ArtistId;
    }

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
