/*
 * Declares the two lifecycle calls, start and stop, that every presenter extending it must
 * implement.
 */
package com.obnetra.filmigaane.presenter;

public abstract class BasePresenter {

    public abstract void start();
    public abstract void stop();
}
