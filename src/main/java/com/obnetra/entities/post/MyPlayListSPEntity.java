/*
 * Playlist parameters: a category id and a page number, both strings, in the same shape as
 * VideoListSpEntity.
 */
package com.obnetra.entities.post;

public class MyPlayListSPEntity {

    private String CategoryId;
    private String PageNo;

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
