/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves: a plain fragment whose view is a black View. initialize() hands a player to the
 * listener on the main looper; the player reports loading/loaded for a cued id, and on play
 * reports the video started and, after PLAY_TIME_MS on the main looper's clock, ended.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    /** How long every video "plays" before it is reported ended. */
    public static final long PLAY_TIME_MS = 30000L;

    private Player player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is a bare black view with no player surface, unlike the library's fragment, which
        // shows the video and its controls.
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            throw new IllegalArgumentException("Developer key cannot be null or empty");
        }
        if (player != null) {
            player.release();
        }
        final Player newPlayer = new Player();
        player = newPlayer;
        newPlayer.handler.post(new Runnable() {
            @Override
            public void run() {
                // Success is always reported, with wasRestored false; the library reports
                // onInitializationFailure when no YouTube service can be used.
                listener.onInitializationSuccess(YouTubePlayerFragment.this, newPlayer, false);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    private static final class Player implements YouTubePlayer {
        final Handler handler = new Handler(Looper.getMainLooper());
        private PlayerStateChangeListener stateListener;
        private OnFullscreenListener fullscreenListener;
        private PlayerStyle style = PlayerStyle.DEFAULT;
        private String videoId;
        private boolean loaded;
        private boolean playWhenLoaded;
        private boolean playing;
        private boolean fullscreen;

        @Override
        public void cueVideo(final String id) {
            // A new cue stops whatever this player was doing.
            handler.removeCallbacksAndMessages(null);
            videoId = id;
            loaded = false;
            playWhenLoaded = false;
            playing = false;
            // Any id gets onLoading and then onLoaded, and no video is fetched; the library
            // reports onError for an id it cannot play.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onLoading();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loaded = true;
                            if (stateListener != null) {
                                stateListener.onLoaded(id);
                            }
                            if (playWhenLoaded) {
                                start();
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void play() {
            if (videoId == null) {
                return;
            }
            if (loaded) {
                start();
            } else {
                playWhenLoaded = true;
            }
        }

        private void start() {
            if (playing) {
                return;
            }
            playing = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onVideoStarted();
                    }
                }
            });
            // The end is reported after this fixed delay, whatever the video's length; the library
            // reports it when the video itself finishes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playing = false;
                    if (stateListener != null) {
                        stateListener.onVideoEnded();
                    }
                }
            }, PLAY_TIME_MS);
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            // The style is only stored; the library's player changes its controls to match it.
            this.style = style;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setFullscreen(final boolean fullscreen) {
            if (this.fullscreen == fullscreen) {
                return;
            }
            this.fullscreen = fullscreen;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (fullscreenListener != null) {
                        fullscreenListener.onFullscreen(fullscreen);
                    }
                }
            });
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        void release() {
            handler.removeCallbacksAndMessages(null);
            stateListener = null;
            fullscreenListener = null;
        }
    }
}
