/*
 * Rewards screen callbacks that deliver a RewardsContainer, with progress toggles and an error
 * text.
 */
package com.obnetra.filmigaane.mvpviews;

import com.obnetra.entities.getresult.RewardsContainer;

public interface RewardsPreferenceView extends BaseMVPView{
    public void showRewardsList(RewardsContainer result);
    void showProgress();
    void hideProgress();
    public void showError(String error);
}
