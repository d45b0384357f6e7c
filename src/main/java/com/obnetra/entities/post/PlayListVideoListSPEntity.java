/*
 * Playlist video list parameters. Unlike its sibling classes, CategoryId here is an int and reads
 * 0 when never set.
 */
package com.obnetra.entities.post;

public class PlayListVideoListSPEntity {

    private int CategoryId;
    private String PageNo;

    public void setCategoryId(int CategoryId) {
        this.CategoryId = CategoryId;
    }

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
