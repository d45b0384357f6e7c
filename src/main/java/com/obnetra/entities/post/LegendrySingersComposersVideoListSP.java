/*
 * Parameters for one artist's video list: the artist id, the page number and a TableName string.
 * All three are kept as plain strings and pass through unchecked, because the class has only
 * setters and no validation logic.
 */
package com.obnetra.entities.post;

public class LegendrySingersComposersVideoListSP {

    private String ArtistId;
    private String PageNo;
    private String TableName;

    public void setArtistId(String ArtistId) {
        this.ArtistId = ArtistId;
    }

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }

    public void setTableName(String TableName) {
        this.TableName = TableName;
    }
}
