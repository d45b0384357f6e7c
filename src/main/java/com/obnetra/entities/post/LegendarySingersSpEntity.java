/*
 * Parameters for the legendary singers list: a category id, a purpose and a page number. All three
 * are strings, passed through unchanged, and the class does no checking of its own.
 */
package com.obnetra.entities.post;

public class LegendarySingersSpEntity {

    private String CategoryId;
    private String Purpose;
    private String PageNo;

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public void setPurpose(String Purpose) {
        this.Purpose = Purpose;
    }

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
