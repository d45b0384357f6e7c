/*
 * Fetches every artist, keeps only actors and singers, and gives the filtered list to a
 * favourite-artists view. The constructor creates the service and registers on the app bus, and
 * start shows progress and requests the full list. The received handler filters the list in place
 * and then calls stop. A failure with this request id shows its message and also calls stop, so
 * the presenter leaves the bus after one answer.
 */
package com.obnetra.filmigaane.presenter;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.AllArtist;
import com.obnetra.entities.getresult.AllArtistsContainer;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.mvpviews.FavArtistsPreferenceView;
import com.obnetra.filmigaane.service.FavArtistsService;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class FavArtistsPresenter extends BasePresenter {

    private FavArtistsPreferenceView favArtistsPreferenceView;
    private FavArtistsService favArtistsService;
    private long uniqueRequestId;

    public FavArtistsPresenter(FavArtistsPreferenceView favArtistsPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.favArtistsPreferenceView = favArtistsPreferenceView;
        favArtistsService = new FavArtistsService(uniqueRequestId);
        ObnetraFilmiGaaneApp.getEventBus().register(this);
    }

    @Subscribe
    public void onAllArtistsReceived(AllArtistsContainer container) {
        favArtistsPreferenceView.hideProgress();
        if (container != null && container.getResponse() != null) {
            ArrayList<AllArtist> allArtist = container.getResponse().getAllArtist();

            if (allArtist != null) {
                // Removing an item shifts later items left, so the i-- keeps the next item from
                // being skipped. Example: [actor, composer, lyricist, singer]. At i=1 the composer
                // is removed and i drops to 0, then rises to 1 to check the lyricist, which is
                // also removed. The singer then sits at index 1 and is kept, leaving [actor,
                // singer].
                for (int i = 0; i < allArtist.size(); i++) {
                    // All three inner branches remove the item, so any artist that is neither
                    // actor nor singer is dropped, whatever its other flags are.
                    if (!(allArtist.get(i).isActor() || allArtist.get(i).isSinger())) {
                        if (allArtist.get(i).isComposer()) {
                            allArtist.remove(i);
                            i--;
                        } else if (allArtist.get(i).isLyricist()) {
                            allArtist.remove(i);
                            i--;
                        } else {
                            allArtist.remove(i);
                            i--;
                        }
                    }
                }
                // The list was changed in place, so the container's own list is the filtered one
                // passed here. An empty result is still shown as data, not treated as an error.
                favArtistsPreferenceView.showFavArtists(allArtist);
            } else {
                favArtistsPreferenceView.showError("");
            }
        } else {
            favArtistsPreferenceView.showError("");
        }
        stop();
    }

    @Subscribe
    public void onFailure(MessageCls message) {
        if (message.getRequestId() == uniqueRequestId) {
            onError(message.getMessage());
            stop();
        }
    }

    public void onError(String message) {
        // Concatenating with "" turns a null message into the text "null".
        favArtistsPreferenceView.showError("" + message);
    }


    @Override
    public void start() {
        favArtistsPreferenceView.showProgress();
        favArtistsService.getAllArtistsList();
    }

    @Override
    public void stop() {
        try {
            ObnetraFilmiGaaneApp.getEventBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
