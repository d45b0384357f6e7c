/*
 * Callbacks for suggested videos: the list of VideoCls items or a MessageCls failure, plus the
 * base lifecycle.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.suggested.VideoCls;

import java.util.ArrayList;

public interface ISuggestedVideosPresenter extends IBasePresenter {
    void onReceivedSuggestedVideosList(ArrayList<VideoCls> videoClsArrayList);
    void onFailure(MessageCls msgCls);
}
