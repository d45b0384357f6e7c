/*
 * PageNo is a String, so Gson sends it quoted.
 */
package com.obnetra.entities.post;

public class AdvSearchMoreListSP {

    private String PageNo;

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
