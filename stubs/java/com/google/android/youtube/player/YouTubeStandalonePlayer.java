/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves: createVideoIntent makes a VIEW intent for the video's watch page (start time in
 * the URL, the call's options as extras) that whatever app handles YouTube links can play, started
 * for a result. A result without an initialization_result extra reads as UNKNOWN_ERROR.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    private static final String EXTRA_INITIALIZATION_RESULT = "initialization_result";

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        Uri.Builder uri = Uri.parse("https://www.youtube.com/watch").buildUpon()
                .appendQueryParameter("v", videoId);
        if (timeMillis > 0) {
            uri.appendQueryParameter("t", (timeMillis / 1000) + "s");
        }
        return new Intent(Intent.ACTION_VIEW, uri.build())
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId)
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode)
                .putExtra("app_package", activity.getPackageName());
    }

    public static YouTubeInitializationResult getReturnedInitializationResult(Intent intent) {
        String name = intent == null ? null : intent.getStringExtra(EXTRA_INITIALIZATION_RESULT);
        if (name != null) {
            for (YouTubeInitializationResult result : YouTubeInitializationResult.values()) {
                if (result.name().equals(name)) {
                    return result;
                }
            }
        }
        return YouTubeInitializationResult.UNKNOWN_ERROR;
    }
}
