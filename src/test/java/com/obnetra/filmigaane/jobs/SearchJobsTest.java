/*
 * Robolectric tests for the search screen reached from MainActivity's action bar: keyword search
 * with paging, the advanced-search facet rows and strips, and running the advanced search to the
 * video screen. `openSearch` must run first in each screen test, since it sets `main`, which the
 * view helpers read. Selected facet items are checked through DatabaseHelper's stored search data
 * rather than the views alone. One test binds adapters directly to check that reused row views
 * drop the previous result's texts and picture.
 */
package com.obnetra.filmigaane.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.obnetra.entities.getresult.AdvanceSearchList;
import com.obnetra.entities.getresult.KeyWordSearch;
import com.obnetra.entities.search.Hit;
import com.obnetra.entities.search.Source;
import com.obnetra.filmigaane.JobTestBase;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.adapters.AdvSearchListAdapter;
import com.obnetra.filmigaane.adapters.SearchListAdapter;
import com.obnetra.filmigaane.adapters.SearchRowListAdapter;
import com.obnetra.filmigaane.database.DatabaseHelper;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Keyword search, the advanced-search facets and running the advanced search. */
public class SearchJobsTest extends JobTestBase {

    /**
     * Set by openSearch; rv, strip and submit read it, so they need openSearch to have run.
     */
    private MainActivity main;

    /** Home, then the action bar's search button, as a user opens search; waits for the facet rows. */
    private void openSearch() {
        main = launch(MainActivity.class, null);
        shadowOf(main).clickMenuItem(R.id.search_btn);
        // More than one genre item means real rows and not only the footer; the decades strip
        // fills separately, so both are awaited.
        waitUntil("the facet rows", () -> rv("rv_search_genres_row").getAdapter().getItemCount() > 1
                && strip("search_ll_decades").getChildCount() > 0);
    }

    private RecyclerView rv(String name) {
        return (RecyclerView) main.findViewById(id(name));
    }

    private ViewGroup strip(String name) {
        return (ViewGroup) main.findViewById(id(name));
    }

    /** Scrolls a list to its footer, which asks for the next page. */
    private void scrollToEnd(RecyclerView list) {
        // The last adapter position is the footer; scrolling to it triggers the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(50);
    }

    private void tapRow(RecyclerView list, int position) {
        // The holder exists only after the row is laid out, so the list scrolls and idles before
        // findViewHolderForAdapterPosition.
        list.scrollToPosition(position);
        idleFor(50);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View target = row.findViewById(id("rallay_top"));
        (target != null ? target : row).performClick();
        idleFor(50);
    }

    private String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(id("search_tv_name"))).getText().toString();
    }

    private void submit(String words) {
        SearchView searchView = (SearchView) main.toolbar.getMenu().findItem(id("action_search")).getActionView();
        // Passing true submits the query, as pressing search on the keyboard does.
        searchView.setQuery(words, true);
    }

    private List<String> ticked() {
        List<String> names = new ArrayList<>();
        // Names come in stored order, so assertions on this list also check the order items were
        // ticked in.
        for (AdvanceSearchList item : new DatabaseHelper(app).getAllSearchData()) names.add(item.getArtistName());
        return names;
    }

    private static boolean tickShown(View item) {
        return item.findViewById(R.id.search_iv_selection).getVisibility() == View.VISIBLE;
    }

    /** The YouTube id the video screen's player was cued with (null: the player never started). */
    private static String cuedVideo(Activity details) throws Exception {
        // Reads the fragment's private "player" field and then the player's "videoId" by
        // reflection; a missing field throws NoSuchFieldException, which is why callers declare
        // Exception.
        Object fragment = details.getFragmentManager().findFragmentById(R.id.youtube_fragment);
        Field player = fragment.getClass().getDeclaredField("player");
        player.setAccessible(true);
        Object p = player.get(fragment);
        if (p == null) return null;
        Field videoId = p.getClass().getDeclaredField("videoId");
        videoId.setAccessible(true);
        return (String) videoId.get(p);
    }

    @Test
    public void keywordSearchListsPagesAndOpensVideo() {
        openSearch();
        submit("lata");
        RecyclerView results = rv("search_rv_keywords");
        // 11 items: a page of 10 and the footer.
        waitUntil("the first page", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 11);
        assertEquals(View.VISIBLE, main.findViewById(id("rl_keyword_search_result")).getVisibility());
        scrollToEnd(results);
        // 16 videos have Lata Varma among the singers: 10 + 6, then the footer
        waitUntil("the second page", () -> results.getAdapter().getItemCount() == 17);
        tapRow(results, 0);
        Intent next = nextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row passes both the YouTube id and the app's own video id 1001.
        assertEquals("pTyGJMuHbEL", next.getStringExtra("YOUTUBE_VIDEO_ID"));
        assertEquals(1001, next.getIntExtra("VIDEO_ID", 0));
    }

    @Test
    public void wordWithNoMatchShowsEmptyResult() {
        openSearch();
        submit("qwzx");
        waitUntil("the no-result toast", () -> app.getString(R.string.no_results_found).equals(latestToast()));
        assertEquals(View.VISIBLE, main.findViewById(id("rl_keyword_search_result")).getVisibility());
        RecyclerView results = rv("search_rv_keywords");
        // An empty result may leave no adapter at all or an empty one; either passes.
        assertTrue(results.getAdapter() == null || results.getAdapter().getItemCount() == 0);
    }

    @Test
    public void facetRowsLoadPageAndTick() {
        openSearch();
        RecyclerView singers = rv("rv_search_singers_row");
        for (String row : new String[] {"rv_search_singers_row", "rv_search_composers_row", "rv_search_actors_row",
                "rv_search_films_row", "rv_search_genres_row"}) {
            assertEquals(row, 11, rv(row).getAdapter().getItemCount()); // a page of 10 and the footer
        }
        // Two print choices; the second, index 1, is "Colour".
        assertEquals(2, strip("search_ll_prints").getChildCount());
        assertEquals(5, strip("search_ll_decades").getChildCount()); // the 1950s to the 1990s
        scrollToEnd(singers);
        // The count grows from 11 to 15 once the second page arrives.
        waitUntil("the singers' second page", () -> singers.getAdapter().getItemCount() == 15);
        // Row 12 comes from the second page; ticking it and then "Colour" stores them in that
        // order.
        tapRow(singers, 12);
        strip("search_ll_prints").getChildAt(1).performClick();
        assertEquals(Arrays.asList(rowText(singers, 12), "Colour"), ticked());
        assertTrue(tickShown(singers.findViewHolderForAdapterPosition(12).itemView));
        // Tapping a ticked row again unticks it and removes it from the stored list.
        tapRow(singers, 12);
        assertEquals(Collections.singletonList("Colour"), ticked());
    }

    @Test
    public void rowFilterIsLocalAndOnlyOneDecadeStaysChosen() {
        openSearch();
        RecyclerView singers = rv("rv_search_singers_row");
        ((EditText) main.findViewById(id("search_et_singers"))).setText("rafiq");
        idleFor(50);
        assertEquals(2, singers.getAdapter().getItemCount());
        assertEquals("Mohan Rafiq", rowText(singers, 0));
        tapRow(singers, 0);
        assertEquals(Collections.singletonList("Mohan Rafiq"), ticked());

        EditText decadeFilter = (EditText) main.findViewById(id("search_et_decades"));
        // "196" leaves only the 1960s, which is then ticked.
        decadeFilter.setText("196");
        idleFor(50);
        ViewGroup decades = strip("search_ll_decades");
        assertEquals(1, decades.getChildCount());
        decades.getChildAt(0).performClick();
        decadeFilter.setText("");
        idleFor(50);
        assertEquals(5, decades.getChildCount());
        // With the filter cleared the strip lists all five again, the 1960s now at index 1.
        decades.getChildAt(0).performClick(); // the 1950s: a second decade
        idleFor(50);
        assertEquals(app.getString(R.string.validation_decades), latestToast());
        // The second decade is refused with a toast, and the tick stays on the 1960s.
        assertTrue(!tickShown(decades.getChildAt(0)) && tickShown(decades.getChildAt(1)));

        // once its box is cleared the row pages again
        ((EditText) main.findViewById(id("search_et_singers"))).setText("");
        idleFor(50);
        scrollToEnd(singers);
        // Paging works again only once the filter box is empty.
        waitUntil("the singers' second page", () -> singers.getAdapter().getItemCount() == 15);
    }

    /** A row's view reused for another result shows that result's own texts, and its own picture or none. */
    @Test
    public void aReusedRowShowsItsOwnResult() {
        // One item carries only an id and the other has texts and a picture, so binding them to
        // one row in turn shows whether old values leak.
        KeyWordSearch bare = new KeyWordSearch(), video = new KeyWordSearch();
        bare.setId(1002);
        video.setId(1001);
        video.setName("Aaja Chanda Pyaar");
        video.setPicturisedon("Dilip Raj");
        video.setImage("http://media-api.example/images/reused/keyword.png");
        // The adapters are built directly on the app context, without any screen.
        SearchListAdapter videos = new SearchListAdapter(new ArrayList<>(Arrays.asList(bare, video)), app);
        View row = reused(videos, 0, 1, null);
        assertEquals(View.VISIBLE, row.findViewById(id("discussitem_tv_title")).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(id("videolistitem_tv_pictrisedon")).getVisibility());
        reused(videos, 1, 0, "videolistitem_iv_thumb");

        Source song = new Source(), none = new Source();
        song.setId(1001);
        song.setSong("Aaja Chanda Pyaar");
        song.setSinger("Lata Varma");
        song.setComposer("S. D. Barman Roy");
        song.setImage("http://media-api.example/images/reused/hit.png");
        none.setId(1002);
        Hit hit = new Hit(), bareHit = new Hit();
        hit.setSource(song);
        bareHit.setSource(none);
        AdvSearchListAdapter hits = new AdvSearchListAdapter(new ArrayList<>(Arrays.asList(bareHit, hit)), app);
        row = reused(hits, 0, 1, null);
        for (String text : new String[] {"discussitem_tv_title", "videolistitem_tv_description", "videolistitem_tv_pictrisedon"}) {
            assertEquals(text, View.VISIBLE, row.findViewById(id(text)).getVisibility());
        }
        reused(hits, 1, 0, "videolistitem_iv_thumb");

        AdvanceSearchList singer = new AdvanceSearchList(), other = new AdvanceSearchList();
        singer.setId(201);
        singer.setArtistName("Lata Varma");
        singer.setThumbnail("http://media-api.example/images/reused/singer.png");
        other.setId(202);
        other.setArtistName("Asha Mehra");
        reused(new SearchRowListAdapter(new ArrayList<>(Arrays.asList(singer, other)), app), 0, 1, "search_iv_thumb");
    }

    @Test
    public void advancedSearchListsHitsAndOpensTheirVideo() throws Exception {
        openSearch();
        RecyclerView singers = rv("rv_search_singers_row");
        assertEquals("Lata Varma", rowText(singers, 0));
        tapRow(singers, 0);
        // Ticking one singer and one decade is enough to run the search.
        strip("search_ll_decades").getChildAt(0).performClick(); // 1951-60
        click(main, "search_btn_search_now");
        RecyclerView results = rv("search_rv_keywords");
        // Lata Varma's songs in films of 1951-60: six hits, then the footer
        waitUntil("the hits", () -> results.getAdapter() != null && results.getAdapter().getItemCount() == 7);
        tapRow(results, 0);
        Intent next = nextStartedActivity();
        assertEquals("pTyGJMuHbEL", next.getStringExtra("YOUTUBE_VIDEO_ID"));
        Activity details = follow(next);
        // The video screen cues the YouTube player with the hit's YouTube id.
        waitUntil("the video to play", () -> "pTyGJMuHbEL".equals(cuedVideo(details)));

        // again while the app's API cannot be reached: the screen falls back on the intent's YouTube id
        serverUnreachable();
        // The same intent is followed again after the server stops answering; the player must
        // still get the id from the intent.
        Activity offline = follow(next);
        waitUntil("the video to play without its info", () -> "pTyGJMuHbEL".equals(cuedVideo(offline)));
    }
}
