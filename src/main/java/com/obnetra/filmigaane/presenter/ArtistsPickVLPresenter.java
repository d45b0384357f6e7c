/*
 * Loads the artists-pick video list through a direct callback instead of the event bus. The
 * service is built with this presenter as its IArtistPickPresenter, so it calls
 * onArtistsPickReceived or onFailure itself. It can also ask getContext for the view's context.
 * start shows progress and sends the request. stop only hides progress, because there is no bus
 * registration to undo.
 */
package com.obnetra.filmigaane.presenter;

import android.content.Context;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.ArtistsPickContainer;
import com.obnetra.entities.post.VideoListPost;
import com.obnetra.filmigaane.mvpviews.ArtistPickVLPreferenceView;
import com.obnetra.filmigaane.service.ArtistsPickService;

public class ArtistsPickVLPresenter implements  IArtistPickPresenter {

    private ArtistPickVLPreferenceView artistPickVLPreferenceView;
    VideoListPost videoList;
    ArtistsPickService artistsPickService;
    private long uniqueRequestId;

    public ArtistsPickVLPresenter(VideoListPost videoList, ArtistPickVLPreferenceView artistPickVLPreferenceView, int uniqueRequestId) {
        this.uniqueRequestId = uniqueRequestId;
        this.artistPickVLPreferenceView = artistPickVLPreferenceView;
        this.videoList=videoList;
        artistsPickService = new ArtistsPickService(this,videoList, uniqueRequestId);
    }

    @Override
    public void onArtistsPickReceived(ArtistsPickContainer container) {

        artistPickVLPreferenceView.hideProgress();
        // A null container, or a response with no picks list, shows an error with an empty string.
        if (container != null && container.getResponse().getArtistSPicksvideo() != null) {
            artistPickVLPreferenceView.showvideolist(container);
        } else {
            artistPickVLPreferenceView.showError("");
        }
    }

    @Override
    public void onFailure(MessageCls message) {
        // Failures are filtered by request id even though the service holds this presenter
        // directly.
        if (message.getRequestId() == uniqueRequestId)
            onError(message.getMessage());
    }

    @Override
    public void onError(String message) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to the view.
        artistPickVLPreferenceView.showError("" + message);
        artistPickVLPreferenceView.hideProgress();
    }



    @Override
    public void start() {
        artistPickVLPreferenceView.showProgress();
        artistsPickService.getResponse();
    }

    @Override
    public void stop() {
        try {
            artistPickVLPreferenceView.hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getContext() {
        return artistPickVLPreferenceView.getViewContext();
    }
}
