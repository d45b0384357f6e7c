/*
 * Gson writes each field under its exact Java name, capital first letter included, and leaves out
 * a field still null because its setter was never called; only setters exist, so the object serves
 * solely as an outgoing body.
 */
package com.obnetra.entities.post;

/**
 * Free-text search body. Unlike the *Post wrappers it carries no credentials and no SPParameters.
 */
public class AdvancedSearchPost {

    /**
     * From1 and From are separate keys; setting one leaves the other unset.
     */
    private String From1;
    private String Size;
    private String Singer;
    private String Composer;
    private String Actor;
    private String Print;
    private String Film;
    private String Moods;
    /**
     * Range bounds travel as strings.
     */
    private String From;
    private String To;

    public void setFrom1(String From1) {
        this.From1 = From1;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    public void setSinger(String Singer) {
        this.Singer = Singer;
    }

    public void setComposer(String Composer) {
        this.Composer = Composer;
    }

    public void setActor(String Actor) {
        this.Actor = Actor;
    }

    public void setPrint(String Print) {
        this.Print = Print;
    }

    public void setFilm(String Film) {
        this.Film = Film;
    }

    public void setMoods(String Moods) {
        this.Moods = Moods;
    }

    public void setFrom(String From) {
        this.From = From;
    }

    public void setTo(String To) {
        this.To = To;
    }
}
