/*
 * The one field takes the reply's "response" object through Gson and remains null if the reply has
 * no such key.
 */
package com.obnetra.entities.getresult;

import com.google.gson.annotations.SerializedName;

public class ArtistsPickContainer {
    @SerializedName("response")
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
