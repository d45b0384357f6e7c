/*
 * Video list parameters: a category id and a page number, both kept as strings.
 */
package com.obnetra.entities.post;

public class VideoListSpEntity {

    private String CategoryId;
    private String PageNo;

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
