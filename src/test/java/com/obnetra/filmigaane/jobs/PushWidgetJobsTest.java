/*
 * Robolectric tests for the push path and the home-screen widget. A push is a RECEIVE broadcast
 * whose receiver starts GCMIntentService, which `push` then runs by hand. The tests then read the
 * posted notification, the NotificationDB row and the chain of activities started when the
 * notification or its Share action is sent. The widget tests first open Best of Best so the widget
 * tables fill, then place widgets through the shadowed AppWidgetManager and drive them with their
 * buttons. The time zone is changed per test and restored after each, and `mainActivity` is shared
 * between `bestOfBest` and the widget rules test.
 */
package com.obnetra.filmigaane.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.obnetra.entities.common.NotificationCls;
import com.obnetra.entities.getresult.VideoListCls;
import com.obnetra.filmigaane.JobTestBase;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.ArtistSongOfMonthWeekDayActivity;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.SplashActivity;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.appwidget.MyWidgetProvider;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.database.NotificationDB;
import com.obnetra.filmigaane.fragment.BestOfBestFragment;
import com.obnetra.filmigaane.fragment.DecadesFragment;
import com.obnetra.filmigaane.fragment.GrideLagenderyFilmsGenerFragment;
import com.obnetra.filmigaane.fragment.HomeFragment;
import com.obnetra.filmigaane.pushnotification.GCMIntentService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/** Receiving, opening and sharing a push; the home-screen widget. */
@Config(shadows = PushWidgetJobsTest.WidgetHost.class)
public class PushWidgetJobsTest extends JobTestBase {

    /** The home screen as widget host: an update for the provider goes to each widget placed from it. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        /**
         * Resolves the provider to the ids of the widgets created for it and forwards to the
         * id-based update, so an app-wide update for MyWidgetProvider redraws every widget view
         * the test has placed.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /**
     * The "null" values are literal strings inside the JSON, not JSON nulls; Id 1001 is the video
     * id that openAPush expects on the video screen.
     */
    private static final String VIDEO_PAYLOAD = "{\"Id\":\"1001\",\"CategoryName\":\"null\",\"CategoryType\":\"null\","
            + "\"Purpose\":\"null\",\"NotificationType\":\"video\"}";
    private static final String THUMB = "https://i.ytimg.com/vi/pTyGJMuHbEL/hqdefault.jpg";
    /**
     * JUnit builds a new instance per test, so this holds the zone from before the test changed
     * it, and restoreZone puts it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Sets the device's time zone so that its clock reads the given hour. */
    private static void atLocalHour(int hour) {
        // Finds the whole-hour offset from the current UTC hour, kept in -12..+11; the +36 turns a
        // negative Java remainder positive. Example: wanted 12 while UTC reads 20, so 12-20 = -8,
        // -8 % 24 = -8, +36 = 28, 28 % 24 = 4, 4-12 = -8, and GMT-08:00 reads 12. Wanted 23 at UTC
        // 2: 21 → 57 % 24 = 9 → -3, so GMT-03:00 reads 23.
        int offset = ((hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) % 24 + 36) % 24 - 12;
        // "%+03d" always writes a sign and two digits, for example -8 becomes "GMT-08:00", a
        // custom zone id TimeZone accepts.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    /** GCM delivers a RECEIVE broadcast with these extras; the host runs the service GCMReceiver starts. */
    private void push(String... extras) {
        // The category is the app's package, which addresses the broadcast to this app's
        // receivers.
        Intent receive = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
        // Extras come as key, value pairs; an odd count would throw on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            receive.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(receive);
        idleFor(0);
        // Robolectric records started services instead of running them, so the test takes the
        // started intent and checks it names GCMIntentService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
        // Builds the service with the very intent the receiver used and calls onStartCommand,
        // which is what a device would do.
        Service service = Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1).get();
        // The service stopping itself marks the end of its handling; the extra idle lets work it
        // queued run before the assertions.
        waitUntil("the push handled", () -> shadowOf(service).isStoppedBySelf());
        idleFor(200);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification posted() {
        // Waits for exactly one notification; the tests that expect none check the count directly
        // instead.
        waitUntil("a notification", () -> shadowOf(notifications()).size() == 1);
        return shadowOf(notifications()).getAllNotifications().get(0);
    }

    private ArrayList<NotificationCls> stored() {
        return new NotificationDB(app).getAllNotifications();
    }

    private MainActivity main(Intent intent) {
        // Both flags are written before every launch so each MainActivity starts from the same
        // preference state; commit writes them synchronously, before the launch reads them.
        prefs().edit().putBoolean("IS_SKIP", true).putBoolean("IS_FIRST_TIME_USERGUIDE", false).commit();
        return launch(MainActivity.class, intent);
    }

    private static Fragment content(MainActivity main) {
        idleFor(200);
        // Reads the fragment in the home container after a short idle, so a fragment transaction
        // started during launch has run.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_home);
    }

    @Test
    public void receiveAPush() {
        // Noon lies outside the quiet hours noted in the next test, so the push must be shown.
        atLocalHour(12);
        push("body", "Aaja Chanda Pyaar is today's song", "deeplinking", VIDEO_PAYLOAD, "image", THUMB);
        Notification n = posted();
        // The title is the app's name, not a push extra; the body extra is the text.
        assertEquals("Filmi Gaane", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Aaja Chanda Pyaar is today's song", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull("the picture", n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("Share", n.actions[0].title.toString());
        // Opening the notification goes through SplashActivity, which receives the deeplinking
        // JSON as NOTIFICATION_PAYLOAD.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(VIDEO_PAYLOAD, open.getStringExtra("NOTIFICATION_PAYLOAD"));
        // The push is also stored, with its text, payload and image URL.
        NotificationCls row = stored().get(0);
        assertEquals("Aaja Chanda Pyaar is today's song", row.getStrNotificationText());
        assertEquals(VIDEO_PAYLOAD, row.getStrPayload());
        assertEquals(THUMB, row.getStrImage());
    }

    @Test
    public void pushRules_quietHoursNoBodyNoDeeplinking() {
        atLocalHour(23); // the default quiet hours are 23 to 7
        // Pushed at 23, inside the quiet hours: nothing is posted.
        push("body", "New songs this week");
        assertEquals(0, shadowOf(notifications()).size());
        atLocalHour(12);
        // A push without a body posts nothing, even outside quiet hours.
        push("deeplinking", VIDEO_PAYLOAD);
        assertEquals(0, shadowOf(notifications()).size());
        // Neither of the two pushes above left a row in the database.
        assertEquals(0, stored().size());

        // With no deeplinking extra, the body text itself becomes the payload, both in the intent
        // and in the stored row.
        push("body", "New songs this week");
        assertEquals("New songs this week", shadowOf(posted().contentIntent).getSavedIntent().getStringExtra("NOTIFICATION_PAYLOAD"));
        assertEquals("New songs this week", stored().get(0).getStrPayload());
    }

    @Test
    public void openAPush() throws Exception {
        atLocalHour(12);
        push("body", "Aaja Chanda Pyaar is today's song", "deeplinking", VIDEO_PAYLOAD);
        // Sending the content intent starts SplashActivity; following it starts MainActivity with
        // the payload as PAYLOAD.
        posted().contentIntent.send();
        follow(nextStartedActivity());
        Intent home = nextStartedActivity();
        assertEquals(VIDEO_PAYLOAD, home.getStringExtra("PAYLOAD"));
        // MainActivity reads the payload's NotificationType "video" and Id, and opens
        // VideoDetailsActivity for video 1001.
        main(home);
        Intent video = nextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1001, video.getIntExtra("VIDEO_ID", 0));
    }

    /**
     * Builds the intent MainActivity gets from the splash screen, with a payload whose category
     * fields choose the screen.
     */
    private Intent payload(String categoryName, String categoryType, String purpose) {
        return new Intent(app, MainActivity.class).putExtra("PAYLOAD", "{\"Id\":\"7\",\"CategoryName\":\"" + categoryName
                + "\",\"CategoryType\":\"" + categoryType + "\",\"Purpose\":\"" + purpose + "\",\"NotificationType\":\"null\"}")
                .putExtra("NOTIFICATION_TYPE", "More");
    }

    @Test
    public void pushRouting_byPayload() {
        // "Legendary Films" with Type1 opens the grid fragment with CATEGORY_VALUE 1 and the
        // Purpose passed on as CATEGORY_PURPOSE.
        Fragment grid = content(main(payload("Legendary Films", "Type1", "Film")));
        assertTrue(grid instanceof GrideLagenderyFilmsGenerFragment);
        assertEquals(1, grid.getArguments().getInt("CATEGORY_VALUE"));
        assertEquals("Film", grid.getArguments().getString("CATEGORY_PURPOSE"));
        // "Artist of the Month" opens an activity rather than a fragment; Type2 maps to
        // CATEGORY_VALUE 1 and Type3 to 2.
        for (String type : new String[] {"Type2", "Type3"}) {
            main(payload("Artist of the Month", type, "null"));
            Intent artist = nextStartedActivity();
            assertEquals(ArtistSongOfMonthWeekDayActivity.class.getName(), artist.getComponent().getClassName());
            assertEquals(type.equals("Type2") ? 1 : 2, artist.getIntExtra("CATEGORY_VALUE", 0));
        }
        assertTrue(content(main(payload("Best of Best", "null", "null"))) instanceof BestOfBestFragment);
        assertTrue(content(main(payload("Decades", "null", "null"))) instanceof DecadesFragment);
        // a push without deeplinking carries its text as the payload: the app opens at home
        Intent plain = new Intent(app, MainActivity.class).putExtra("PAYLOAD", "New songs this week")
                .putExtra("NOTIFICATION_TYPE", "More");
        assertTrue(content(main(plain)) instanceof HomeFragment);
    }

    @Test
    public void shareFromAPush() throws Exception {
        atLocalHour(12);
        push("body", "Aaja Chanda Pyaar is today's song", "deeplinking", VIDEO_PAYLOAD);
        // The first action is Share; its intent also goes to SplashActivity, marked by
        // NOTIFICATION_SHARING_TYPE.
        posted().actions[0].actionIntent.send();
        idleFor(0);
        Intent splash = nextStartedActivity();
        assertEquals("Share", splash.getStringExtra("NOTIFICATION_SHARING_TYPE"));
        follow(splash);
        // MainActivity shows home and opens a share chooser on top of it.
        MainActivity m = main(nextStartedActivity());
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the notification body with a full stop, followed somewhere by the
        // app's Play Store link.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Aaja Chanda Pyaar is today's song."));
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.obnetra.filmigaane"));
        // Sharing removes the notification.
        assertEquals(0, shadowOf(notifications()).size());
        assertTrue("home under the chooser", content(m) instanceof HomeFragment);
    }

    // --- the widget ---

    private String title(View widget) {
        return ((TextView) widget.findViewById(R.id.widget_tv_title)).getText().toString();
    }

    /**
     * Counts the thumbnail as shown only when the image view holds a bitmap exactly 480 pixels
     * wide; any other drawable, or none, gives false.
     */
    private static boolean showsThumbnail(View widget) {
        ImageView thumb = widget.findViewById(R.id.widget_iv_thumb);
        return thumb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 480;
    }

    /** Taps a widget button and waits until the widget shows the expected video (with its thumbnail). */
    private void tap(View widget, int button, String expected) {
        widget.findViewById(button).performClick();
        // A title alone is not enough: the wait also needs the thumbnail, which arrives later than
        // the text.
        waitUntil(expected, () -> title(widget).equals(expected) && showsThumbnail(widget));
    }

    /**
     * Set by bestOfBest and used again in the widget rules test to switch tabs in the same
     * activity.
     */
    private MainActivity mainActivity;

    /** A fresh process opens Best of Best, which writes the widget tables and updates the widget. */
    private ArrayList<String> bestOfBest() {
        // Clears the provider's static video list, as in a fresh process, so the widget cannot
        // draw from a list left by an earlier test.
        MyWidgetProvider.alAllVideoList = null;
        mainActivity = main(null);
        ((TabLayout) mainActivity.findViewById(R.id.tabs)).getTabAt(1).select();
        // Best of Best writes its videos into list 0 of DatabaseHelper; the widget walks the same
        // list in the same order, so index i here is the widget's i-th video.
        waitUntil("the widget tables", () -> new DatabaseHelper(app).getAllVideoList(0).size() > 0);
        ArrayList<String> titles = new ArrayList<>();
        for (VideoListCls v : new DatabaseHelper(app).getAllVideoList(0)) {
            titles.add(v.getSongtitle());
        }
        return titles;
    }

    /** The user places the widget; the host sends it APPWIDGET_UPDATE. It shows the second video. */
    private View placeWidget(ArrayList<String> titles) {
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget has the host send APPWIDGET_UPDATE, and the widget starts at index 1, the
        // second video, not the first.
        View widget = host.getViewFor(host.createWidget(MyWidgetProvider.class, R.layout.widget_layout));
        waitUntil("the second video", () -> title(widget).equals(titles.get(1)) && showsThumbnail(widget));
        return widget;
    }

    @Test
    public void theWidget() {
        ArrayList<String> titles = bestOfBest();
        View widget = placeWidget(titles);
        // From the second video: right goes to the third, then left goes back to the second and
        // then the first.
        tap(widget, R.id.widget_iv_right, titles.get(2));
        tap(widget, R.id.widget_iv_left, titles.get(1));
        tap(widget, R.id.widget_iv_left, titles.get(0));

        // Play opens the video on the widget, passing its title as CATEGORY_NAME and its database
        // id as VIDEO_ID.
        widget.findViewById(R.id.widget_iv_play).performClick();
        Intent play = nextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(titles.get(0), play.getStringExtra("CATEGORY_NAME"));
        assertEquals(new DatabaseHelper(app).getAllVideoList(0).get(0).getId().intValue(), play.getIntExtra("VIDEO_ID", 0));
    }

    @Test
    public void widgetRules_appUpdateEmptiesTheListAndArrowsReloadIt() {
        ArrayList<String> titles = bestOfBest();
        View widget = placeWidget(titles);
        tap(widget, R.id.widget_iv_left, titles.get(0));
        // The left arrow on the first video leaves the widget on the first video.
        widget.findViewById(R.id.widget_iv_left).performClick(); // no previous video
        idleFor(500);
        assertEquals(titles.get(0), title(widget));

        // Best of Best loads again: the app's own update (widget id 5) empties the cached list and
        // the positions go back to the second video; the next arrow reloads the list
        TabLayout tabs = mainActivity.findViewById(R.id.tabs);
        // Switching to another tab and back makes Best of Best load again.
        tabs.getTabAt(2).select();
        idleFor(500);
        tabs.getTabAt(1).select();
        // Waits for the app's own update, which leaves the static list empty.
        waitUntil("the app's update", () -> MyWidgetProvider.alAllVideoList.isEmpty());
        // With positions back on the second video, right shows the third, and the arrow reloads
        // the emptied list to do so.
        tap(widget, R.id.widget_iv_right, titles.get(2));

        // a second widget placed now: the host's update draws the second video, which play opens
        placeWidget(titles).findViewById(R.id.widget_iv_play).performClick();
        // The new widget shows the second video, so play carries the second title.
        assertEquals(titles.get(1), nextStartedActivity().getStringExtra("CATEGORY_NAME"));
    }
}
