/*
 * Request body that pairs Common with a DiscussListSpEntity held under SPParameters.
 */
package com.obnetra.entities.post;

public class DiscussListPost extends Common {

    private DiscussListSpEntity SPParameters;

    public void setSPParameters(DiscussListSpEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
