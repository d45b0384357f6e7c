/*
 * Callbacks for a legendary video list: the LegendrySingersComposersVideoListContainer reply or a
 * MessageCls failure, plus the base lifecycle.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.LegendrySingersComposersVideoListContainer;

public interface ILegendaryVideoListPresenter extends IBasePresenter {
    void onLegendaryVideoListReceived(LegendrySingersComposersVideoListContainer legendrySingersComposersContainer);
    void onFailure(MessageCls msgCls);
}
