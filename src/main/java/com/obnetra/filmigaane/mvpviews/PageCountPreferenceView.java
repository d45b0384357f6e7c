/*
 * Single callback that delivers page-count data, with no progress or error hooks.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.PageCountContainer;

public interface PageCountPreferenceView extends BaseMVPView{
    public void showPageCount(PageCountContainer result);

}
