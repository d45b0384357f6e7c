/*
 * Robolectric tests of the drawer's tweets item and the tweet screen. Without a session the item
 * shows a login popup, whose button signs in, stores the session's details in preferences and
 * opens TweetListActivity; with a session the item opens that screen at once. Posting sends the
 * box's text and clears the box, and signing out ends the session and closes the screen. home()
 * and tapTweets() drive the drawer, while session() reads TwitterCore's active session after each
 * step.
 */
package com.obnetra.filmigaane.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.obnetra.filmigaane.JobTestBase;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.TweetListActivity;
import com.obnetra.standin.ApiStandIn;

import org.junit.Test;

import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

/** Twitter sign-in and feed, posting a tweet, signing out. */
public class TwitterJobsTest extends JobTestBase {

    /**
     * Menu item id of the tweets entry; home() waits until the drawer's menu contains it.
     */
    private static final int DRAWER_TWEETS = 9;

    /** Home for a returning user who skipped login, in a fresh process, once the drawer is built. */
    private MainActivity home() {
        // IS_SKIP marks login as skipped and the guide flag marks the guide as seen, so home opens
        // on its content with the drawer built.
        prefs().edit().putBoolean("IS_SKIP", true).putBoolean("IS_FIRST_TIME_USERGUIDE", false).commit();
        MainActivity main = launch(MainActivity.class, null);
        NavigationView drawer = main.findViewById(id("nav_view"));
        waitUntil("the drawer", () -> drawer.getMenu().findItem(DRAWER_TWEETS) != null);
        return main;
    }

    /** Taps the drawer's "Filmi Gaane Tweets" item; returns the login popup it showed, or null. */
    private PopupWindow tapTweets(MainActivity main) {
        // The popup shown before the tap is kept, so that a leftover popup is not mistaken for one
        // this tap showed; only a new popup that is showing is returned.
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        NavigationView drawer = main.findViewById(id("nav_view"));
        drawer.getMenu().performIdentifierAction(DRAWER_TWEETS, 0);
        idleFor(0);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != before && popup != null && popup.isShowing() ? popup : null;
    }

    private static TwitterSession session() {
        return TwitterCore.getInstance().getSessionManager().getActiveSession();
    }

    @Test
    public void logInAndSeeTheFeed() throws Exception {
        addGoogleAccount("listener@example.com");
        MainActivity main = home();
        PopupWindow popup = tapTweets(main);
        assertNotNull("login popup", popup);
        popup.getContentView().findViewById(id("tlp_login_btn")).performClick();

        // Login stores the hash name as "@" followed by the user name, and the session's user id
        // and id as longs, which are read back here.
        assertEquals("listener", session().getUserName());
        assertEquals("@listener", prefs().getString("twitter_user_hash_name", null));
        assertEquals(session().getUserId(), prefs().getLong("twitter_user_id", 0));
        assertEquals(session().getId(), prefs().getLong("twitter_id", 0));
        assertTrue(prefs().contains("twitter_content_description"));
        assertFalse(popup.isShowing());
        Intent feed = nextStartedActivity();
        assertEquals(TweetListActivity.class.getName(), feed.getComponent().getClassName());
        TweetListActivity list = follow(feed);
        WebView web = list.findViewById(id("ttl_web_view"));
        assertEquals("https://www.media-app.example/mediaapi/TwitterAPI/twitter_white.html",
                shadowOf(web).getLastLoadedUrl());

        // with a session the drawer item opens the feed at once
        assertNull(tapTweets(main));
        assertEquals(TweetListActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postATweet() {
        TweetListActivity list = launch(TweetListActivity.class, null);
        EditText box = list.findViewById(id("ttl_tweet_editText"));
        box.setText("Listening to Aaja Chanda Pyaar #FilmiGaane");
        click(list, "ttl_tweet_btn");
        // ApiStandIn.tweets() lists the tweets sent, and the toast and the cleared box follow the
        // send.
        waitUntil("the tweet", () -> !ApiStandIn.tweets().isEmpty() && "Tweet sent.".equals(latestToast()));
        assertEquals("Listening to Aaja Chanda Pyaar #FilmiGaane", ApiStandIn.tweets().get(0).text);
        assertEquals("", box.getText().toString());

        // an empty box is checked on the screen and nothing is sent
        click(list, "ttl_tweet_btn");
        assertEquals("No message to tweet.", latestToast());
        assertEquals(1, ApiStandIn.tweets().size());
    }

    @Test
    public void logOut() {
        addGoogleAccount("listener@example.com");
        MainActivity main = home();
        // Logs in through the popup first, so there is a session to end.
        tapTweets(main).getContentView().findViewById(id("tlp_login_btn")).performClick();
        TweetListActivity list = launch(TweetListActivity.class, null);
        click(list, "ttl_logout_btn");
        assertNull(session());
        // Logout ends the session and finishes the tweet screen, so the drawer item shows the
        // login popup again.
        assertTrue(list.isFinishing());
        assertNotNull("login popup again", tapTweets(main));
    }
}
