/*
 * Holds one search hit as Gson reads it, with the matched document taken from the JSON key
 * _source.
 */
package com.obnetra.entities.search;

import com.google.gson.annotations.SerializedName;

public class Hit {
    /**
     * Without annotations these fields bind to JSON keys spelled exactly like the field names,
     * capitals included.
     */
    private String Index;
    private String Type;
    private String Id;
    private Double Score;
    @SerializedName("_source")
    private Source _source;

    public String getIndex() { return Index; }
    public void setIndex(String index) { Index = index; }

    public String getType() { return Type; }
    public void setType(String type) { Type = type; }

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }

    public Double getScore() { return Score; }
    public void setScore(Double score) { Score = score; }

    public Source getSource(){ return _source; }
    public void setSource(Source source){ _source = source; }

}
