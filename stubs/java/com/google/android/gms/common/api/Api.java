/*
 * Stand-in for Google Play services base (com.google.android.gms.common.api), which no registry
 * serves: names an API a GoogleApiClient is built with (O is the API's options type).
 */
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
