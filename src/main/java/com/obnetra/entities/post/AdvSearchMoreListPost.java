/*
 * Shared credentials plus a page number nested under the SPParameters key.
 */
package com.obnetra.entities.post;

public class AdvSearchMoreListPost extends Common {

    private AdvSearchMoreListSP SPParameters;

    public void setSPParameters(AdvSearchMoreListSP SPParameters) {
        this.SPParameters = SPParameters;
    }
}
