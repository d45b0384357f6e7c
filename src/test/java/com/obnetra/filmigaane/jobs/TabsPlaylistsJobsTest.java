/*
 * Robolectric tests that drive the home screen's four tabs as a user would: the My Playlist tab
 * with its server and local sections, see-all and playlist video screens, Best of Best, Artist's
 * Pick and Discuss paging and refresh, adding videos to local playlists, sharing, and the Discuss
 * thread's storage permission. Each test opens home through home(), switches tabs by clicking the
 * tab strip, and reads rows through row() and text(). Because answers arrive asynchronously, each
 * check waits on a condition with the base class's waitUntil. The DatabaseHelper held in db opens
 * the app's own database, so playlists seeded before home() appear in the lists, and rows added
 * through the screens can be read back. Helpers call idle() after each click so that work the
 * click posted has run before the screen is read.
 */
package com.obnetra.filmigaane.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnetra.entities.getresult.DiscussListCls;
import com.obnetra.entities.getresult.VideoListCls;
import com.obnetra.filmigaane.JobTestBase;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.DiscussActivity;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.MyPlayListVideoActivity;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.adapters.ArtistsPickAdapter;
import com.obnetra.filmigaane.adapters.DiscussForumAdapter;
import com.obnetra.filmigaane.adapters.PlayListVideoListAdapter;
import com.obnetra.filmigaane.appwidget.MyWidgetProvider;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.fragment.ArtistsPickFragment;
import com.obnetra.filmigaane.fragment.BestOfBestFragment;
import com.obnetra.filmigaane.fragment.DiscussFragment;
import com.obnetra.filmigaane.fragment.DiscussWebViewFragment;
import com.obnetra.filmigaane.fragment.MyPlayListFragment;
import com.obnetra.filmigaane.fragment.MyPlayList_AllFragment;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** The top tabs (My Playlist, Best of Best, Artist's Pick, Discuss), local playlists and sharing. */
public class TabsPlaylistsJobsTest extends JobTestBase {

    /**
     * Made on first use by db() and then kept for the rest of the test, so db and db() reach one
     * helper; a test's first call must go through db(), since the field is still null before it.
     */
    private DatabaseHelper db;

    /**
     * Expected rows: 0 is the server section's header, 1 to 3 are the server playlists, 4 is the
     * local section's header, and 5 onward are the local playlists in the order they were added.
     */
    @Test
    public void myPlaylistTabShowsThreeServerPlaylistsThenTheLocalOnes() {
        db().addPlaylist("Road songs");
        RecyclerView rv = myPlaylists(home());
        assertTrue(text(row(rv, 0)).startsWith("Obnetra Playlists"));
        assertEquals("Morning Ragas", text(row(rv, 1)));
        assertEquals("Rainy Day", text(row(rv, 3)));
        assertTrue(text(row(rv, 4)).startsWith("My Playlists"));
        assertEquals("Road songs", text(row(rv, 5)));
    }

    @Test
    public void withoutTheServerTheLocalPlaylistsStillShow() {
        db().addPlaylist("Road songs");
        MainActivity main = home();
        // Going offline after home has loaded and then opening the tab leaves three rows, with the
        // one local playlist at row 2.
        setOnline(false);
        RecyclerView rv = shownList(tab(main, 0), MyPlayListFragment.class, 3);
        assertEquals("Road songs", text(row(rv, 2)));
    }

    @Test
    public void seeAllListsEveryServerPlaylistPageByPageAndTheLocalOnes() {
        db().addPlaylist("Road songs");
        MainActivity main = home();
        // Row 0, the server section's header, opens the see-all list, whose 11 rows are a first
        // page of ten and the footer.
        row(myPlaylists(main), 0).performClick();
        RecyclerView rv = shownList(main, MyPlayList_AllFragment.class, 11);
        pageThrough(rv, 13); // 12 playlists in pages of 10, and the footer
        // The back press rebuilds home, which stores a new categories list; waiting for a
        // reference other than the one saved here shows the rebuild has finished before the tab is
        // used again.
        Object before = main.alCategories;
        main.onBackPressed();
        waitUntil("home", () -> main.alCategories != before);
        idleFor(1000);
        // Row 4 is the local section's header, and its see-all lists only the one local playlist.
        row(myPlaylists(main), 4).performClick();
        rv = shownList(main, MyPlayList_AllFragment.class, 1);
        assertEquals("Road songs", text(row(rv, 0)));
    }

    @Test
    public void aPlaylistOpensItsVideosFromTheServerOrTheDatabase() throws Exception {
        db().addPlaylist("Road songs");
        db.addVideo(video(1001, "Aaja Chanda Pyaar"), "Road songs");
        MainActivity main = home();
        // Row 1 is the first server playlist; its click starts the video screen, which follow()
        // brings up.
        row(myPlaylists(main), 1).performClick();
        MyPlayListVideoActivity videos = follow(nextStartedActivity());
        RecyclerView rv = videos.findViewById(id("videolist__rclvw"));
        // Eleven rows are the first page of ten videos plus the footer.
        waitUntil("the playlist's first page", () -> rv.getAdapter().getItemCount() == 11);
        assertTrue(text(row(rv, 0)).contains("Sajna Nain Kahin"));
        idleFor(1000); // the page count
        // the list's end reached offline asks for nothing, so page 2 is still the next page
        setOnline(false);
        // 10 is the position of the last of the 11 rows.
        videos.onLoadMore(10);
        setOnline(true);
        // Back online, paging must still reach all 13 rows, which it could not do if the offline
        // call had moved the next page on.
        pageThrough(rv, 13);

        // Row 5 is the local playlist; its intent carries LOCAL_PLAYLIST, and the screen it opens
        // lists the video stored in the database.
        row(myPlaylists(main), 5).performClick();
        Intent local = nextStartedActivity();
        assertTrue(local.getBooleanExtra("LOCAL_PLAYLIST", false));
        MyPlayListVideoActivity localVideos = follow(local);
        RecyclerView lrv = localVideos.findViewById(id("videolist__rclvw"));
        assertTrue(text(row(lrv, 0)).contains("Aaja Chanda Pyaar"));
        // a refresh reads the local playlist again
        pull(localVideos.getWindow().getDecorView());
        assertEquals(2, lrv.getAdapter().getItemCount()); // the video and the footer
        assertTrue(text(row(lrv, 0)).contains("Aaja Chanda Pyaar"));
    }

    @Test
    public void aNewPlaylistTakesAnIdThatNoOtherPlaylistHolds() {
        db().addPlaylist("Road songs");
        db.addPlaylist("Evening");
        db.addPlaylist("Rain");
        db.addVideo(video(1001, "Aaja Chanda Pyaar"), "Rain");
        // With three playlists made and the first one deleted, Morning becomes the third again.
        // Its empty list, together with Rain's single video, shows that Morning did not take
        // Rain's id; sharing that id would have merged their videos.
        db.deletePlaylist("Road songs");
        db.addPlaylist("Morning");
        assertEquals(0, db.getAllVideos("Morning").size());
        assertEquals(1, db.getAllVideos("Rain").size());
    }

    @Test
    public void createdPlaylistsAppearInTheListAndTheAddDialog() throws Exception {
        MainActivity main = home();
        RecyclerView rv = myPlaylists(main);
        Toolbar bar = main.findViewById(id("toolbar"));
        // The toolbar's playlist button opens the name dialog that nameAndDone fills.
        assertTrue(bar.getMenu().findItem(id("playlist_btn")).isVisible());
        bar.getMenu().performIdentifierAction(id("playlist_btn"), 0);
        nameAndDone("Road songs");
        assertEquals("New Playlist created 'Road songs'", latestToast());
        // Road songs lands at row 5, after the server header, the three server playlists and the
        // local header.
        assertEquals("Road songs", text(row(rv, 5)));

        VideoDetailsActivity video = openFirstVideo(main);
        click(video, "ll_add_to_playlist");
        // On the video screen, the add dialog's create button opens a name dialog of its own; each
        // path's toast is matched exactly.
        addDialog(video).findViewById(id("bt_playlist_create")).performClick();
        nameAndDone("Evening");
        assertEquals("New playlist created 'Evening'", latestToast());
        RecyclerView names = addDialog(video).findViewById(id("rv_playlist"));
        // Road songs, made through the toolbar, is row 0, so the new playlist sits at row 1.
        assertEquals("Evening", text(row(names, 1)));
    }

    @Test
    public void anEmptyPlaylistNameIsRefusedByBothDialogs() throws Exception {
        MainActivity main = home();
        myPlaylists(main);
        ((Toolbar) main.findViewById(id("toolbar"))).getMenu().performIdentifierAction(id("playlist_btn"), 0);
        nameAndDone("");
        assertEquals("Playlist name cannot be empty", latestToast());

        VideoDetailsActivity video = openFirstVideo(main);
        click(video, "ll_add_to_playlist");
        addDialog(video).findViewById(id("bt_playlist_create")).performClick();
        nameAndDone("");
        assertEquals("Playlist name cannot be empty", latestToast());
        // Both refusals close their dialogs yet save nothing, so the database still holds no
        // playlist.
        assertEquals(0, db().getAllPlaylists().size());
    }

    @Test
    public void videosGoIntoALocalPlaylistFromListMenusAndTheVideoScreenOnce() throws Exception {
        db().addPlaylist("Road songs");
        MainActivity main = home();
        RecyclerView best = shownList(tab(main, 1), BestOfBestFragment.class, 11);
        chooseFromRowMenu(best, 0, "Add to playlist");
        // Position 0 is Road songs, the only playlist.
        addTo(main, 0);
        assertEquals("Video added to playlist 'Road songs'", latestToast());
        RecyclerView picks = shownList(tab(main, 2), ArtistsPickFragment.class, 11);
        chooseFromRowMenu(picks, 0, "Add to playlist");
        addTo(main, 0);
        assertEquals("Video added to playlist 'Road songs'", latestToast());
        // Videos come back in the order they were added: Best of Best's first row, then Artist's
        // Pick's.
        assertEquals("Aaja Chanda Pyaar", db.getAllVideos("Road songs").get(0).getSongtitle());
        assertEquals("Nain Sajna Tanha", db.getAllVideos("Road songs").get(1).getSongtitle());

        VideoDetailsActivity video = openFirstVideo(tab(main, 1)); // Aaja Chanda Pyaar again
        click(video, "ll_add_to_playlist");
        addTo(video, 0);
        // Adding Aaja Chanda Pyaar a second time is refused with a toast, and the count stays at
        // two.
        assertEquals("Song is already in this playlist", latestToast());
        assertEquals(2, db.getAllVideos("Road songs").size());
    }

    @Test
    public void shareSendsTheSongWithTheAppLinkThroughAChooser() throws Exception {
        MainActivity main = home();
        // Row 1 of Best of Best is Sajna Nain Kahin; each share starts a chooser, which
        // assertShared takes as the next started activity.
        chooseFromRowMenu(shownList(tab(main, 1), BestOfBestFragment.class, 11), 1, "Share");
        assertShared("Sajna Nain Kahin");
        chooseFromRowMenu(shownList(tab(main, 2), ArtistsPickFragment.class, 11), 0, "Share");
        assertShared("Nain Sajna Tanha");
        VideoDetailsActivity video = openFirstVideo(tab(main, 1));
        click(video, "ll_video_share");
        assertShared("Aaja Chanda Pyaar");
    }

    /** Each list waits for its own answer: another request's failure meanwhile leaves it listening. */
    @Test
    public void tabListsArriveWhileOtherRequestsFail() throws Exception {
        // The base class's hook makes another request fail each time one is sent. The three tests
        // then run one after another inside this test, on the same database and the same db field.
        anotherRequestFailsWheneverOneIsSent();
        seeAllListsEveryServerPlaylistPageByPageAndTheLocalOnes();
        aPlaylistOpensItsVideosFromTheServerOrTheDatabase();
        discussTabPagesAndRefreshes();
    }

    @Test
    public void bestOfBestTabPagesRefreshesAndFeedsTheWidget() throws Exception {
        MainActivity main = home();
        RecyclerView rv = shownList(tab(main, 1), BestOfBestFragment.class, 11);
        assertEquals(10, db().getAllVideoList(0).size()); // the widget's table
        assertEquals(10, db.getAllVideoList(4).size()); // the shuffle table: the page shown
        boolean told = false;
        // Any broadcast sent so far counts, provided it is a widget update aimed at
        // MyWidgetProvider.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            told |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())
                    && MyWidgetProvider.class.getName().equals(sent.getComponent().getClassName());
        }
        assertTrue("the widget is told to update", told);

        aFailedPageLoadsLater(shown(main), rv);
        pageThrough(rv, 25); // 24 videos
        assertEquals(24, db.getAllVideoList(0).size());
        // 24 videos in pages of ten: table 0 keeps all 24, while table 4 holds only the last page,
        // 24 − 20 = 4.
        assertEquals(4, db.getAllVideoList(4).size());
        pull(shown(main).getView());
        waitUntil("the first page again", () -> rv.getAdapter().getItemCount() == 11);
        // The pull reloads page 1, and table 0 is cut back to that page's ten videos.
        assertEquals(10, db.getAllVideoList(0).size());
    }

    @Test
    public void artistsPickTabPagesAndRefreshes() throws Exception {
        MainActivity main = home();
        pagesAndRefreshes(main, 2, ArtistsPickFragment.class, "Nain Sajna Tanha", 23); // 22 videos

        // back from search the tab's view is made again, and shows its list
        shadowOf(main).clickMenuItem(id("search_btn"));
        idle();
        main.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(text(row(shownList(main, ArtistsPickFragment.class, 11), 0)).contains("Nain Sajna Tanha"));
    }

    @Test
    public void discussTabPagesAndRefreshes() throws Exception {
        pagesAndRefreshes(home(), 3, DiscussFragment.class, "Which is the greatest duet of the fifties?", 13); // 12 topics
    }

    @Test
    public void aTopicOpensItsThreadOnceStorageIsGranted() {
        MainActivity main = home();
        RecyclerView rv = shownList(tab(main, 3), DiscussFragment.class, 11);
        // The first tap only asks for storage: the Discuss tab stays in view and no thread opens.
        row(rv, 1).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        assertTrue(shown(main) instanceof DiscussFragment);

        // the host: the user allows it
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // With permission given, the same row opens the thread fragment, whose web view loads the
        // comments page with this topic's id, 802.
        row(rv, 1).performClick();
        waitUntil("the thread", () -> shown(main) instanceof DiscussWebViewFragment);
        WebView web = shown(main).getView().findViewById(id("discuss_webView"));
        assertEquals("http://comments.example:86/Disqus.html?id=802", shadowOf(web).getLastLoadedUrl());

        // the thread screen loads the thread it is handed
        DiscussActivity thread = launch(DiscussActivity.class, new Intent(app, DiscussActivity.class)
                .putExtra("threadid", "803").putExtra("url", "http://media-api.example/discuss/803"));
        // The threadid extra, 803, becomes the id in the query of the loaded page.
        WebView page = thread.findViewById(id("xwebvwDisqus"));
        assertEquals("http://comments.example:86/Disqus.html?id=803", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aTopicOpensItsThreadAfterStorageIsRefused() {
        MainActivity main = home();
        RecyclerView rv = shownList(tab(main, 3), DiscussFragment.class, 11);
        row(rv, 1).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Both permissions are refused, and the next tap must still open the thread.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        row(rv, 1).performClick();
        waitUntil("the thread", () -> shown(main) instanceof DiscussWebViewFragment);
    }

    /** A row's view reused for another video or topic shows its own texts, and its own picture or none. */
    @Test
    public void aReusedRowShowsItsOwnVideo() {
        // bare has no picture, while full sets every text field and a picture, so the two rows
        // differ in each thing a reused view must set again.
        VideoListCls bare = video(1002, "Sajna Nain Kahin"), full = video(1001, "Aaja Chanda Pyaar");
        bare.setImage(null);
        full.setFilm("Pyaar Ki Raahein");
        full.setPicturisedOn("Dilip Raj");
        full.setArtistpicktitle("A pick of the week");
        full.setImage("http://media-api.example/images/reused/playlist.png");
        ArrayList<VideoListCls> videos = new ArrayList<>(Arrays.asList(bare, full));
        for (RecyclerView.Adapter list : new RecyclerView.Adapter[] {new PlayListVideoListAdapter(videos, app, false),
                new ArtistsPickAdapter(videos, app)}) {
            // After position 0's view is reused for position 1, full's description and
            // picturised-on lines must be visible.
            View row = reused(list, 0, 1, null);
            assertEquals(View.VISIBLE, row.findViewById(id("videolistitem_tv_description")).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(id("videolistitem_tv_pictrisedon")).getVisibility());
            reused(list, 1, 0, "videolistitem_iv_thumb");
            full.setImage("http://media-api.example/images/reused/pick.png");
        }
        DiscussListCls topic = new DiscussListCls(), plain = new DiscussListCls();
        topic.setImage("http://media-api.example/images/reused/topic.png");
        // Discuss rows: a topic with a picture, then one without, checked on the profile image
        // view.
        reused(new DiscussForumAdapter(new ArrayList<>(Arrays.asList(topic, plain)), app), 0, 1, "discussitem_civ_profile");
    }

    // the app as a user drives it

    private DatabaseHelper db() {
        if (db == null) {
            db = new DatabaseHelper(app);
        }
        return db;
    }

    /** Home as a returning user opens it (guide seen, a fresh process), once its categories are stored. */
    private MainActivity home() {
        // Marking the guide as seen lets home open straight onto its content.
        prefs().edit().putBoolean("IS_FIRST_TIME_USERGUIDE", false).commit();
        MainActivity main = launch(MainActivity.class, null);
        // home's answers must be in before a tab replaces it: they still reach it once replaced
        waitUntil("home", () -> db().getAllCategories().size() > 0
                && ((RecyclerView) main.findViewById(id("rv_latest_video"))).getAdapter() != null);
        idleFor(500);
        return main;
    }

    private MainActivity tab(MainActivity main, int index) {
        // The TabLayout's first child is its strip of tab views, so index picks a tab in display
        // order: 0 My Playlist, 1 Best of Best, 2 Artist's Pick, 3 Discuss.
        TabLayout tabs = main.findViewById(id("tabs"));
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        idle();
        return main;
    }

    private RecyclerView myPlaylists(MainActivity main) {
        shownList(tab(main, 0), MyPlayListFragment.class, 0);
        // The tab's list can show before the server answers, so this waits until row 1 is the
        // first server playlist.
        waitUntil("the server playlists", () -> text(row(list(main), 1)).equals("Morning Ragas"));
        return list(main);
    }

    private static Fragment shown(MainActivity main) {
        // The home container holds whichever tab or screen replaced home, so this returns the
        // fragment in view now.
        return main.getSupportFragmentManager().findFragmentById(com.obnetra.filmigaane.R.id.fragment_container_home);
    }

    private RecyclerView list(MainActivity main) {
        // The tabs and see-all screens checked here share this RecyclerView id, so one lookup
        // serves them all.
        return shown(main).getView().findViewById(id("home__rclvw"));
    }

    /** The list of the fragment now shown, once it has the given number of rows (0: any). */
    private RecyclerView shownList(MainActivity main, Class<? extends Fragment> type, int rows) {
        // With rows at 0 any count is accepted; otherwise the count must match exactly, so 11
        // means one page of ten plus the footer and nothing more.
        waitUntil(type.getSimpleName(), () -> type.isInstance(shown(main)) && list(main).getAdapter() != null
                && (rows == 0 || list(main).getAdapter().getItemCount() == rows));
        return list(main);
    }

    private View row(RecyclerView rv, int position) {
        // A holder exists only once the RecyclerView has laid out the wanted position, which is
        // why the scroll comes first and the wait follows it.
        rv.scrollToPosition(position);
        waitUntil("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the end until the list has all its rows, then checks that no further page is asked for. */
    private void pageThrough(RecyclerView rv, int rows) {
        idleFor(1000); // the page count comes with the first page
        // Each check scrolls to the last row, which reaches the list's end and so asks for the
        // next page, until the count equals rows.
        waitUntil(rows + " rows", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return rv.getAdapter().getItemCount() == rows;
        });
        // Toasts are cleared, and then one more second must pass with the count unchanged and no
        // toast shown.
        ShadowToast.reset();
        idleFor(1000);
        assertEquals(rows, rv.getAdapter().getItemCount());
        assertEquals("no page past the last", 0, ShadowToast.shownToastCount());
    }

    /**
     * The tab's list shows its first row, gets every page (page 2 after a failed try), then page 1 again on a pull.
     */
    private void pagesAndRefreshes(MainActivity main, int index, Class<? extends Fragment> type, String firstRow,
            int rows) throws IOException {
        // The first page of the chosen tab's list gives 11 rows.
        RecyclerView rv = shownList(tab(main, index), type, 11);
        assertTrue(text(row(rv, 0)).contains(firstRow));
        aFailedPageLoadsLater(shown(main), rv);
        pageThrough(rv, rows);
        pull(shown(main).getView());
        // The refresh goes back to the first page's 11 rows.
        waitUntil("the first page again", () -> list(main).getAdapter().getItemCount() == 11);
    }

    /** The server is out of reach when the list's end asks for page 2; the next end asks for it again. */
    private void aFailedPageLoadsLater(Fragment list, RecyclerView rv) throws IOException {
        idleFor(1000); // the page count comes with the first page
        // With the server unreachable, asking for more from the last row's position must end in
        // the data-not-available toast. The second call, made after serverBack, asks again, and
        // the caller's pageThrough then shows that page 2 arrived.
        serverUnreachable();
        ((OnLoadMoreListener) list).onLoadMore(rv.getAdapter().getItemCount() - 1);
        waitUntil("the failure", () -> app.getString(R.string.datanotava_error).equals(latestToast()));
        serverBack();
        ((OnLoadMoreListener) list).onLoadMore(rv.getAdapter().getItemCount() - 1);
    }

    /** The user's pull on the list in view: the refresh layout's listener runs. */
    private void pull(View view) {
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, which runs the code a swipe would run without a touch gesture. If the
        // field cannot be read, the failure becomes an AssertionError that fails the test.
        SwipeRefreshLayout swipe = view.findViewById(id("home_swiperefreshlay"));
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Runs the work the refresh posted.
        idle();
    }

    private void chooseFromRowMenu(RecyclerView rv, int position, String title) {
        // The row's more button shows a menu that Robolectric reports as the latest PopupWindow;
        // its ListView holds the MenuItems, which are matched by title.
        row(rv, position).findViewById(id("videolistitem_iv_more")).performClick();
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView items = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((MenuItem) items.getAdapter().getItem(i)).getTitle()))) {
                // Clicks the first matching item, with its position as the id.
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    private VideoDetailsActivity openFirstVideo(MainActivity main) throws Exception {
        // Switches to Best of Best only when another fragment is in view.
        if (!(shown(main) instanceof BestOfBestFragment)) {
            tab(main, 1);
        }
        row(shownList(main, BestOfBestFragment.class, 11), 0).findViewById(id("rallay_top")).performClick();
        // Other started intents may be queued ahead of it, so intents are taken until one starts
        // VideoDetailsActivity.
        Intent started = nextStartedActivity();
        while (!VideoDetailsActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = nextStartedActivity();
        }
        VideoDetailsActivity video = follow(started);
        // The screen counts as ready once its title shows Best of Best's first video.
        waitUntil("the video's info", () -> "Aaja Chanda Pyaar".contentEquals(
                ((TextView) video.findViewById(id("tv_video_title"))).getText()));
        return video;
    }

    private Dialog addDialog(AppCompatActivity activity) {
        // The dialog is looked up by its fragment tag, and counts only once its Dialog exists and
        // is showing.
        waitUntil("the add-to-playlist dialog", () -> {
            DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddToPlaylistDialog");
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddToPlaylistDialog")).getDialog();
    }

    /** Ticks a playlist in the add dialog and presses Done. */
    private void addTo(AppCompatActivity activity, int playlist) {
        Dialog dialog = addDialog(activity);
        // Ticking a row and then pressing Done adds the current video to that playlist; the caller
        // reads the toast that follows.
        row(dialog.findViewById(id("rv_playlist")), playlist).performClick();
        idle();
        dialog.findViewById(id("bt_playlist_done")).performClick();
        idle();
    }

    /** Types a name into the create-playlist dialog and presses Done. */
    private void nameAndDone(String name) {
        Dialog dialog = latestDialog();
        // The name dialog must be the latest dialog and still open; the name goes into its first
        // EditText.
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The dialog closes after Done even for an empty name, so a refusal shows only as a toast.
        assertFalse(dialog.isShowing());
    }

    private void assertShared(String song) {
        // The share is a chooser wrapping a plain-text SEND, whose text must name the song in
        // single quotes and end with the app's store link.
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("'" + song + "'")
                && text.endsWith("https://play.google.com/store/apps/details?id=com.obnetra.filmigaane"));
    }

    private static VideoListCls video(int id, String title) {
        VideoListCls v = new VideoListCls();
        v.setId(id);
        v.setSongtitle(title);
        // Every video built here has the same thumbnail address, so only the id and title tell
        // them apart.
        v.setImage("https://i.ytimg.com/vi/pTyGJMuHbEL/hqdefault.jpg");
        return v;
    }

    private static String text(View view) {
        // Collects the texts of visible TextViews depth-first and joins the non-empty parts with
        // one space. Visibility is checked only on TextViews, so text under a hidden parent still
        // counts. Visible texts "Aaja Chanda Pyaar" and "Pyaar Ki Raahein" give "Aaja Chanda Pyaar
        // Pyaar Ki Raahein".
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                out.append(out.length() > 0 && !child.isEmpty() ? " " : "").append(child);
            }
        }
        return out.toString();
    }

    private static <T> T find(View view, Class<T> type) {
        // Returns the view itself, or its first match in depth-first order, or null when nothing
        // matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the main looper's due tasks, so work that a click posted finishes before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
