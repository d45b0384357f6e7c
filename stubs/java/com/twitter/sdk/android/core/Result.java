/*
 * Stand-in for the Twitter SDK (com.twitter.sdk.android.core), which no registry serves:
 * what a successful call hands back, in the public field data.
 */
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
