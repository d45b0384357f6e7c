package com.obnetra.entities.search;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The outer "hits" object of AdvSearchResultContainer; its own "hits" array holds the matches.
 */
public class Hits {

    @SerializedName("hits")
    private ArrayList<Hit> hits;

    public ArrayList<Hit> getHits() {
        return hits;
    }

    public void setHits(ArrayList<Hit> hits) {
        this.hits = hits;
    }
}
