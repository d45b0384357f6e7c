/*
 * Keyword search request body, which carries a KeywordSearchSP under SPParameters.
 */
package com.obnetra.entities.post;

public class KeywordSearch extends Common {

    private KeywordSearchSP SPParameters;

    public void setSPParameters(KeywordSearchSP SPParameters) {
        this.SPParameters = SPParameters;
    }
}
