/*
 * Search parameters: the keyword text and the page number, sent as strings with no trimming.
 */
package com.obnetra.entities.post;

public class KeywordSearchSP {

    private String Keywords;
    private String PageNo;

    public void setKeywords(String Keywords) {
        this.Keywords = Keywords;
    }

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
