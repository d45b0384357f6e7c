/*
 * Holds the totalResults and resultsPerPage counts that Gson reads from a pageInfo object.
 */
package com.obnetra.entities.suggested;

import com.google.gson.annotations.SerializedName;

public class PageInfoCls {

    @SerializedName("totalResults")
    int totalResults;
    @SerializedName("resultsPerPage")
    int resultsPerPage;
}
