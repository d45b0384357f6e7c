/*
 * Drives VideoDetailsActivity under Robolectric the way the app's lists launch it, then checks the
 * screen's text, the embedded player's state, saved preferences and counts from ApiStandIn. Each
 * screen is reached through open or openAndPlay, which fill the intent extras and poll with
 * waitUntil until the title view is filled or the player reports the expected id. The player's
 * state is read by reflection on private fields of YouTubePlayerFragment and of the object it
 * holds. End-of-video behaviour is driven by advancing the main looper clock by PLAY_TIME_MS, so
 * repeat, shuffle and next-suggested follow in that order.
 */
package com.obnetra.filmigaane.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerFragment;
import com.obnetra.entities.getresult.VideoListCls;
import com.obnetra.entities.suggested.VideoCls;
import com.obnetra.filmigaane.JobTestBase;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.standin.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The video screen (VideoDetailsActivity) and its player. */
public class VideoJobsTest extends JobTestBase {

    /**
     * YouTube id paired with video id 1001 everywhere below; assertions expect the player to end
     * up playing exactly this id for 1001.
     */
    private static final String YT_1001 = "pTyGJMuHbEL";

    /** Opens a video as the lists do (LatestVideosListAdapter; a jukebox list adds IS_JUKEBOX) and waits for its info. */
    private VideoDetailsActivity open(int videoId, String youtubeId, boolean jukebox) {
        Intent in = new Intent(app, VideoDetailsActivity.class);
        in.putExtra("YOUTUBE_VIDEO_ID", youtubeId);
        in.putExtra("VIDEO_ID", videoId);
        in.putExtra("CATEGORY_NAME", "Latest");
        if (jukebox) {
            in.putExtra("IS_JUKEBOX", true);
        }
        VideoDetailsActivity a = launch(VideoDetailsActivity.class, in);
        // Polls the title rather than the player, so callers that need only the info, such as the
        // counts and trivia checks, do not also wait for playback.
        waitUntil("the video's info", () -> text(a, "tv_video_title").length() > 0);
        return a;
    }

    private VideoDetailsActivity openAndPlay(int videoId, String youtubeId) {
        VideoDetailsActivity a = open(videoId, youtubeId, false);
        // The check stays false rather than throwing while playing returns null, which it does
        // until a player exists and reports playing.
        waitUntil("the player to play " + youtubeId, () -> youtubeId.equals(playing(a)));
        return a;
    }

    private static String text(Activity a, String idName) {
        // Resolves the view id by name at run time; a name with no resource gives id 0, so the
        // lookup fails instead of reading some other view.
        return ((TextView) a.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()))).getText().toString();
    }

    private static Object field(Object o, Class<?> type, String name) throws Exception {
        // getDeclaredField searches only the class given, not its superclasses, which is why
        // callers pass the declaring class: YouTubePlayerFragment, VideoDetailsActivity or the
        // player's own runtime class.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static Object player(Activity a) throws Exception {
        // Uses the framework fragment manager, not the support one, and yields null before the
        // fragment holds a player.
        return field(a.getFragmentManager().findFragmentById(R.id.youtube_fragment), YouTubePlayerFragment.class, "player");
    }

    /** The id the player stand-in is playing now, or null. */
    private static String playing(Activity a) throws Exception {
        Object p = player(a);
        // The && short-circuits on a null player; a player that is not playing, whether paused or
        // ended, also reads as null, so waits on an id only pass during playback.
        return p != null && (Boolean) field(p, p.getClass(), "playing") ? (String) field(p, p.getClass(), "videoId") : null;
    }

    @SuppressWarnings("unchecked")
    private static List<VideoCls> suggested(Activity a) throws Exception {
        // Returns the activity's own list object, not a copy, so an identity comparison with an
        // earlier value shows when the screen has swapped in a new list.
        return (List<VideoCls>) field(a, VideoDetailsActivity.class, "videoList");
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; both specs are EXACTLY, fixing the size
        // at 1080 by 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Lets the playing video run to its end on the main looper clock. */
    private static void playToEnd() {
        // idleFor moves the main looper clock forward by one play length and runs every task
        // falling due in that span, including the player's end-of-video callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(YouTubePlayerFragment.PLAY_TIME_MS));
    }

    @Test
    public void watchVideo() throws Exception {
        VideoDetailsActivity a = openAndPlay(1001, YT_1001);
        assertEquals("Aaja Chanda Pyaar", text(a, "tv_video_title"));
        assertTrue(text(a, "tv_video_artist").contains("Dilip Raj"));
        assertEquals("Pyaar Ki Raahein", text(a, "tv_video_film"));
    }

    /** The video screen waits for its own answers: another request's failure meanwhile leaves it listening. */
    @Test
    public void videoAnswersArriveWhileOtherRequestsFail() throws Exception {
        // Must come before the three calls so that all their requests run with it in effect; each
        // of the three is a whole test reused as a step and opens its own screen.
        anotherRequestFailsWheneverOneIsSent();
        watchVideo();
        suggestedVideoPlaysInStandalonePlayerThenEmbeddedAgain();
        likeThenDislikeOnYouTube();
    }

    @Test
    public void aTurnedScreenShowsTheVideoAgainFromItsSavedInfo() throws Exception {
        Intent in = new Intent(app, VideoDetailsActivity.class);
        in.putExtra("YOUTUBE_VIDEO_ID", YT_1001);
        in.putExtra("VIDEO_ID", 1001);
        // Built through an ActivityController instead of launch so the same controller can
        // recreate the screen; no CATEGORY_NAME extra is given here.
        ActivityController<VideoDetailsActivity> screen = Robolectric.buildActivity(VideoDetailsActivity.class, in).setup();
        waitUntil("the video's info", () -> text(screen.get(), "tv_video_title").length() > 0);
        // recreate saves the instance state and replaces the activity, so screen.get() must be
        // read again afterwards; the old reference would point at the destroyed screen.
        screen.recreate();
        VideoDetailsActivity turned = screen.get();
        waitUntil("the player to play again", () -> YT_1001.equals(playing(turned)));
        assertEquals("Aaja Chanda Pyaar", text(turned, "tv_video_title"));
        assertEquals("Pyaar Ki Raahein", text(turned, "tv_video_film"));
    }

    @Test
    public void infoCallFailsFallsBackToIntentExtras() throws Exception {
        Intent in = new Intent(app, VideoDetailsActivity.class);
        in.putExtra("YOUTUBE_VIDEO_ID", YT_1001);
        // No info comes back for this id, so the title must come from VIDEO_TITLE and the player
        // from YOUTUBE_VIDEO_ID; that is why the wait is on the player, not the title.
        in.putExtra("VIDEO_ID", 999999); // not on the server
        in.putExtra("VIDEO_TITLE", "Title from the list");
        VideoDetailsActivity a = launch(VideoDetailsActivity.class, in);
        waitUntil("the player to play the extras' id", () -> YT_1001.equals(playing(a)));
        assertEquals("Title from the list", text(a, "tv_video_title"));
        // The extras carry no film, so the film line shows this fixed placeholder.
        assertEquals("<Film Not Available>", text(a, "tv_video_film"));
        // the rebuilt info has no trivia: the info button opens nothing
        click(a, "fab_video_info");
        // Looked up under the same tag the trivia test finds the dialog by.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("TriviaDialogFragment"));
    }

    @Test
    public void suggestedVideoPlaysInStandalonePlayerThenEmbeddedAgain() throws Exception {
        VideoDetailsActivity a = openAndPlay(1001, YT_1001);
        RecyclerView list = a.findViewById(R.id.rv_list_suggested_videos);
        // Rows exist only after the suggestions arrive; laying out an empty list would yield no
        // holder at position 0.
        waitUntil("suggested videos", () -> list.getAdapter().getItemCount() > 0);
        View row = layOut(list).findViewHolderForAdapterPosition(0).itemView;
        String title = ((TextView) row.findViewById(R.id.tv_video_title)).getText().toString();
        // The title is passed as the message so a failure shows the actual text; rows join two
        // parts with " - ".
        assertTrue(title, title.contains(" - "));

        // no app that plays YouTube videos: the player API's error dialog
        row.performClick();
        // With nothing installed that can play YouTube, the tap shows the player API's error
        // dialog instead of starting an activity.
        assertTrue(latestDialog().isShowing());
        latestDialog().dismiss();

        // the host has the YouTube app
        ComponentName youtubeApp = new ComponentName("com.google.android.youtube", "com.google.android.youtube.WatchActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(youtubeApp);
        IntentFilter watch = new IntentFilter(Intent.ACTION_VIEW);
        watch.addCategory(Intent.CATEGORY_DEFAULT);
        watch.addDataScheme("https");
        watch.addDataAuthority("www.youtube.com", null);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(youtubeApp, watch);
        row.performClick();
        // The watch intent was started for a result; its v query parameter holds the tapped id,
        // which must differ from the one playing.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        String tapped = started.intent.getData().getQueryParameter("v");
        assertNotEquals(YT_1001, tapped);
        assertTrue(ApiStandIn.likeCount(tapped) >= 0);

        // Kept so the wait below can require a new player object, not just the old one playing
        // again after the result comes back.
        Object embedded = player(a);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitUntil("the embedded player to play again", () -> player(a) != embedded && YT_1001.equals(playing(a)));
    }

    @Test
    public void likeAndDislikeCounts() {
        VideoDetailsActivity a = open(1002, "31IeL2HPcHy", false);
        // Counts are compared as decimal strings with ApiStandIn's numbers for the same id.
        waitUntil("the counts", () -> text(a, "tv_like_count").equals(String.valueOf(ApiStandIn.likeCount("31IeL2HPcHy"))));
        assertEquals(String.valueOf(ApiStandIn.dislikeCount("31IeL2HPcHy")), text(a, "tv_dislike_count"));
    }

    @Test
    public void likeThenDislikeOnYouTube() {
        addGoogleAccount("listener@example.com");
        // The later rating check, which reads by this token, shows the screen used the token
        // cached here for the youtube scope.
        AccountManager.get(app).setAuthToken(new Account("listener@example.com", "com.google"), "oauth2:https://www.googleapis.com/auth/youtube", "ya29.listener");
        // Read before opening so the checks below are relative: like then dislike must end with
        // likes unchanged and dislikes up by one.
        long likes = ApiStandIn.likeCount(YT_1001);
        long dislikes = ApiStandIn.dislikeCount(YT_1001);
        VideoDetailsActivity a = open(1001, YT_1001, false);
        waitUntil("the counts", () -> text(a, "tv_like_count").equals(String.valueOf(likes)));

        // the first tap asks for GET_ACCOUNTS; the user allows it
        click(a, "iv_like_icon");
        // Robolectric only records the request, so the test grants the permission and delivers
        // onRequestPermissionsResult itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.GET_ACCOUNTS), Arrays.asList(asked.requestedPermissions));
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // With the permission granted, a second tap opens a list dialog; choosing its first item
        // sends the like.
        click(a, "iv_like_icon");
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        waitUntil("the new like count", () -> text(a, "tv_like_count").equals(String.valueOf(likes + 1)));
        assertEquals("like", ApiStandIn.rating("ya29.listener", YT_1001));
        assertTrue(prefs().getBoolean("like_" + YT_1001, false));

        click(a, "iv_dislike_icon");
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        waitUntil("the new dislike count", () -> text(a, "tv_dislike_count").equals(String.valueOf(dislikes + 1)));
        assertEquals(String.valueOf(likes), text(a, "tv_like_count"));
        // Defaults to true, so this only passes when the like key has been written as false, not
        // merely left absent.
        assertFalse(prefs().getBoolean("like_" + YT_1001, true));
        assertTrue(prefs().getBoolean("dislike_" + YT_1001, false));
    }

    @Test
    public void repeatPlaysTheVideoAgain() throws Exception {
        VideoDetailsActivity a = openAndPlay(1001, YT_1001);
        click(a, "iv_player_repeat");
        // A repeat tap is persisted in preferences as YOUTUBE_PLAYER_REPEAT.
        assertTrue(prefs().getBoolean("YOUTUBE_PLAYER_REPEAT", false));
        playToEnd();
        waitUntil("the same video again", () -> YT_1001.equals(playing(a)));
    }

    @Test
    public void endOfVideoRepeatWinsThenShuffleThenNextSuggested() throws Exception {
        // Best of Best leaves its page in the shuffle table
        ArrayList<VideoListCls> shuffle = new ArrayList<>();
        // Only ids are set; the titles expected later show the screen looks up the rest itself.
        for (int id : new int[]{1005, 1010}) {
            VideoListCls v = new VideoListCls();
            v.setId(id);
            shuffle.add(v);
        }
        new DatabaseHelper(app).insertVideoList(shuffle, 4);

        VideoDetailsActivity a = openAndPlay(1001, YT_1001);
        click(a, "iv_player_repeat");
        click(a, "iv_player_shuffle");
        playToEnd();
        // With both repeat and shuffle on, the same video plays again: repeat takes precedence.
        waitUntil("repeat to win", () -> YT_1001.equals(playing(a)));

        click(a, "iv_player_repeat");
        // Captured while repeat is off and shuffle is still on, so the wait after shuffle is
        // turned off can tell by identity when the suggestion list has been replaced.
        List<VideoCls> before = suggested(a);
        playToEnd();
        waitUntil("a video from the shuffle table", () -> Arrays.asList("umfXfKm_r5k", "jR3j1twdTKW").contains(playing(a)));
        String shuffled = playing(a);
        // The title must follow the shuffled video, not stay on the first one.
        assertEquals(shuffled.equals("umfXfKm_r5k") ? "Raat Baharon Sajna" : "Mere Dhadkan Tere", text(a, "tv_video_title"));

        click(a, "iv_player_shuffle");
        // Both checks are needed: the list object must have changed and it must hold at least one
        // video before its first entry is read.
        waitUntil("the shuffled video's suggestions", () -> suggested(a) != before && !suggested(a).isEmpty());
        String next = suggested(a).get(0).getId().getVideoId();
        playToEnd();
        // With neither mode on, the end of a video plays the first suggested video.
        waitUntil("the next suggested video", () -> next.equals(playing(a)));
    }

    @Test
    public void movieTriviaInTheAssetFontButNotForAJukebox() throws Exception {
        VideoDetailsActivity a = open(1001, YT_1001, false);
        click(a, "fab_video_info");
        View v = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("TriviaDialogFragment")).getView();
        assertEquals("Pyaar Ki Raahein", ((TextView) v.findViewById(R.id.tv_movie_name)).getText().toString());
        assertEquals("Bimal Chatterjee", ((TextView) v.findViewById(R.id.tv_movie_director)).getText().toString());
        assertEquals("1957", ((TextView) v.findViewById(R.id.tv_movie_year)).getText().toString());
        assertEquals("Lata Varma", ((TextView) v.findViewById(R.id.tv_movie_singer)).getText().toString());
        assertTrue(((TextView) v.findViewById(R.id.tv_movie_starcast)).getText().toString().contains("Waheeda Khan"));
        assertEquals("Dilip Raj, Waheeda Khan", ((TextView) v.findViewById(R.id.tv_movie_picturised_on)).getText().toString());
        // The did-you-know text joins three labelled parts with newlines, in the order trivia,
        // goofs, fun facts.
        assertEquals("Trivia: Aaja Chanda Pyaar was recorded in a single take at the studio.\n"
                        + "Goofs: The lamp on the table moves between shots during the second stanza.\n"
                        + "Fun Facts: The song's tune was first written for a radio programme.",
                ((TextView) v.findViewById(R.id.tv_movie_did_you_know)).getText().toString());
        assertEquals("Best Playback Singer (nominated), 1958", ((TextView) v.findViewById(R.id.tv_movie_awards)).getText().toString());
        TextView trivia = v.findViewById(R.id.tv_movie_trivia);
        // Robolectric's legacy typeface shadow records how the font was made; a family name ending
        // in the asset file name shows the font was loaded from assets.
        assertTrue(((ShadowLegacyTypeface) shadowOf(trivia.getTypeface())).getFontDescription().getFamilyName().endsWith("AMARANTH-REGULAR.TTF"));

        VideoDetailsActivity jukebox = open(1002, "31IeL2HPcHy", true);
        // A jukebox opening hides the info button; the click below must still open no trivia
        // dialog.
        assertEquals(View.GONE, jukebox.findViewById(R.id.fab_video_info).getVisibility());
        click(jukebox, "fab_video_info");
        assertNull(jukebox.getSupportFragmentManager().findFragmentByTag("TriviaDialogFragment"));
    }
}
