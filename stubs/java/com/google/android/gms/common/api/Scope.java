/*
 * Stand-in for Google Play services base (com.google.android.gms.common.api), which no registry
 * serves: an OAuth scope, by its URI.
 */
package com.google.android.gms.common.api;

public final class Scope {

    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public String toString() {
        return scopeUri;
    }
}
