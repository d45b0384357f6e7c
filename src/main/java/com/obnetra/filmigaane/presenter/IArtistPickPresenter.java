/*
 * Callbacks for an artist-pick screen: the loaded ArtistsPickContainer, an error message or a
 * MessageCls failure, plus the base lifecycle.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.ArtistsPickContainer;

public interface IArtistPickPresenter extends IBasePresenter {
    void onArtistsPickReceived(ArtistsPickContainer artistsPickContainer);
    void onError(String message);
    void onFailure(MessageCls msgCls);
}
