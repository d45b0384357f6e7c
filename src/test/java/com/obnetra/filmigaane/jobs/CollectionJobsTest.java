package com.obnetra.filmigaane.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.entities.getresult.AapkiPasandVideoContainer;
import com.obnetra.entities.getresult.DecadesList;
import com.obnetra.entities.getresult.FilmVideoListContainer;
import com.obnetra.entities.getresult.FilmsListContainer;
import com.obnetra.entities.getresult.GenerModesContainer;
import com.obnetra.entities.getresult.GenreVideoListContainer;
import com.obnetra.entities.getresult.JukeBoxContainer;
import com.obnetra.entities.getresult.JukeBoxVideoListContainer;
import com.obnetra.entities.getresult.LegendarySingersContainer;
import com.obnetra.filmigaane.JobTestBase;
import com.obnetra.filmigaane.ObnetraFilmiGaaneApp;
import com.obnetra.filmigaane.activity.AlphaListview;
import com.obnetra.filmigaane.activity.GenerFilmLegendaryJukeboxVideoListActivity;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.adapters.DecadesListAdapter;
import com.obnetra.filmigaane.fragment.DecadesFragment;
import com.obnetra.filmigaane.fragment.GrideLagenderyFilmsGenerFragment;

import com.obnetra.filmigaane.service.AapkiPasandVideoListService;
import com.obnetra.filmigaane.service.FilmListService;
import com.obnetra.filmigaane.service.FilmVideoListService;
import com.obnetra.filmigaane.service.GenreAndModesService;
import com.obnetra.filmigaane.service.GenreAndModesVideoListService;
import com.obnetra.filmigaane.service.JukeBoxService;
import com.obnetra.filmigaane.service.JukeBoxVideoListService;
import com.obnetra.filmigaane.service.LagenderySingersService;
import com.squareup.otto.Subscribe;

import org.junit.Test;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The collection grids (drawer items and a Type1 home category), the A–Z list, the videos of
 * one collection item and the decades, from MainActivity's drawer and home column, with the stand-in server's data.
 */
public class CollectionJobsTest extends JobTestBase {

    /** Each collection in the drawer opens the grid with the first page of its own items. */
    @Test
    public void drawerCollectionsOpenTheirGrids() {
        MainActivity main = openMain();
        String[][] firstItems = {{"Legendary Singers", "Lata Varma"}, {"Legendary Composers", "S. D. Barman Roy"},
                {"Jukebox", "Jukebox Evergreen"}, {"Films", "Pyaar Ki Raahein"}, {"Genre & Mood", "Romantic"}};
        for (String[] pair : firstItems) {
            RecyclerView grid = grid(main, pair[0]);
            List<String> names = names(grid, "fav_singer_tv_albumname", true);
            assertEquals(pair[0], 10, names.size());
            assertEquals(pair[0], pair[1], names.get(0));
        }
    }

    /** Scrolling to the grid's end loads page 2 of the server's pages; a pull loads page 1 afresh. */
    @Test
    public void gridPagesOnScrollAndRefreshesOnPull() throws Exception {
        RecyclerView grid = grid(openMain(), "Legendary Singers");
        idleFor(1000); // the page count's answer
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitUntil("page 2", () -> names(grid, "fav_singer_tv_albumname", true).size() == 14);
        assertEquals("Anuradha Pal", names(grid, "fav_singer_tv_albumname", true).get(13));
        pull(grid);
        waitUntil("page 1 again", () -> names(grid, "fav_singer_tv_albumname", true).size() == 10);
    }

    /**
     * A Type1 category of the home column opens the grid; More on its last page opens the A–Z list of
     * what it shows, and a row opens that film's videos (the list keeps the category's table, Film).
     */
    @Test
    public void moreOpensAToZListWhoseRowsOpenTheirVideos() throws Exception {
        MainActivity main = openMain();
        ViewGroup rightColumn = (ViewGroup) main.findViewById(id("home_ll_right_section"));
        waitUntil("the home column", () -> rightColumn.getChildCount() == 4);
        rightColumn.getChildAt(1).performClick(); // "Golden Era Films", the column's second picture
        RecyclerView grid = shownGrid(main);
        waitUntil("the grid", () -> names(grid, "fav_singer_tv_albumname", true).size() == 4);

        click(main, "legendry_btn_more");
        Intent started = nextStartedActivity();
        assertEquals(AlphaListview.class.getName(), started.getComponent().getClassName());
        AlphaListview aToZ = follow(started);
        assertEquals("Golden Era Films", ((TextView) aToZ.findViewById(id("alpha_list_tv_title"))).getText().toString());
        ListView rows = (ListView) aToZ.findViewById(id("alpha_list_lv"));
        assertEquals(Arrays.asList("B", "Barsaat Ki Shaam", "C", "Chandni Raat", "K", "Kaagaz Ke Sapne", "P",
                "Pyaar Ki Raahein"), rowTexts(rows));

        rows.getChildAt(3).findViewById(id("fav_singer_ly_top")).performClick();
        GenerFilmLegendaryJukeboxVideoListActivity videos = follow(nextStartedActivity());
        RecyclerView list = (RecyclerView) videos.findViewById(id("videolist__rclvw"));
        waitUntil("the film's videos", () -> names(list, "discussitem_tv_title", true).size() == 3);
        assertEquals(Arrays.asList("Jhoom Tere Sapna", "Aaja Chanda Pyaar", "Geet Kya Raat"),
                names(list, "discussitem_tv_title", true));
    }

    /** While pages remain, More asks the server for the whole collection (page 0) for the A–Z list. */
    @Test
    public void moreFetchesTheWholeCollectionWhilePagesRemain() throws Exception {
        MainActivity main = openMain();
        RecyclerView grid = grid(main, "Legendary Singers");
        idleFor(1000); // the page count's answer: 2 pages
        click(main, "legendry_btn_more");
        AlphaListview aToZ = follow(nextStartedActivity());
        List<String> texts = rowTexts((ListView) aToZ.findViewById(id("alpha_list_lv")));
        assertEquals(24, texts.size()); // 14 singers under 10 letters
        assertEquals(Arrays.asList("A", "Anuradha Pal", "Asha Mehra", "G", "Geeta Rao"), texts.subList(0, 5));
        assertEquals("Usha Menon", texts.get(23));
        assertEquals(10, names(grid, "fav_singer_tv_albumname", true).size()); // the grid keeps its page
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        waitUntil("page 2 still to come", () -> names(grid, "fav_singer_tv_albumname", true).size() == 14);
    }

    /**
     * A jukebox of the grid opens its videos, paged on scroll (an empty page ends the list) and refreshed
     * on pull; a video opens VideoDetails marked as a jukebox's.
     */
    @Test
    public void jukeboxOpensItsVideosPagedAndRefreshed() throws Exception {
        MainActivity main = openMain();
        RecyclerView grid = grid(main, "Jukebox");
        tap(grid, 0, "fav_singer_rl_parent"); // Jukebox Evergreen: 12 videos
        GenerFilmLegendaryJukeboxVideoListActivity videos = follow(nextStartedActivity());
        RecyclerView list = (RecyclerView) videos.findViewById(id("videolist__rclvw"));
        waitUntil("page 1", () -> names(list, "discussitem_tv_title", true).size() == 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("page 2", () -> names(list, "discussitem_tv_title", true).size() == 12);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("the end of the list", () -> "End of list".equals(latestToast()));
        assertEquals(12, names(list, "discussitem_tv_title", true).size());
        pull(list);
        waitUntil("page 1 again", () -> names(list, "discussitem_tv_title", true).size() == 10);

        tap(list, 0, "rallay_top");
        Intent details = nextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getBooleanExtra("IS_JUKEBOX", false));
        assertEquals("Aaja Chanda Pyaar", details.getStringExtra("VIDEO_TITLE"));
    }

    /** A film, a genre and a legend each list their own videos; their videos open VideoDetails plainly. */
    @Test
    public void filmGenreAndLegendListTheirOwnVideos() throws Exception {
        MainActivity main = openMain();
        Object[][] cases = {
                {"Films", Arrays.asList("Jhoom Tere Sapna", "Aaja Chanda Pyaar", "Geet Kya Raat")}, // Chandni Raat
                {"Genre & Mood", Arrays.asList("Sajna Nain Kahin", "Geet Kya Raat", "Sajna Nain Kahin", "Geet Kya Raat")}, // Sad
                {"Legendary Singers", Arrays.asList("Saawan Dil Aaja", "Sajna Nain Kahin", "Baharon Raat Nain")}}; // Mohan Rafiq
        for (Object[] kind : cases) {
            tap(grid(main, (String) kind[0]), 1, "fav_singer_rl_parent");
            Activity videos = follow(nextStartedActivity());
            RecyclerView list = (RecyclerView) videos.findViewById(id("videolist__rclvw"));
            waitUntil(kind[0] + " videos", () -> kind[1].equals(names(list, "discussitem_tv_title", true)));
            tap(list, 0, "rallay_top");
            Intent details = nextStartedActivity();
            assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertFalse(details.hasExtra("IS_JUKEBOX"));
        }
    }

    /**
     * The decades come from the server and the years from the chosen decade; the first year of the fifties
     * has no videos (a toast, an empty list), 1952 lists its film's videos, and a video opens VideoDetails.
     */
    @Test
    public void decadesListTheChosenYearsVideos() throws Exception {
        MainActivity main = openMain();
        DecadesFragment decades = (DecadesFragment) fromDrawer(main, "Decades");
        View view = decades.getView();
        Spinner decade = (Spinner) view.findViewById(id("decades_sp_decades"));
        Spinner year = (Spinner) view.findViewById(id("decades_sp_year"));
        RecyclerView list = (RecyclerView) view.findViewById(id("decades_rv_decadeslist"));
        waitUntil("no videos in 1951", () -> "No results found".equals(latestToast()));
        assertEquals(Arrays.asList("1950", "1960", "1970", "1980", "1990"), spinnerTexts(decade));
        assertEquals("1951", spinnerTexts(year).get(0));
        assertEquals("1960", spinnerTexts(year).get(9));
        assertEquals(0, list.getAdapter().getItemCount());

        // a choice as a tap in the dropdown makes it on a device: the listener then gets the row's view from layout
        // (Robolectric's setSelection(int) calls it at once without one)
        year.setSelection(1, false);
        waitUntil("1952's videos", () -> Arrays.asList("Jhoom Tere Sapna", "Aaja Chanda Pyaar", "Geet Kya Raat")
                .equals(names(list, "discussitem_tv_title", false)));
        tap(list, 0, "rallay_top");
        Intent details = nextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getBooleanExtra("IS_DECADES", false));

        decade.setSelection(3, false);
        waitUntil("the eighties' years", () -> "1981".equals(spinnerTexts(year).get(0)));

        // a choice reported before its row is laid out is passed over, not a crash
        decade.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // a request that fails takes its progress away
        serverUnreachable();
        year.setSelection(4, false);
        waitUntil("the progress to go", () -> !latestDialog().isShowing());
    }

    /** A decade's row reused for a video without a picture shows none of the last one's. */
    @Test
    public void aReusedDecadeRowShowsItsOwnPicture() {
        DecadesList video = new DecadesList(), bare = new DecadesList();
        video.setImage("http://media-api.example/images/reused/decade.png");
        reused(new DecadesListAdapter(new ArrayList<>(Arrays.asList(video, bare)), false, app), 0, 1, "videolistitem_iv_thumb");
    }

    /** Each collection waits for its own answer: another request's failure meanwhile leaves it listening. */
    @Test
    public void collectionsArriveWhileOtherRequestsFail() throws Exception {
        anotherRequestFailsWheneverOneIsSent();
        drawerCollectionsOpenTheirGrids();
        filmGenreAndLegendListTheirOwnVideos();
        jukeboxOpensItsVideosPagedAndRefreshed();
        decadesListTheChosenYearsVideos();
    }

    @Test
    public void anAnswerWithoutItsResponseIsReportedAsAnError() {
        List<Integer> failed = new ArrayList<>();
        Object screen = new Object() {
            @Subscribe
            public void onFailure(MessageCls message) {
                failed.add(message.getRequestId());
            }
        };
        ObnetraFilmiGaaneApp.getEventBus().register(screen);
        new LagenderySingersService(null, 1).success(new LegendarySingersContainer(), null);
        new FilmListService(null, 2).success(new FilmsListContainer(), null);
        new GenreAndModesService(null, 3).success(new GenerModesContainer(), null);
        new JukeBoxService(null, 4).success(new JukeBoxContainer(), null);
        new FilmVideoListService(null, 5).success(new FilmVideoListContainer(), null);
        new GenreAndModesVideoListService(null, 6).success(new GenreVideoListContainer(), null);
        new JukeBoxVideoListService(null, 7).success(new JukeBoxVideoListContainer(), null);
        new AapkiPasandVideoListService(null, 8).success(new AapkiPasandVideoContainer(), null);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), failed);
    }

    // helpers

    /** MainActivity of a fresh start, after the user guide was seen once, with the drawer built from the server. */
    private MainActivity openMain() {
        prefs().edit().putBoolean("IS_FIRST_TIME_USERGUIDE", false).commit();
        MainActivity main = launch(MainActivity.class, null);
        Menu menu = ((NavigationView) main.findViewById(id("nav_view"))).getMenu();
        waitUntil("the drawer's collections", () -> item(menu, "Decades") >= 0);
        return main;
    }

    /** Opens the drawer and taps the item with this title; returns what the container then shows. */
    private Fragment fromDrawer(MainActivity main, String title) {
        ((DrawerLayout) main.findViewById(id("drawer_layout"))).openDrawer(GravityCompat.START, false);
        Menu menu = ((NavigationView) main.findViewById(id("nav_view"))).getMenu();
        menu.performIdentifierAction(item(menu, title), 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(id("fragment_container_home"));
    }

    private static int item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i).getItemId();
            }
        }
        return -1;
    }

    /** The grid the drawer item opens, once its first page is shown. */
    private RecyclerView grid(MainActivity main, String title) {
        assertTrue(fromDrawer(main, title) instanceof GrideLagenderyFilmsGenerFragment);
        RecyclerView grid = shownGrid(main);
        waitUntil(title, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        return grid;
    }

    private RecyclerView shownGrid(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(id("fragment_container_home"));
        return (RecyclerView) shown.getView().findViewById(id("legendry__rclvw"));
    }

    /** The texts of the list's rows as the app binds them (footer = the list ends with a load-more row). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<String> names(RecyclerView list, String textId, boolean footer) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount() - (footer ? 1 : 0); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(id(textId))).getText().toString());
        }
        return out;
    }

    /** Taps a view of the row at this position, as shown on the screen. */
    private void tap(RecyclerView list, int position, String viewId) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> rowTexts(ListView rows) {
        ListAdapter adapter = rows.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((TextView) adapter.getView(i, null, rows).findViewById(id("textView1"))).getText().toString());
        }
        return out;
    }

    private List<String> spinnerTexts(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            View row = spinner.getAdapter().getView(i, null, spinner);
            out.add(((TextView) row.findViewById(id("spinner_tv_decade"))).getText().toString());
        }
        return out;
    }

    /**
     * Back at the list's top, a finger's pull down over it. Robolectric draws no frames, so the refresh spinner's
     * animation is then ended as its last drawn frame ends it (which calls the app's refresh listener).
     */
    private static void pull(RecyclerView list) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) list.getParent();
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 900; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 950, MotionEvent.ACTION_UP, x, 900, 0));
        assertTrue("the pull starts a refresh", layout.isRefreshing());
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) != list) {
                animationEnd.invoke(layout.getChildAt(i)); // the spinner
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
