/*
 * Parameters for one film's video list: the film id and the page number, both as strings.
 */
package com.obnetra.entities.post;

public class FilmVideoListSP {

    private String FilmId;
    private String PageNo;

    public void setFilmId(String FilmId) {
        this.FilmId = FilmId;
    }

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
