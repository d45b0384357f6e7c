/*
 * Page-count request body, which sends a PageCountSpEntity under SPParameters.
 */
package com.obnetra.entities.post;

public class PageCount extends Common {

    private PageCountSpEntity SPParameters;

    public void setSPParameters(PageCountSpEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
