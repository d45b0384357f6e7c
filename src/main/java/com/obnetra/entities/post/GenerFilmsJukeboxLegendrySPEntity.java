/*
 * A single page-number parameter, shared by the FilmsListPost, GenreModesPost and JukeboxListPost
 * bodies.
 */
package com.obnetra.entities.post;

public class GenerFilmsJukeboxLegendrySPEntity {

    private String PageNo;

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
