/*
 * Exercises Home and the screens it opens under Robolectric, against the server the base class
 * provides. Most tests call home(), which skips the guide and waits until the right column, the
 * latest list and both pagers have their data. They then click into lists and follow the intents
 * that were started. The streak tests instead keep one MainActivity in an ActivityController: they
 * rewrite CURRENT_DATE and pause and resume it as the next day's visit. The base class switches
 * phases of being offline or unable to reach the server, to show that a failed load leaves paging
 * and lists where they were.
 */
package com.obnetra.filmigaane.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnetra.entities.getresult.AllArtist;
import com.obnetra.entities.getresult.LatestVideoData;
import com.obnetra.filmigaane.JobTestBase;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.ArtistSongOfMonthWeekDayActivity;
import com.obnetra.filmigaane.activity.GenerFilmLegendaryJukeboxVideoListActivity;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.UserGuideActivity;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.adapters.LatestVideosListAdapter;
import com.obnetra.filmigaane.appwidget.MyWidgetProvider;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** The home screen, its lists and the exit, against the API stand-in server. */
public class HomeJobsTest extends JobTestBase {

    // ---- dashboard

    @Test
    public void homeFillsColumnDrawerAndPagers() {
        // Four rows sit in the right column because only four categories are marked for the right
        // area.
        MainActivity main = home();
        assertEquals(4, rightColumn(main).getChildCount()); // the four categories with isrightarea 1
        DatabaseHelper db = new DatabaseHelper(app);
        // All fifteen categories from the server are stored, though only four go in the right
        // column.
        assertEquals(15, db.getAllCategories().size());
        assertTrue(drawerItem(main, "Films") != null);
        assertEquals(4, pager(main, "home_viewPager_below").getAdapter().getCount()); // campaigns
        assertEquals(5, pager(main, "home_viewPager").getAdapter().getCount()); // default artists
        // The five default artists are also stored as favourites.
        assertEquals(5, db.getAllFavArtist().size());
        // each tile and page shows the image its item names, not the one placeholder they share
        waitUntil("the images", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // Picasso delivers in timed batches
            // Counts distinct top-left pixel colours. Four tiles with four colours means each tile
            // has its own image. Each pager, at its first page, keeps only two pages attached,
            // hence two.
            return images(rightColumn(main), "right_section_iv_thumb") == 4
                    && images(pager(main, "home_viewPager"), "meri_pasand_iv_thumb") == 2
                    && images(pager(main, "home_viewPager_below"), "meri_pasand_iv_thumb") == 2;
        });
    }

    @Test
    public void meriPasandShowsPickedArtistsOnceChosen() {
        // as PickFavSingers' Done leaves it
        DatabaseHelper db = new DatabaseHelper(app);
        db.insertFavouriteArtist(artist(110, "Suman Iyer"));
        db.insertFavouriteArtist(artist(120, "Madan Mohan Rao"));
        // PICK_ARTISTS makes Home read the stored picks rather than the defaults, so two pages
        // appear, not five.
        prefs().edit().putBoolean("PICK_ARTISTS", true).commit();
        MainActivity main = home();
        assertEquals(2, pager(main, "home_viewPager").getAdapter().getCount());
        currentPage(pager(main, "home_viewPager")).performClick();
        // The artist id goes to the list screen as a string.
        assertEquals("110", nextStartedActivity().getStringExtra("CATEGORY_ID"));
    }

    // ---- latest videos

    @Test
    public void latestVideosPageOnScrollAndOpenDetails() throws Exception {
        MainActivity main = home();
        // id() resolves a view id from its resource name.
        RecyclerView list = main.findViewById(id("rv_latest_video"));
        assertEquals(11, list.getAdapter().getItemCount()); // page 1 and the load-more footer
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(hasText(first, "Yaad Pal Dil")); // the newest video, 1040
        first.performClick();
        Intent details = nextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets both the app's video id and the YouTube id.
        assertEquals(1040, details.getIntExtra("VIDEO_ID", 0));
        assertEquals("huqpfEnbtXA", details.getStringExtra("YOUTUBE_VIDEO_ID"));

        // the end reached offline, or while the server is out of reach, leaves page 2 to load
        HomeFragment shown = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_home);
        // While offline, the call to load more sends nothing.
        setOnline(false);
        shown.onBottomReached();
        setOnline(true);
        // While the server cannot be reached, the request shows a progress dialog, which closes
        // when the request fails.
        serverUnreachable();
        shown.onBottomReached();
        waitUntil("the failure", () -> !latestDialog().isShowing());
        serverBack();
        // Reaching the footer at position 10 then loads page 2: 20 videos plus the footer make 21.
        list.scrollToPosition(10);
        waitUntil("page 2 appended", () -> list.getAdapter().getItemCount() == 21);
    }

    // ---- user guide

    @Test
    public void firstVisitShowsGuideAndHelpOpensItAgain() throws Exception {
        // The guide flag is not cleared, so this first launch starts the guide.
        MainActivity main = launch(MainActivity.class, null);
        Intent started = nextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), started.getComponent().getClassName());
        idleFor(500);
        assertEquals(0, rightColumn(main).getChildCount()); // loading waits for the guide

        UserGuideActivity guide = follow(started);
        // its white title on a dark bar
        assertEquals(0xff000000, ((ColorDrawable) guide.findViewById(id("app_bar")).getBackground()).getColor());
        ViewPager pages = guide.findViewById(id("viewPageruserguide"));
        // Nine pages: eight presses of next reach the last page, index 8, where next is hidden.
        assertEquals(9, pages.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            click(guide, "imageViewnext");
        }
        assertEquals(8, pages.getCurrentItem());
        assertEquals(View.GONE, guide.findViewById(id("imageViewnext")).getVisibility());
        click(guide, "iv_help_prev");
        assertEquals(7, pages.getCurrentItem());
        // Back finishes the guide.
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        // The guide's result is handed to Home, which lets Home start loading.
        shadowOf(main).receiveResult(started, shadowOf(guide).getResultCode(), null);
        waitUntil("home loads after the guide", () -> rightColumn(main).getChildCount() == 4);

        // The help item is found by its title, since its id is not fixed here.
        MenuItem help = drawerItem(main, main.getString(R.string.help_menu));
        ((NavigationView) main.findViewById(id("nav_view"))).getMenu().performIdentifierAction(help.getItemId(), 0);
        assertEquals(UserGuideActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        launch(MainActivity.class, null); // a later visit: no guide
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- daily-visit streak

    @Test
    public void thirdAndFifthDayOfVisitsEarnRewards() {
        // The streak only counts while logged in, and the guide is switched off so Home starts at
        // once.
        prefs().edit().putBoolean("IS_LOGIN", true).putBoolean("IS_FIRST_TIME_USERGUIDE", false).commit();
        // setup runs create through resume, which counts the first visit as 1.
        ActivityController<MainActivity> visit = Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(300);
        assertEquals(1, prefs().getInt("REWARD_DATE_COUNT_HOME", 0));
        for (int day = 2; day <= 5; day++) {
            // the host's clock: the stored date is the one the previous day's visit left
            prefs().edit().putString("CURRENT_DATE", daysAgo(1)).putBoolean("REWARDS_ELIGIBLE", false).commit();
            // A pause and resume is read as a new visit against the date just stored.
            visit.pause().resume();
            idleFor(100);
            // Day 3 offers the wallpaper and day 5 the ringtone, each setting REWARDS_ELIGIBLE and
            // copying the day into REWARD_DATE_COUNT_REWARDS. Day 5 also resets the Home counter
            // to 0, so a sixth visit starts over. Days 2 and 4 only count.
            if (day == 3) {
                assertTrue(dialogShows(app.getString(R.string.reward_wallpaper)));
                assertTrue(prefs().getBoolean("REWARDS_ELIGIBLE", false));
                assertEquals(3, prefs().getInt("REWARD_DATE_COUNT_REWARDS", 0));
            } else if (day == 5) {
                assertTrue(dialogShows(app.getString(R.string.reward_ringtone)));
                assertTrue(prefs().getBoolean("REWARDS_ELIGIBLE", false));
                assertEquals(0, prefs().getInt("REWARD_DATE_COUNT_HOME", -1));
                assertEquals(5, prefs().getInt("REWARD_DATE_COUNT_REWARDS", 0));
            } else {
                assertEquals(day, prefs().getInt("REWARD_DATE_COUNT_HOME", 0));
                assertFalse(prefs().getBoolean("REWARDS_ELIGIBLE", false));
            }
            // Dismissing each day's dialog keeps dialogShows from seeing it on a later day, since
            // only showing dialogs count.
            closeDialogs();
        }
    }

    @Test
    public void streakCountsOnlyConsecutiveDaysWhileLoggedIn() {
        // logged out: nothing counts
        prefs().edit().putBoolean("IS_FIRST_TIME_USERGUIDE", false)
                .putString("CURRENT_DATE", daysAgo(1)).putInt("REWARD_DATE_COUNT_HOME", 2).commit();
        // Logged out, the resume changes nothing, and the stored count of 2 stays.
        ActivityController<MainActivity> visit = Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(100);
        assertEquals(2, prefs().getInt("REWARD_DATE_COUNT_HOME", 0));
        // a missed day restarts the streak at 1, with no reward
        prefs().edit().putBoolean("IS_LOGIN", true).putString("CURRENT_DATE", daysAgo(2)).commit();
        visit.pause().resume();
        idleFor(100);
        assertEquals(1, prefs().getInt("REWARD_DATE_COUNT_HOME", 0));
        assertFalse(prefs().getBoolean("REWARDS_ELIGIBLE", false));
        // a second visit on the same day does not count
        prefs().edit().putInt("REWARD_DATE_COUNT_HOME", 2).commit();
        visit.pause().resume();
        idleFor(100);
        assertEquals(2, prefs().getInt("REWARD_DATE_COUNT_HOME", 0));
        assertFalse(dialogShows(app.getString(R.string.reward_wallpaper)));
    }

    // ---- Meri Pasand and Aapki Pasand lists

    @Test
    public void meriPasandPageOpensArtistVideosPagedAndRefreshed() throws Exception {
        MainActivity main = home();
        // The first Meri Pasand page is the first default artist.
        currentPage(pager(main, "home_viewPager")).performClick();
        Intent started = nextStartedActivity();
        assertEquals(GenerFilmLegendaryJukeboxVideoListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("CATEGORY_ID")); // the first default artist
        Activity screen = follow(started);
        RecyclerView list = screen.findViewById(id("videolist__rclvw"));
        // Page 1 holds 10 videos plus the footer.
        waitUntil("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        // the list's end reached offline asks for nothing, so page 2 is still the next page
        setOnline(false);
        ((GenerFilmLegendaryJukeboxVideoListActivity) screen).onLoadMore(10);
        setOnline(true);
        // Reaching the footer loads page 2, which the offline attempt did not use up: 16 videos
        // plus the footer make 17.
        list.scrollToPosition(10);
        waitUntil("page 2 appended", () -> list.getAdapter().getItemCount() == 17); // 16 videos of artist 101
        list.scrollToPosition(0);
        runClock(1000); // the app bar expands again
        // A refresh drops the appended page and reloads page 1, so 11 items remain.
        pullToRefresh(screen.findViewById(id("home_swiperefreshlay")));
        waitUntil("refreshed to page 1", () -> list.getAdapter().getItemCount() == 11);
        // a refresh offline empties the list on screen too: no row of the old list is left to tap
        setOnline(false);
        pullToRefresh(screen.findViewById(id("home_swiperefreshlay")));
        runClock(100);
        // With the refresh offline, no rows are left attached.
        assertEquals(0, list.getChildCount());
    }

    /** A latest video's row reused for a video without a picture shows none of the last one's. */
    @Test
    public void aReusedLatestVideoRowShowsItsOwnPicture() {
        LatestVideoData video = new LatestVideoData(), bare = new LatestVideoData();
        video.setImage("http://media-api.example/images/reused/latest.png");
        reused(new LatestVideosListAdapter(new ArrayList<>(Arrays.asList(video, bare)), app), 0, 1, "latest_video_iv_thumb");
    }

    /** Each list waits for its own answer: another request's failure meanwhile leaves it listening. */
    @Test
    public void homeListsArriveWhileOtherRequestsFail() throws Exception {
        // Called first, so every request the flows below send meets another request that fails.
        anotherRequestFailsWheneverOneIsSent();
        meriPasandPageOpensArtistVideosPagedAndRefreshed();
        // Each flow below ends offline, so the connection is turned back on before the next one
        // starts.
        setOnline(true);
        artistOfTheWeekListsPagesAndFillsWidget();
        setOnline(true);
        songOfTheDayPlaysFirstVideoAndFillsWidget();
    }

    @Test
    public void aapkiPasandPageOpensCampaignVideos() throws Exception {
        MainActivity main = home();
        // The lower pager holds the campaigns.
        currentPage(pager(main, "home_viewPager_below")).performClick();
        Intent started = nextStartedActivity();
        // The extras carry the category value and the campaign's id.
        assertEquals(5, started.getIntExtra("CATEGORY_VALUE", 0));
        assertEquals("601", started.getStringExtra("CATEGORY_ID"));
        Activity screen = follow(started);
        RecyclerView list = screen.findViewById(id("videolist__rclvw"));
        // Page 1 holds 10 of the campaign's videos plus the footer.
        waitUntil("campaign videos", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        waitUntil("the rest", () -> list.getAdapter().getItemCount() == 13); // 12 videos in campaign 601
    }

    // ---- right column Type2 and Type3

    @Test
    public void artistOfTheWeekListsPagesAndFillsWidget() throws Exception {
        MainActivity main = home();
        rightColumn(main).getChildAt(2).performClick(); // "Artist of the Week", Type2
        Intent started = nextStartedActivity();
        assertEquals(ArtistSongOfMonthWeekDayActivity.class.getName(), started.getComponent().getClassName());
        // The category value given to the screen is 1.
        assertEquals(1, started.getIntExtra("CATEGORY_VALUE", 0));
        Activity screen = follow(started);
        RecyclerView list = screen.findViewById(id("videolist__rclvw"));
        waitUntil("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        // The first page's ten videos are stored in the database.
        assertEquals(10, new DatabaseHelper(app).getAllVideoList(2).size());
        // Loading the list also sends a widget update.
        assertWidgetTold();
        // 27 videos: the page count (3) lets the list grow to them all and no further
        for (int items : new int[] {21, 28, 28}) {
            // Each pass scrolls to the last item. Page 2 gives 20 videos plus the footer, 21. Page
            // 3 gives all 27 plus the footer, 28. A fourth page is never asked for, so the count
            // stays at 28.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idleFor(300);
            waitUntil(items + " items", () -> list.getAdapter().getItemCount() == items);
        }
        // a refresh offline empties the list on screen: no row of the old list is left to tap
        list.scrollToPosition(0);
        // Lets the app bar expand again at the top; the drag starts only when the list is scrolled
        // to its start.
        runClock(1000);
        setOnline(false);
        pullToRefresh(screen.findViewById(id("home_swiperefreshlay")));
        runClock(100);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void songOfTheDayPlaysFirstVideoAndFillsWidget() {
        MainActivity main = home();
        rightColumn(main).getChildAt(3).performClick(); // "Song of the Day", Type3
        Intent details = nextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Song of the Day opens the details of its first video rather than a list.
        assertEquals(1006, details.getIntExtra("VIDEO_ID", 0));
        assertEquals("Song of the Day", details.getStringExtra("CATEGORY_NAME"));
        // The category's three videos are stored, and the widget is told.
        assertEquals(3, new DatabaseHelper(app).getAllVideoList(1).size());
        assertWidgetTold();
    }

    // ---- exit

    @Test
    public void backOnHomeAsksAndExitsAfterTheInterstitial() {
        MainActivity main = home();
        // Back on Home does not leave; it asks first.
        main.onBackPressed();
        AlertDialog ask = (AlertDialog) latestDialog();
        assertTrue(dialogShows(main.getString(R.string.home_exitmsg)));
        // The negative button closes the dialog, and Home stays.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleFor(100);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button shows an interstitial ad first, and the app finishes only once it
        // closes.
        waitUntil("the app finishes after the ad closes", main::isFinishing);
        // Besides finishing, the app kills its own process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void exitWithNoAdToShowStillExits() {
        MainActivity main = home();
        setOnline(false); // no interstitial loads
        main.onBackPressed();
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the app finishes", main::isFinishing);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    // ---- helpers

    private MainActivity home() {
        // Marks the guide as seen, so loading starts without the guide.
        prefs().edit().putBoolean("IS_FIRST_TIME_USERGUIDE", false).commit();
        MainActivity main = launch(MainActivity.class, null);
        // All four parts fill from separate answers, so each is waited for.
        waitUntil("home", () -> rightColumn(main).getChildCount() > 0
                && ((RecyclerView) main.findViewById(id("rv_latest_video"))).getAdapter() != null
                && pager(main, "home_viewPager").getAdapter() != null
                && pager(main, "home_viewPager_below").getAdapter() != null);
        return main;
    }

    private ViewGroup rightColumn(Activity main) {
        return main.findViewById(id("home_ll_right_section"));
    }

    private ViewPager pager(Activity main, String name) {
        return main.findViewById(id(name));
    }

    /** How many different colours the children's image views show. */
    private int images(ViewGroup parent, String imageId) {
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            Drawable d = ((ImageView) parent.getChildAt(i).findViewById(id(imageId))).getDrawable();
            // Only bitmaps count, through their top-left pixel, so views still empty or holding a
            // drawable that is not a bitmap add nothing.
            if (d instanceof BitmapDrawable) colours.add(((BitmapDrawable) d).getBitmap().getPixel(0, 0));
        }
        return colours.size();
    }

    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager places pages side by side, so the page in view is the one whose left edge
            // equals the scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    private MenuItem drawerItem(MainActivity main, String title) {
        NavigationView nav = main.findViewById(id("nav_view"));
        for (int i = 0; i < nav.getMenu().size(); i++) {
            // contentEquals compares the CharSequence title by its text. The method returns null
            // when no item matches.
            if (title.contentEquals(nav.getMenu().getItem(i).getTitle())) {
                return nav.getMenu().getItem(i);
            }
        }
        return null;
    }

    private static AllArtist artist(int id, String name) {
        // Only id and name are set, which is all the favourites table and the Meri Pasand click
        // are asked for here.
        AllArtist a = new AllArtist();
        a.setId(id);
        a.setName(name);
        return a;
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        // Locale.US keeps the digits ASCII, so the text matches the date form the app stores.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** A user's downward drag on the list's refresh view, far enough to refresh. */
    private static void pullToRefresh(SwipeRefreshLayout refresh) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // Presses at y 10 and moves down in 30-pixel steps to 600, each 30 ms apart. It lifts at
        // 700 ms, a drag long enough to trigger a refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        assertTrue(refresh.isRefreshing());
        // Runs the main clock so the spinner's animations play out.
        runClock(1000);
        // Robolectric runs the spinner's animation but draws no frame, so View.onAnimationEnd, where the
        // library tells the app of the refresh, is called here as the end of a drawn animation calls it
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            // The spinner is the child whose class has this simple name.
            if (refresh.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                end.invoke(refresh.getChildAt(i));
            }
        }
    }

    private static void runClock(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertWidgetTold() {
        Intent update = null;
        // Keeps the last widget-update broadcast, so the check is against the newest one.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())) {
                update = sent;
            }
        }
        assertEquals(MyWidgetProvider.class.getName(), update.getComponent().getClassName());
        // The update names the widget provider and a single widget id of 5.
        assertArrayEquals(new int[] {5}, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
    }

    private static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count, and each one's whole view tree is searched for the
            // text.
            if (d.isShowing() && hasText(d.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasText(View v, String text) {
        // Searches depth first: a TextView whose text equals the wanted string ends the search
        // with true.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void closeDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dismisses every dialog shown so far, including those already closed.
            d.dismiss();
        }
    }
}
