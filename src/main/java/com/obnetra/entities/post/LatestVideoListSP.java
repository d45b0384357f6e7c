/*
 * Latest-videos parameters: only a page number, held as a string.
 */
package com.obnetra.entities.post;

public class LatestVideoListSP {

    private String PageNo;

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
