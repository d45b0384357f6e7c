/*
 * Parameters for one genre's video list: the genre id and the page number, both as strings.
 */
package com.obnetra.entities.post;

public class GenreVideoListSP {

    private String GenreId;
    private String PageNo;

    public void setGenreId(String GenreId) {
        this.GenreId = GenreId;
    }

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
