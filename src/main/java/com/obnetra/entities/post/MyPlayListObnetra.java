/*
 * Request body that pairs Common with a MyPlayListSPEntity held under SPParameters.
 */
package com.obnetra.entities.post;

public class MyPlayListObnetra extends Common {

    private MyPlayListSPEntity SPParameters;

    public void setSPParameters(MyPlayListSPEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
