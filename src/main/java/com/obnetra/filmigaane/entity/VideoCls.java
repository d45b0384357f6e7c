/*
 * Mutable record of a video's id, image URL, name, description and video id, each a String with
 * its own getter and setter and null until set. The fields have package access, so code in the
 * same package can also read or write them directly.
 */
package com.obnetra.filmigaane.entity;

public class VideoCls {
    String Id;
    String strImageURl;
    String strName;
    String strDecription;
    String strVideoId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStrImageURl() {
        return strImageURl;
    }

    public void setStrImageURl(String strImageURl) {
        this.strImageURl = strImageURl;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrDecription() {
        return strDecription;
    }

    public void setStrDecription(String strDecription) {
        this.strDecription = strDecription;
    }

    public String getStrVideoId() {
        return strVideoId;
    }

    public void setStrVideoId(String strVideoId) {
        this.strVideoId = strVideoId;
    }
}
