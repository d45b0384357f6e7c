/*
 * Stand-in for the Facebook SDK (com.facebook), which no registry serves in a usable form: the
 * answer to a GraphRequest.
 */
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
