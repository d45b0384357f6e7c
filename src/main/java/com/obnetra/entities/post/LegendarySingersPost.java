/*
 * Request body that pairs Common with a LegendarySingersSpEntity held under SPParameters, set
 * before sending.
 */
package com.obnetra.entities.post;

public class LegendarySingersPost extends Common {

    private LegendarySingersSpEntity SPParameters;

    public void setSPParameters(LegendarySingersSpEntity SPParameters) {
        this.SPParameters = SPParameters;
    }
}
