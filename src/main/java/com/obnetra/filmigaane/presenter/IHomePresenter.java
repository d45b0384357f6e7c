/*
 * Callbacks for the home screen, one per section (aapki pasand, right area, left area, latest
 * videos), plus a shared MessageCls failure callback. HomePresenter implements it and hides
 * progress in each callback.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.AapkiPasandContainer;
import com.obnetra.entities.getresult.LatestVideoContainer;
import com.obnetra.entities.getresult.LeftAreaContainer;
import com.obnetra.entities.getresult.RightAreaContainer;

public interface IHomePresenter extends IBasePresenter {
    void onAppkiPasandDataReceived(AapkiPasandContainer aapkiPasandContainer);
    void onRightSectionDataReceived(RightAreaContainer rightAreaContainer);
    void onLeftSectionDataReceived(LeftAreaContainer leftAreaContainer);
    void onLatestVideoReceived(LatestVideoContainer latestVideoContainer);
    void onFailure(MessageCls msgCls);
}
