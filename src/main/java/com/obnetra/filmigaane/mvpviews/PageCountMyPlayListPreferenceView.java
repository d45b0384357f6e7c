/*
 * Single callback that delivers playlist page-count data; there are no progress or error hooks.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.PageCountMyPlayListContainer;

public interface PageCountMyPlayListPreferenceView extends BaseMVPView{
    public void showPageCountMyPlayList(PageCountMyPlayListContainer pageCountMyPlayListContainer);

}
