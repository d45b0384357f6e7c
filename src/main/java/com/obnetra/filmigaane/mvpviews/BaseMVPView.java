/*
 * Base view contract whose single method hands back an Android Context.
 */
package com.obnetra.filmigaane.mvpviews;

import android.content.Context;

public interface BaseMVPView {
    Context getViewContext();
}
