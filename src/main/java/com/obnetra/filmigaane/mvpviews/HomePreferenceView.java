/*
 * Home screen callbacks that deliver four results: left and right section data, an AapkiPasand
 * container and the latest videos.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.AapkiPasandContainer;
import com.obnetra.entities.getresult.LatestVideoData;
import com.obnetra.entities.getresult.LeftAreaContainer;
import com.obnetra.entities.getresult.RightAreaContainer;

import java.util.ArrayList;

public interface HomePreferenceView extends BaseMVPView {
    public void showLeftSectionData(LeftAreaContainer result);
    public void showRightSectionData(RightAreaContainer result);
    public void showAapkiPasandData(AapkiPasandContainer result);
    /**
     * Latest videos come as a bare ArrayList of LatestVideoData, not in a container type like the
     * other three.
     */
    public void showLatestVideo(ArrayList<LatestVideoData> result);
    public void showProgress();
    public void hideProgress();
    public void showError(String error);
}
