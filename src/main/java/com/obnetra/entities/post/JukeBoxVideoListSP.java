/*
 * Parameters for one jukebox's video list: the jukebox id and the page number, both kept as
 * strings.
 */
package com.obnetra.entities.post;

public class JukeBoxVideoListSP {

    private String JukeboxId;
    private String PageNo;

    public void setJukeboxId(String JukeboxId) {
        this.JukeboxId = JukeboxId;
    }

    public void setPageNo(String PageNo) {
        this.PageNo = PageNo;
    }
}
