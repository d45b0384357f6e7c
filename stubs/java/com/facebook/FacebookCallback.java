/*
 * Stand-in for the Facebook SDK (com.facebook), which no registry serves in a usable form: the
 * outcome of a login.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
