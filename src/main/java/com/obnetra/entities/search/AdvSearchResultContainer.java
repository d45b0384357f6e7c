package com.obnetra.entities.search;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the free-text (advanced) search, shaped like an Elasticsearch reply:
 * {"hits":{"hits":[{"_source":{...}}, ...]}}. The field is null when "hits" is missing.
 */
public class AdvSearchResultContainer {

    @SerializedName("hits")
    private Hits hits;

    public Hits getHits() {
        return hits;
    }

    public void setHits(Hits hits) {
        this.hits = hits;
    }
}
