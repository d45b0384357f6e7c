/*
 * Both values are strings, so Gson writes them as quoted JSON strings, not numbers.
 */
package com.obnetra.entities.post;

public class AapkiPasandVideoListSP {

    private String EventId;
    private String PageNo;

    public void setEventId(String EventId) {
        this.EventId = EventId;
    }

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
