/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves: the player interface and its nested types, as VideoDetailsActivity uses them.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void cueVideo(String videoId);

    void play();

    void setPlayerStyle(PlayerStyle style);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setFullscreen(boolean fullscreen);

    void setOnFullscreenListener(OnFullscreenListener listener);

    enum PlayerStyle {
        /**
         * Only DEFAULT here; the library's PlayerStyle also has MINIMAL and CHROMELESS.
         */
        DEFAULT
    }

    /**
     * There are no constants, so onError can only get null; the library's enum lists many reasons.
     */
    enum ErrorReason {
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }
}
