/*
 * Adds stored-procedure paging parameters, nested under the SPParameters key, to the shared
 * credentials.
 */
package com.obnetra.entities.post;

public class AapkiPasandVideoListPost extends Common {

    private AapkiPasandVideoListSP SPParameters;

    public void setSPParameters(AapkiPasandVideoListSP SPParameters) {
        this.SPParameters = SPParameters;
    }
}
