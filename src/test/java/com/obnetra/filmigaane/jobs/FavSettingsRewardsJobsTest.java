/*
 * Drives the app end to end under Robolectric, checking what the user sees and what the app keeps
 * in shared preferences and its database. Most tests start Home through home(), which waits for
 * the drawer that the first server answer builds. They then fire drawer items by id and follow the
 * activity each one starts. Preferences are written directly to put the app in a logged-in state,
 * or at a chosen day of the visit streak, before a screen reads them. Asynchronous loads are
 * crossed by waiting on conditions rather than by fixed sleeps.
 */
package com.obnetra.filmigaane.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obnetra.filmigaane.JobTestBase;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.AboutUs;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.ManageNotificationsDialogFragmentActivity;
import com.obnetra.filmigaane.activity.PickFavSingersActivity;
import com.obnetra.filmigaane.activity.SettingsActivity;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.fragment.MyRewardsFragment;
import com.obnetra.filmigaane.helper.DownloadHelper;
import com.obnetra.filmigaane.pushnotification.GCMIntentService;
import com.obnetra.filmigaane.utilities.Utilities;
import com.obnetra.standin.ApiStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/** Favourite artists, settings, quiet hours, rewards and About us. */
public class FavSettingsRewardsJobsTest extends JobTestBase {

    // drawer item ids (MainActivity: id = order)
    private static final int HOME = 0, MANAGE = 10, SETTINGS = 11, REWARDS = 12, ABOUT = 14;

    /**
     * A limit of five artists is at work: with the five defaults picked, the first tap on Dilip
     * Raj is refused with the toast. Unpicking Lata Varma frees a place, so the second tap on
     * Dilip Raj is taken and five remain.
     */
    @Test
    public void pickFavouriteArtistsShowsThemInMeriPasand() throws Exception {
        MainActivity main = home();
        // Home stored the server's five defined artists as favourites
        openDrawerItem(main, MANAGE);
        // The manage item opens the artist picker, built here from the intent Home started.
        PickFavSingersActivity pick = follow(nextStartedActivity());
        RecyclerView grid = artistGrid(pick);

        tapArtist(grid, "Dilip Raj");
        assertEquals(app.getString(R.string.validation_num_of_artists), latestToast());
        tapArtist(grid, "Lata Varma");
        tapArtist(grid, "Dilip Raj");
        click(pick, "pickfavsinger_tv_done");

        Intent next = nextStartedActivity();
        // Done goes back to Home with IS_ADD_HOME_SCREEN false and sets PICK_ARTISTS, so Home
        // builds Meri Pasand from the stored picks.
        assertFalse(next.getBooleanExtra("IS_ADD_HOME_SCREEN", true));
        assertTrue(prefs().getBoolean("PICK_ARTISTS", false));
        MainActivity main2 = follow(next);
        ViewPager meriPasand = main2.findViewById(R.id.home_viewPager);
        waitUntil("Meri Pasand", () -> meriPasand.getAdapter() != null);
        // The pager keeps only the pages near the current one as children, so each page is brought
        // into view and every attached child is clicked. The list activities they start are
        // drained and their names gathered, with duplicates collapsing in the set.
        Set<String> shown = new HashSet<>();
        for (int page = 0; page < meriPasand.getAdapter().getCount(); page++) {
            meriPasand.setCurrentItem(page, false);
            // Gives the pager time to lay out the page it moved to before its children are read.
            idleFor(50);
            for (int i = 0; i < meriPasand.getChildCount(); i++) {
                meriPasand.getChildAt(i).performClick();
                Intent list;
                while ((list = shadowOf(app).getNextStartedActivity()) != null) {
                    shown.add(list.getStringExtra("CATEGORY_NAME"));
                }
            }
        }
        // Five pages: Dilip Raj replaced Lata Varma, so the count is unchanged.
        assertEquals(5, meriPasand.getAdapter().getCount());
        assertTrue(shown.contains("Dilip Raj"));
        assertFalse(shown.contains("Lata Varma"));
    }

    @Test
    public void pickArtistsPagesFifteenSortedAndSkipRestores() throws Exception {
        MainActivity main = home();
        openDrawerItem(main, MANAGE);
        PickFavSingersActivity pick = follow(nextStartedActivity());
        RecyclerView grid = artistGrid(pick);

        // 15 of the 24 actors and singers, plus the load-more footer; display order, then name
        assertEquals(16, grid.getAdapter().getItemCount());
        assertEquals("Dilip Raj", nameAt(grid, 0));
        assertEquals("Lata Varma", nameAt(grid, 1));
        assertEquals("Mohan Rafiq", nameAt(grid, 2));
        // The footer sits at position 15, and reaching it loads the rest: 24 artists plus the
        // footer make 25 items.
        grid.scrollToPosition(15);
        waitUntil("the next page", () -> grid.getAdapter().getItemCount() == 25);

        // Skip from the drawer undoes the taps and asks Home to reload
        grid.scrollToPosition(0);
        // Lets the rows at the top bind again, because tapArtist only searches attached rows.
        idleFor(50);
        tapArtist(grid, "Lata Varma");
        // Lata Varma was one of the five stored favourites, so the tap deletes her from the
        // database at once, taking 5 to 4.
        assertEquals(4, new DatabaseHelper(app).getAllFavArtist().size());
        click(pick, "pickfavsinger_tv_skip");
        // Skip ends the picker with this result code and puts the deleted artist back, so the
        // table holds five again.
        assertEquals(124, shadowOf(pick).getResultCode());
        assertEquals(5, new DatabaseHelper(app).getAllFavArtist().size());
    }

    @Test
    public void settingsFontLanguageAndThemeAreFollowed() throws Exception {
        MainActivity main = home();
        openDrawerItem(main, SETTINGS);
        Intent open = nextStartedActivity();
        // The drawer passes the item's title to the screen it opens.
        assertEquals("Settings", open.getStringExtra("CATEGORY_NAME"));
        SettingsActivity settings = follow(open);
        // Each click stores its choice at once, as the three preference reads below show: "L",
        // "Hindi" and "Night".
        click(settings, "tv_settings_large");
        click(settings, "tv_settings_hindi");
        click(settings, "tv_settings_night");
        assertEquals("L", prefs().getString("DEFAULT_FONT_SIZE", ""));
        assertEquals("Hindi", prefs().getString("DEFAULT_LANGUAGE", ""));
        assertEquals("Night", prefs().getString("DEFAULT_THEME", ""));
        // The large size is 16sp. Converted with the display's density and rounded, it is compared
        // to the label's text size within half a pixel.
        float large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, app.getResources().getDisplayMetrics());
        assertEquals(Math.round(large), ((TextView) settings.findViewById(R.id.tv_settings_font_size)).getTextSize(), 0.5f);

        // the home screen, shown again, follows: vernacular drawer and tabs, night colours
        MainActivity again = launch(MainActivity.class, null);
        NavigationView nav = again.findViewById(R.id.nav_view);
        // With Hindi chosen, drawer and tab titles come in Devanagari.
        assertEquals("होम", nav.getMenu().findItem(HOME).getTitle().toString());
        TabLayout tabs = again.findViewById(R.id.tabs);
        assertEquals("बेस्ट ऑफ़ बेस्ट", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        // The night theme paints the drawer black.
        assertEquals(app.getResources().getColor(R.color.black), ((ColorDrawable) nav.getBackground()).getColor());
        // and a list's text takes the large size
        tabs.getTabAt(1).select();
        RecyclerView list = waitForList(again);
        TextView title = list.getChildAt(0).findViewById(R.id.discussitem_tv_title);
        // List titles take the large size plus two pixels.
        assertEquals(Math.round(large) + 2, title.getTextSize(), 0.5f);
    }

    @Test
    public void quietHoursStoredAndHonouredByPushes() throws Exception {
        // Built as the drawer item would start it, with the same extra.
        Intent fromDrawer = new Intent(app, SettingsActivity.class).putExtra("CATEGORY_NAME", "Settings");
        SettingsActivity settings = launch(SettingsActivity.class, fromDrawer);
        click(settings, "rl_settings_dnd");
        ManageNotificationsDialogFragmentActivity dnd = follow(nextStartedActivity());
        SwitchCompat on = dnd.findViewById(R.id.manage_dnd_switch);
        NumberPicker start = dnd.findViewById(R.id.manage_dnd_np_start);
        NumberPicker end = dnd.findViewById(R.id.manage_dnd_np_end);
        // the defaults GCMIntentService uses
        assertTrue(on.isChecked());
        assertEquals(23, start.getValue());
        assertEquals(7, end.getValue());
        // quiet from the current hour on (the app reads the device's clock)
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The window must hold the current hour. At hour 14 it runs 14 to 16. From hour 22 on it
        // runs 21 to 1, across midnight, which still holds 22, 23 and 0. Below 22, the end is at
        // most 23.
        start.setValue(hour <= 21 ? hour : 21);
        end.setValue(hour <= 21 ? hour + 2 : 1);
        click(dnd, "manage_dnd_btn_save");
        // Saving closes the dialog screen.
        assertTrue(dnd.isFinishing());
        assertEquals(start.getValue(), prefs().getInt("MANAGE_DND_NOTIFICATIONS_START", -1));
        assertEquals(end.getValue(), prefs().getInt("MANAGE_DND_NOTIFICATIONS_END", -1));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // This push falls inside the saved window, so no notification may be posted.
        push("inside the quiet hours");
        // Gives the service time to post anything before the count is checked.
        idleFor(500);
        assertEquals(0, shadowOf(notifications).size());

        // quiet hours off: the same push shows
        dnd = launch(ManageNotificationsDialogFragmentActivity.class, null);
        ((SwitchCompat) dnd.findViewById(R.id.manage_dnd_switch)).setChecked(false);
        click(dnd, "manage_dnd_btn_save");
        // Turning the switch off is stored as false, and the start and end hours are left as they
        // were.
        assertFalse(prefs().getBoolean("MANAGE_DND_NOTIFICATIONS", true));
        push("inside the quiet hours");
        waitUntil("a notification", () -> shadowOf(notifications).size() == 1);
    }

    /** Each screen waits for its own answer: another request's failure meanwhile leaves it listening. */
    @Test
    public void favouritesAndRewardsArriveWhileOtherRequestsFail() throws Exception {
        // Called first, so every request the two flows below send meets another request that
        // fails.
        anotherRequestFailsWheneverOneIsSent();
        pickFavouriteArtistsShowsThemInMeriPasand();
        claimRewardAfterThreeDayStreak();
    }

    @Test
    public void claimRewardAfterThreeDayStreak() throws Exception {
        logIn();
        // Yesterday's date with a count of 2 makes this Home visit the third consecutive day,
        // which marks the user eligible.
        prefs().edit().putString("CURRENT_DATE", day(-1)).putInt("REWARD_DATE_COUNT_HOME", 2).commit();
        MainActivity main = home();
        assertTrue(prefs().getBoolean("REWARDS_ELIGIBLE", false));
        openDrawerItem(main, REWARDS);
        // Waits until exactly one reward row is bound.
        RecyclerView grid = rewardsGrid(main, 1);
        assertEquals("Golden Gramophone", ((TextView) grid.getChildAt(0).findViewById(R.id.rewards_item_tv_title)).getText().toString());
        // One grant request reached the server, and the reward it returned was stored with id 901.
        assertEquals(1, ApiStandIn.rewardGrants().size());
        assertEquals(901, new DatabaseHelper(app).getAllRewards().get(0).getId().intValue());
        // The claim clears eligibility, so a later visit does not ask again.
        assertFalse(prefs().getBoolean("REWARDS_ELIGIBLE", true));
    }

    @Test
    public void rewardsNeedLoginAStreakOfThreeOrFiveAndTheServersGrant() throws Exception {
        // While logged out, the rewards item only shows the login toast, and the container keeps
        // its fragment.
        MainActivity main = home();
        openDrawerItem(main, REWARDS);
        assertEquals(app.getString(R.string.validation_login), latestToast());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_home) instanceof MyRewardsFragment);

        // a later day of the streak (counter 4) asks for nothing new
        logIn();
        // Eligible but on day 4: only days 3 and 5 claim, so no grant is requested and the
        // no-rewards toast shows.
        prefs().edit().putBoolean("REWARDS_ELIGIBLE", true).putInt("REWARD_DATE_COUNT_REWARDS", 4).commit();
        openDrawerItem(main, REWARDS);
        // Gives any request time to be sent, so the zero below means none was.
        idleFor(500);
        assertEquals(app.getString(R.string.no_rewards), latestToast());
        assertEquals(0, ApiStandIn.rewardGrants().size());

        // the server's refusal is shown and nothing is stored
        prefs().edit().putInt("USER_ID", 42).putInt("REWARD_DATE_COUNT_REWARDS", 3).commit();
        openDrawerItem(main, REWARDS);
        waitUntil("the server's message", () -> ShadowToast.showedToast("Unknown user"));
        assertEquals(0, new DatabaseHelper(app).getAllRewards().size());
    }

    @Test
    public void setRewardsAsWallpaperAndRingtone() throws Exception {
        logIn();
        MainActivity main = home();
        // day 3 and day 5 of the streak, each visiting My Rewards
        prefs().edit().putBoolean("REWARDS_ELIGIBLE", true).putInt("REWARD_DATE_COUNT_REWARDS", 3).commit();
        openDrawerItem(main, REWARDS);
        // Waits for the day-3 reward before leaving, so the next visit starts from one stored
        // reward.
        rewardsGrid(main, 1);
        // Going Home and back rebuilds My Rewards, which then reads the day-5 eligibility.
        openDrawerItem(main, HOME);
        prefs().edit().putBoolean("REWARDS_ELIGIBLE", true).putInt("REWARD_DATE_COUNT_REWARDS", 5).commit();
        openDrawerItem(main, REWARDS);
        RecyclerView grid = rewardsGrid(main, 2);
        assertEquals(2, new DatabaseHelper(app).getAllRewards().size());

        // The first reward's only menu item sets it as wallpaper.
        setFromMenu(grid, 0);
        // the user leaves the screen while the wallpaper loads: it is set all the same
        openDrawerItem(main, HOME);
        waitUntil("the wallpaper", () -> app.getString(R.string.wallpaper_set).equals(latestToast()));
        // The shadow keeps the bitmap handed to WallpaperManager, which is checked here by its
        // width.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(360, wallpaper.getWidth());
        openDrawerItem(main, REWARDS);
        grid = rewardsGrid(main, 2);

        // a tone whose download fails is reported to the screen, and no ringtone is set
        MyRewardsFragment shown = (MyRewardsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_home);
        // Run directly with a URL the server has no file for. The helper is tied to the shown
        // fragment, so its failure is reported there.
        new DownloadHelper(main, shown, new Utilities(main)).execute("http://media-api.example/rewards/missing.mp3");
        idleFor(1000);
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        // without leave to change system settings the tone is not made the default: the settings screen opens
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // Setting the WRITE_SETTINGS app op to errored withholds leave to change system settings.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Drains what the app started earlier, so the next check sees only what the menu starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the app opened so far
        }
        setFromMenu(grid, 1);
        // Instead of setting the tone, the app opens the system screen that grants this leave.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextStartedActivity().getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        // the user allows it there
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        setFromMenu(grid, 1);
        // With the op allowed, the same menu item downloads the tone and makes it the default
        // ringtone.
        waitUntil("the ringtone", () -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);
        // the media store entry holds the downloaded tone (one second of 8 kHz 16-bit WAV)
        int size = 0;
        try (InputStream in = app.getContentResolver().openInputStream(
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE))) {
            // Counts bytes in 4096-byte reads until read returns -1.
            for (int n; (n = in.read(new byte[4096])) > 0; ) size += n;
        }
        // A WAV header is 44 bytes, and one second of 8000 samples at 2 bytes each is 16000.
        assertEquals(44 + 16000, size);
    }

    @Test
    public void aboutUs() throws Exception {
        MainActivity main = home();
        openDrawerItem(main, ABOUT);
        // The about item starts AboutUs, built here from its intent.
        AboutUs about = follow(nextStartedActivity());
        assertEquals("About Us", ((TextView) about.findViewById(R.id.about_us_tv_title)).getText().toString());
        assertEquals(app.getString(R.string.about_text), ((TextView) about.findViewById(R.id.about_us_tv_text)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** Home after the user guide was seen, once the first server answer has built the drawer. */
    private MainActivity home() {
        // Marks the guide as seen, so Home loads at once instead of opening the guide.
        prefs().edit().putBoolean("IS_FIRST_TIME_USERGUIDE", false).commit();
        MainActivity main = launch(MainActivity.class, null);
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The HOME item, id 0, appears only once the drawer is filled from the server's
        // categories.
        waitUntil("the drawer", () -> nav.getMenu().findItem(HOME) != null);
        return main;
    }

    private void openDrawerItem(MainActivity main, int id) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Selects the item with that id as a tap would, then idles briefly so the fragment change
        // or activity start it causes can run.
        nav.getMenu().performIdentifierAction(id, 0);
        idleFor(50);
    }

    /** As LoginActivity leaves a logged-in user of the stand-in server. */
    private void logIn() {
        // Takes the first user the server knows, so grant requests carry a real id.
        prefs().edit().putBoolean("IS_LOGIN", true).putInt("USER_ID", ApiStandIn.users().get(0).id).commit();
    }

    /**
     * Today shifted by offset days in yyyy-MM-dd form, the form CURRENT_DATE is compared in; an
     * offset of -1 gives yesterday.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private RecyclerView artistGrid(Activity pick) {
        RecyclerView grid = pick.findViewById(R.id.pickfavsinger__rclvwPickList);
        // More than three bound rows ensures the first named artists are attached before any is
        // looked up.
        waitUntil("the artists", () -> grid.getAdapter() != null && grid.getChildCount() > 3);
        return grid;
    }

    private static String nameAt(RecyclerView grid, int position) {
        // Works only for positions with a bound holder; others return null from
        // findViewHolderForAdapterPosition.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.fav_singer_tv_albumname)).getText().toString();
    }

    /**
     * Only attached rows are searched, so the artist must be on screen, and an AssertionError
     * reports a name not found there.
     */
    private static void tapArtist(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            TextView tv = item.findViewById(R.id.fav_singer_tv_albumname);
            if (tv != null && name.contentEquals(tv.getText())) {
                // The click goes to the row's parent layout, which carries the select handler.
                item.findViewById(R.id.fav_singer_rl_parent).performClick();
                idleFor(50);
                return;
            }
        }
        throw new AssertionError("no artist " + name);
    }

    private static RecyclerView waitForList(MainActivity main) {
        waitUntil("the video list", () -> {
            // Looked up again on each poll, because the tab's fragment may inflate its list later.
            RecyclerView list = main.findViewById(R.id.home__rclvw);
            return list != null && list.getChildCount() > 0;
        });
        return main.findViewById(R.id.home__rclvw);
    }

    private RecyclerView rewardsGrid(MainActivity main, int count) {
        waitUntil(count + " rewards", () -> {
            RecyclerView grid = main.findViewById(R.id.myrewards_rcv);
            // Requires the exact count, so a grid still showing fewer rewards keeps the wait
            // going.
            return grid != null && grid.getAdapter() != null && grid.getChildCount() == count;
        });
        return main.findViewById(R.id.myrewards_rcv);
    }

    /** The reward's overflow, then its one item (set as wallpaper / ringtone). */
    private static void setFromMenu(RecyclerView grid, int position) {
        // Opening the overflow shows a popup window whose list holds the reward's one action.
        grid.getChildAt(position).findViewById(R.id.rewards_item_iv_more).performClick();
        idleFor(50);
        // The popup's list is found by a depth-first search of its content view.
        ListView items = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        items.performItemClick(items.getChildAt(0), 0, items.getItemIdAtPosition(0));
        // Runs the main looper so the work the item click posted takes place before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView findList(View view) {
        // Depth-first, returning the first ListView met, or null when the tree has none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) view).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** A GCM message as the system hands it to the app's receiver, which starts GCMIntentService. */
    private void push(String body) {
        // The action and the package category are the form a GCM message is delivered in, and the
        // body extra carries the text.
        Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName()).putExtra("body", body);
        app.sendBroadcast(receive);
        idleFor(50);
        // The receiver only asks for the service, which the shadow records rather than runs.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        // Runs the recorded service intent synchronously, so its notification decision is made
        // before this returns.
        Robolectric.buildIntentService(GCMIntentService.class, service).create().handleIntent();
    }
}
