/*
 * Lifecycle shared by the presenter interfaces here: start, stop and a Context.
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

public interface IBasePresenter {
    void start();
    void stop();
    Context getContext();
}
