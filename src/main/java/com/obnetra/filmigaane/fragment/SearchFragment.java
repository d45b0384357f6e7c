/*
 * Drives a search screen with an advanced panel of filter rows and a keyword-result list fed from
 * the toolbar SearchView. Each request starts a SearchPresenter, which answers through the
 * SearchPreferenceView callbacks. These fill the row lists, page more entries into one row, or
 * show keyword or advanced results in one shared RecyclerView. The row lists, page counters and
 * the bIsTextWatcher flag are fields shared by the text filters, the load-more callbacks and the
 * presenter callbacks. Row picks are kept in searchDB and read back only when Search Now builds an
 * AdvancedSearchPost.
 */
package com.obnetra.filmigaane.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.obnetra.entities.getresult.AdvSearchLoadMoreContainer;
import com.obnetra.entities.getresult.AdvanceSearchList;
import com.obnetra.entities.getresult.AdvancedSearchContainer;
import com.obnetra.entities.getresult.DecadeYearList;
import com.obnetra.entities.getresult.DecadesListContainer;
import com.obnetra.entities.getresult.KeyWordSearch;
import com.obnetra.entities.post.AdvSearchMoreListPost;
import com.obnetra.entities.post.AdvSearchMoreListSP;
import com.obnetra.entities.post.AdvancedSearchPost;
import com.obnetra.entities.search.AdvSearchResultContainer;
import com.obnetra.entities.search.Hit;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.adapters.AdvSearchListAdapter;
import com.obnetra.filmigaane.adapters.SearchListAdapter;
import com.obnetra.filmigaane.adapters.SearchRowListAdapter;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.listener.BackListener;
import com.obnetra.filmigaane.listener.OnRVListItemClickListener;
import com.obnetra.filmigaane.mvpviews.SearchPreferenceView;
import com.obnetra.filmigaane.presenter.SearchPresenter;
import com.obnetra.filmigaane.utilities.Utilities;
import com.obnetra.filmigaane.widgets.InteractiveScrollView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One instance serves as the SearchView listener, the click listener for both result adapters, the
 * keyword pager, the BackListener handed to MainActivity while results show, and the presenter's
 * view, so all screen state lives in its fields.
 */
public class SearchFragment extends Fragment implements
        SearchView.OnCloseListener, SearchView.OnQueryTextListener,
        AdvSearchListAdapter.OnItemClickListenerVideoList, SearchListAdapter.OnItemClickListenerVideoList,
        OnLoadMoreListener, BackListener, SearchPreferenceView {


    private static final String TAG = "SearchFragment";
    /**
     * Created in onCreateView from the host activity; used for night-mode checks, connectivity
     * checks, toasts and the progress dialog.
     */
    private Utilities utilities;
    /**
     * These five rows scroll horizontally through SearchRowListAdapter; prints and decades are
     * instead built by hand inside InteractiveScrollView containers.
     */
    RecyclerView rvSingers, rvComposers, rvActors, rvFilms, rvGenres;
    LinearLayoutManager lmSingers, lmComposers, lmActors, lmFilms, lmGenres;
    /**
     * Full, unfiltered singer list: the last list response plus any appended pages. The text
     * filter reads from it and load-more appends to it, so a filtered copy must never be stored
     * here.
     */
    private ArrayList<AdvanceSearchList> alSingers;

    private TextView tvSinger, tvComposer, tvActress, tvFilms, tvPrints,
            tvDecades, tvGenre;
    private EditText etSingersEnter, etComposersEnter, etActorActressEnter,
            etFilmsEnter, etPrintsEnter, etDecadesEnter, etGenresEnter;
    private InteractiveScrollView hsvPrints, hsvDecades;
    private LinearLayout llPrints, llDecades;
    private Button btnSearchNow;
    /**
     * Holds the picked decade as a decimal string, e.g. "1980". The click handler in setDecadesRow
     * lets it hold at most one entry, and Search Now reads only index 0.
     */
    private ArrayList<String> alDecadesSelected = new ArrayList<>();
    /**
     * Set by Search Now when at least one group has a pick; the advanced request is sent only
     * while it is true.
     */
    private boolean bIsSelected = false;
    /**
     * Per-row page numbers for load-more. Each starts at 1 and is raised before its request, so a
     * row's first load-more asks for page 2.
     */
    private int iSingerCurrentPage = 1, iComposerCurrentPage = 1,
            iActorCurrentPage = 1, iPrintsCurrentPage = 1,
            iFilmsCurrentPage = 1, iGenresCurrentPage = 1;
    private boolean bIsTextWatcher = false;
    /**
     * Holds the row picks, looked up and toggled by each entry's getId value. It is created after
     * setupViews, so the listeners attached there reach it only when tapped, after onCreateView
     * has returned.
     */
    private DatabaseHelper searchDB;
    /**
     * Full lists for the other rows, filled by showAdvancedSearchList. They stay null until that
     * response arrives, and each filter does nothing while its list is null.
     */
    private ArrayList<AdvanceSearchList> alFilms, alPrints, alGenres,
            alComposers, alActorActress;


    /**
     * Result callbacks hide rlAdvancedSearch and show this panel; onBackPressedFragment swaps them
     * back.
     */
    private RelativeLayout rlKeyWordSearch;
    private RelativeLayout rlAdvancedSearch;
    /**
     * Shared by keyword and advanced results; whichever result callback ran last decides which
     * adapter it holds.
     */
    private RecyclerView rvKeywordSearch;
    /**
     * Current keyword results: replaced by a fresh search, appended to when a load-more page
     * arrives, and read by position when an item is tapped.
     */
    private ArrayList<KeyWordSearch> alKeywordSearchList;
    /**
     * Hits from the last advanced search; onItemClick reads them by the tapped position.
     */
    private ArrayList<Hit> alAdvSearchResult;
    /**
     * Decades paired with generated titles such as "1981-90", built when the decade row is first
     * set up; the decade filter searches these titles.
     */
    private ArrayList<DecadeYearList> alDecadesUpdated;
    private SearchListAdapter searchListAdapter;
    MenuItem searchViewMenuItem;
    SearchView searchView;
    /**
     * Last submitted keyword query, reused for keyword load-more requests and shown in the toolbar
     * title.
     */
    String strQuery = "";
    /**
     * Keyword result page: reset to 1 on each submit and raised by one per load-more.
     */
    private int iPageNum = 1;
    /**
     * Marks the next keyword response as an extra page to append rather than a new result set;
     * showKeywordSearch clears it on arrival.
     */
    private boolean bLoadMore = false;


    /**
     * Builds the advanced panel: inflates the layout, starts the first presenter request, finds
     * and wires every view, applies the theme and prepares the result list. The order matters,
     * because setTheme and bindRecyclerView dereference views that setupViews assigns.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        utilities = new Utilities(getActivity());
        // The callbacks of this request fill the rows, so they rely on the views that setupViews
        // and bindRecyclerView assign below.
        new SearchPresenter(this, 133, false, false, 1, "", null).start();
        setupViews(v);
        setTheme();
        bindRecyclerView(v);

        searchDB = new DatabaseHelper(getActivity());

        ((MainActivity) getActivity()).setToolbarTitle(getResources().getString(
                R.string.search));
        // Runs on every view creation, before any row is shown or tapped, so the selection store
        // starts from this call each time the view is built.
        searchDB.deleteSearchData();

        return v;
    }

    /**
     * searchView is only created in onCreateOptionsMenu, so expanding it is posted 900 ms later
     * and skipped if it is still null then.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (searchView != null) {
                    searchView.setIconified(false);
                }
            }
        }, 900);
    }

    /**
     * In night mode, section titles and filter boxes get white text and both panels a black
     * background; otherwise they get the purple tab colour on white panels. It runs in
     * onCreateView and again in onResume, so the colours follow the mode current at each resume.
     */
    private void setTheme() {
        if (utilities.ifNightMode()) {
            tvSinger.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvComposer.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvActress.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvFilms.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvPrints.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvDecades.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvGenre.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            etSingersEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            etComposersEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            etActorActressEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            etPrintsEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            etFilmsEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            etDecadesEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            etGenresEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            rlAdvancedSearch.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black));
            rlKeyWordSearch.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black));
        } else {
            tvSinger.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            tvComposer.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            tvActress.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            tvFilms.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            tvPrints.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            tvDecades.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            tvGenre.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            etSingersEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            etComposersEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            etActorActressEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            etPrintsEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            etFilmsEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            etDecadesEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            etGenresEnter.setTextColor(ContextCompat.getColor(getActivity(), R.color.purple_tab_indicator));
            rlAdvancedSearch.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
            rlKeyWordSearch.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }

    /**
     * Looks up every view, gives the five RecyclerView rows horizontal linear layouts, and hooks
     * up the prints scroll view, the Search Now button and, last, the text filters.
     */
    private void setupViews(View v) {
        rlKeyWordSearch = (RelativeLayout) v.findViewById(R.id.rl_keyword_search_result);
        rlAdvancedSearch = (RelativeLayout) v.findViewById(R.id.search_rl_advanced);
        rvSingers = (RecyclerView) v.findViewById(R.id.rv_search_singers_row);
        rvComposers = (RecyclerView) v.findViewById(R.id.rv_search_composers_row);
        rvActors = (RecyclerView) v.findViewById(R.id.rv_search_actors_row);
        rvFilms = (RecyclerView) v.findViewById(R.id.rv_search_films_row);
        rvGenres = (RecyclerView) v.findViewById(R.id.rv_search_genres_row);

        // Each row gets its own LinearLayoutManager, since RecyclerView refuses a layout manager
        // already attached to another RecyclerView.
        lmSingers = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        rvSingers.setLayoutManager(lmSingers);
        rvSingers.setHasFixedSize(true);

        lmComposers = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        rvComposers.setLayoutManager(lmComposers);
        rvComposers.setHasFixedSize(true);

        lmActors = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        rvActors.setLayoutManager(lmActors);
        rvActors.setHasFixedSize(true);

        lmFilms = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        rvFilms.setLayoutManager(lmFilms);
        rvFilms.setHasFixedSize(true);

        lmGenres = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        rvGenres.setLayoutManager(lmGenres);
        rvGenres.setHasFixedSize(true);

        // Prints sit in a plain container, not a RecyclerView, so paging for them comes from this
        // bottom-reached callback rather than an adapter listener, and it requests row type 3.
        hsvPrints = (InteractiveScrollView) v.findViewById(R.id.search_hsv_prints);
        hsvPrints.setOnBottomReachedListener(new InteractiveScrollView.OnBottomReachedListener() {
            @Override
            public void onBottomReached() {
                //Load more
                Log.e("bIsTextWatcher==", bIsTextWatcher + "");
                // bIsTextWatcher is one flag shared by every row. Typing in any filter box turns
                // it on, clearing a box turns it off, and so does a RecyclerView row rebuilt by a
                // set*Row method. setPrintsRow does not turn it off. While it is on, no row pages
                // further.
                if (!bIsTextWatcher) {
                    iPrintsCurrentPage++;
                    callLoadMoreAPI(iPrintsCurrentPage, 3);
                }
            }
        });

        llPrints = (LinearLayout) v.findViewById(R.id.search_ll_prints);
        hsvDecades = (InteractiveScrollView) v.findViewById(R.id.search_hsv_decades);
        llDecades = (LinearLayout) v.findViewById(R.id.search_ll_decades);

        tvSinger = (TextView) v.findViewById(R.id.search_tv_singer);
        tvComposer = (TextView) v.findViewById(R.id.search_tv_composer);
        tvActress = (TextView) v.findViewById(R.id.search_tv_actress);
        tvPrints = (TextView) v.findViewById(R.id.search_tv_prints);
        tvFilms = (TextView) v.findViewById(R.id.search_tv_films);
        tvGenre = (TextView) v.findViewById(R.id.search_tv_genre);
        tvDecades = (TextView) v.findViewById(R.id.search_tv_decades);

        etSingersEnter = (EditText) v.findViewById(R.id.search_et_singers);
        etComposersEnter = (EditText) v.findViewById(R.id.search_et_composers);
        etActorActressEnter = (EditText) v.findViewById(R.id.search_et_actor_actress);
        etPrintsEnter = (EditText) v.findViewById(R.id.search_et_prints);
        etFilmsEnter = (EditText) v.findViewById(R.id.search_et_films);
        etDecadesEnter = (EditText) v.findViewById(R.id.search_et_decades);
        etGenresEnter = (EditText) v.findViewById(R.id.search_et_genres);

        btnSearchNow = (Button) v.findViewById(R.id.search_btn_search_now);
        // Picks the search kind: a typed toolbar query wins; otherwise the stored row picks and
        // the decade become one advanced request.
        btnSearchNow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Connectivity is checked first; offline, neither kind of search starts and only
                // the network toast appears.
                if (utilities.isOnline()) {

                    // A non-empty toolbar query takes priority: the button then runs a keyword
                    // search and ignores every row pick.
                    if (searchView != null && !searchView.getQuery().toString().equals("")) {

                        onQueryTextSubmit(searchView.getQuery().toString());

                    } else {

                        // Sorts every stored pick into one group by the first flag reading "true"
                        // or "1", checked in the order singer, composer, actor, print, film,
                        // genre. An entry with several flags lands only in the first group that
                        // matches.
                        ArrayList<AdvanceSearchList> alSearch = searchDB.getAllSearchData();

                        ArrayList<String> singerIDs = new ArrayList<>();
                        ArrayList<String> composerIDs = new ArrayList<>();
                        ArrayList<String> actorIDs = new ArrayList<>();
                        ArrayList<String> printIDs = new ArrayList<>();
                        ArrayList<String> filmIDs = new ArrayList<>();
                        ArrayList<String> decadeIDs = new ArrayList<>();
                        ArrayList<String> genreIDs = new ArrayList<>();

                        for (int i = 0; i < alSearch.size(); i++) {
                            if (alSearch.get(i).getIsSinger().equals("true") || alSearch.get(i).getIsSinger().equals("1")) {
                                singerIDs.add(alSearch.get(i).getArtistName());
                            } else if (alSearch.get(i).getIsComposer().equals("true") || alSearch.get(i).getIsComposer().equals("1")) {
                                composerIDs.add(alSearch.get(i).getArtistName());
                            } else if (alSearch.get(i).getIsActor().equals("true") || alSearch.get(i).getIsActor().equals("1")) {
                                actorIDs.add(alSearch.get(i).getArtistName());
                            } else if (alSearch.get(i).getIsPrint().equals("true") || alSearch.get(i).getIsPrint().equals("1")) {
                                printIDs.add(alSearch.get(i).getArtistName());
                            } else if (alSearch.get(i).getIsFilm().equals("true") || alSearch.get(i).getIsFilm().equals("1")) {
                                filmIDs.add(alSearch.get(i).getArtistName());
                            } else if (alSearch.get(i).getIsGenre().equals("true") || alSearch.get(i).getIsGenre().equals("1")) {
                                genreIDs.add(alSearch.get(i).getArtistName());
                            }
                        }

                        // Groups left empty are sent as empty strings, except print, which is sent
                        // as "0". Both year bounds default to "0" when no decade is picked.
                        String strSingerID = "", strComposerID = "", strActorID = "", strPrintID = "";
                        String strFilmID = "", strGenreID = "", strFromYear = "0", strToYear = "0";

                        if (singerIDs.size() > 0) {
                            // TextUtils.join makes a comma list; picks whose getArtistName values
                            // are A and B become "A,B".
                            strSingerID = TextUtils.join(",", singerIDs);
                            bIsSelected = true;
                        }
                        if (composerIDs.size() > 0) {
                            bIsSelected = true;
                            strComposerID = TextUtils.join(",", composerIDs);
                        }
                        if (actorIDs.size() > 0) {
                            bIsSelected = true;
                            strActorID = TextUtils.join(",", actorIDs);
                        }

                        if (printIDs.size() > 0) {
                            bIsSelected = true;
                            strPrintID = TextUtils.join(",", printIDs);
                        } else {
                            strPrintID = "0";
                        }

                        if (filmIDs.size() > 0) {
                            bIsSelected = true;
                            strFilmID = TextUtils.join(",", filmIDs);
                        }

                        if (genreIDs.size() > 0) {
                            bIsSelected = true;
                            strGenreID = TextUtils.join(",", genreIDs);
                        }

                        // Only the first picked decade is used. For "1980" the range runs from
                        // 1981 to 1990, the decade plus one and plus ten. The string was stored
                        // through String.valueOf on an int, so parseInt accepts it.
                        if (alDecadesSelected.size() > 0) {
                            strFromYear = String.valueOf(Integer.parseInt(alDecadesSelected.get(0)) + 1);
                            strToYear = String.valueOf(Integer.parseInt(alDecadesSelected.get(0)) + 10);

                            bIsSelected = true;
                        }

                        // With no pick and no decade in any group, only a validation toast is
                        // shown and no request is made.
                        if (bIsSelected) {

                            AdvancedSearchPost advancedSearchPost = new AdvancedSearchPost();
                            advancedSearchPost.setFrom1("0");
                            advancedSearchPost.setSize("50");
                            advancedSearchPost.setSinger(strSingerID);
                            advancedSearchPost.setComposer(strComposerID);
                            advancedSearchPost.setActor(strActorID);
                            advancedSearchPost.setPrint(strPrintID);
                            advancedSearchPost.setFilm(strFilmID);
                            advancedSearchPost.setMoods(strGenreID);
                            advancedSearchPost.setFrom(strFromYear);
                            advancedSearchPost.setTo(strToYear);

                            // Earlier keyword results are emptied before the request; the advanced
                            // result later takes over the same RecyclerView.
                            SearchFragment.this.clearResults();

                            // Unlike the start-up call and the keyword calls, this one passes true
                            // as the fourth argument and carries the built post.
                            new SearchPresenter(SearchFragment.this, 133, false, true, 1, "", advancedSearchPost).start();

                        } else {
                            utilities.showToast(getString(R.string.validation_adv_search_empty));
                        }
                    }
                } else {
                    utilities.showNetworkErrorToast();
                }
            }


        });

        // Filters are attached last, once every EditText field has been found.
        setTextWatcher();
    }

    /**
     * Requests one more page for a single row. iCurrentPage becomes the page string, and iType is
     * the row code its callers pass: 0 singers, 1 composers, 2 actors, 3 prints, 4 films, 5
     * genres. Token, device and login fields are sent as null. When offline, only the network
     * toast is shown.
     */
    private void callLoadMoreAPI(int iCurrentPage, int iType) {

        AdvSearchMoreListPost moreListPost = new AdvSearchMoreListPost();
        moreListPost.setDBToken(null);
        moreListPost.setDeviceId(null);
        moreListPost.setUserName(null);
        moreListPost.setPassword(null);

        AdvSearchMoreListSP moreListSP = new AdvSearchMoreListSP();
        moreListSP.setPageNo(String.valueOf(iCurrentPage));

        moreListPost.setSPParameters(moreListSP);

        if (utilities.isOnline()) {
            new SearchPresenter(SearchFragment.this, moreListPost, iType).start();
        } else {
            utilities.showNetworkErrorToast();
        }

    }

    /**
     * A one-column GridLayoutManager lays the results out as a vertical list; both the keyword and
     * the advanced adapters are later set on this view.
     */
    private void bindRecyclerView(View v) {
        rvKeywordSearch = (RecyclerView) v.findViewById(R.id.search_rv_keywords);
        GridLayoutManager lmSearch = new GridLayoutManager(getContext(),
                1);
        rvKeywordSearch.setLayoutManager(lmSearch);
        rvKeywordSearch.setHasFixedSize(true);
    }

    /**
     * Adds one live filter per box. Each runs in onTextChanged, keeps the entries of its full list
     * whose name contains the typed text, and pushes the matches to its row. An entry with a null
     * name never matches. Until the presenter has filled a list, its filter does nothing.
     * Everything is wrapped so that a failure is printed, not thrown.
     */
    private void setTextWatcher() {

        try {

            etSingersEnter.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String text;
                    ArrayList<AdvanceSearchList> alArray = new ArrayList<>();

                    if (alSingers != null) {

                        // Clearing the box lets every entry with a non-null name match again, so
                        // the full row returns and the shared flag goes back to false.
                        bIsTextWatcher = s.length() > 0;

                        for (int i = 0; i < alSingers.size(); i++) {

                            text = alSingers.get(i).getArtistName();

                            // Lower-casing both sides gives a case-insensitive substring test:
                            // typing "ar" keeps "Dark" and "STAR".
                            if (text != null && text.toLowerCase().contains(s.toString().toLowerCase())) {
                                alArray.add(alSingers.get(i));
                            }
                        }

                        // notifySingerRow swaps the adapter's list rather than rebuilding the row,
                        // so the flag set above stays true and paging stays off while filtering.
                        notifySingerRow(alArray);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            etComposersEnter.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String text;
                    ArrayList<AdvanceSearchList> alArray = new ArrayList<>();

                    if (alComposers != null) {

                        bIsTextWatcher = s.length() > 0;

                        for (int i = 0; i < alComposers.size(); i++) {

                            text = alComposers.get(i).getArtistName();

                            if (text != null && text.toLowerCase().contains(s.toString().toLowerCase())) {
                                alArray.add(alComposers.get(i));
                            }
                        }

                        notifyComposerRow(alArray);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            etActorActressEnter.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String text;
                    ArrayList<AdvanceSearchList> alArray = new ArrayList<>();

                    if (alActorActress != null) {

                        bIsTextWatcher = s.length() > 0;

                        for (int i = 0; i < alActorActress.size(); i++) {

                            text = alActorActress.get(i).getArtistName();

                            if (text != null && text.toLowerCase().contains(s.toString().toLowerCase())) {
                                alArray.add(alActorActress.get(i));
                            }
                        }

                        notifyActorActressRow(alArray);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            etPrintsEnter.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String text;
                    ArrayList<AdvanceSearchList> alArray = new ArrayList<>();

                    if (alPrints != null) {

                        bIsTextWatcher = s.length() > 0;

                        for (int i = 0; i < alPrints.size(); i++) {

                            text = alPrints.get(i).getArtistName();

                            if (text != null && text.toLowerCase().contains(s.toString().toLowerCase())) {
                                alArray.add(alPrints.get(i));
                            }
                        }
                        // Prints have no adapter, so the matches rebuild the whole container, and
                        // taps then index into this filtered list.
                        setPrintsRow(alArray);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            etFilmsEnter.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String text;
                    ArrayList<AdvanceSearchList> alArray = new ArrayList<>();

                    if (alFilms != null) {

                        bIsTextWatcher = s.length() > 0;

                        for (int i = 0; i < alFilms.size(); i++) {

                            text = alFilms.get(i).getArtistName();

                            if (text != null && text.toLowerCase().contains(s.toString().toLowerCase())) {
                                alArray.add(alFilms.get(i));
                            }
                        }
                        notifyFilmsRow(alArray);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            etDecadesEnter.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String text;
                    // Decades filter on the generated titles such as "1981-90", not on the raw
                    // decade number.
                    ArrayList<DecadeYearList> alArray = new ArrayList<>();

                    if (alDecadesUpdated != null) {

                        bIsTextWatcher = s.length() > 0;

                        for (int i = 0; i < alDecadesUpdated.size(); i++) {

                            text = alDecadesUpdated.get(i).getTitle();

                            if (text != null && text.toLowerCase().contains(s.toString().toLowerCase())) {
                                alArray.add(alDecadesUpdated.get(i));
                            }
                        }
                        // Passing false keeps alDecadesUpdated intact and shows the titles already
                        // stored in it.
                        setDecadesRow(alArray, false);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            etGenresEnter.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    String text;
                    ArrayList<AdvanceSearchList> alArray = new ArrayList<>();

                    if (alGenres != null) {

                        bIsTextWatcher = s.length() > 0;

                        for (int i = 0; i < alGenres.size(); i++) {

                            text = alGenres.get(i).getArtistName();

                            if (text != null && text.toLowerCase().contains(s.toString().toLowerCase())) {
                                alArray.add(alGenres.get(i));
                            }
                        }
                        notifyGenresRow(alArray);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the six list-backed rows from the current full lists, discarding any filtered view;
     * the decade row is not rebuilt here. An exception in one row skips the rows after it and is
     * only printed.
     */
    private void setAllHorizontalViews() {

        try {

            setSingerRow(alSingers);
            setComposerRow(alComposers);
            setActorActressRow(alActorActress);
            setPrintsRow(alPrints);
            setFilmsRow(alFilms);
            setGenresRow(alGenres);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Points the existing adapter at a new list and redraws. Before setGenresRow has attached an
     * adapter it does nothing. The list passed becomes the one that item taps index into.
     */
    private void notifyGenresRow(ArrayList<AdvanceSearchList> alData) {

        SearchRowListAdapter rowListAdapter = (SearchRowListAdapter) rvGenres.getAdapter();

        if (rowListAdapter != null) {

            rowListAdapter.setAlSearchList(alData);
            rowListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Attaches a fresh adapter over the given list. A tap toggles that entry's id in searchDB and
     * redraws the row, and reaching the row's end requests genre pages (type 5) unless a filter is
     * active. Attaching resets bIsTextWatcher, so any rebuild turns paging back on for every row.
     */
    private void setGenresRow(final ArrayList<AdvanceSearchList> alGenres) {

        final SearchRowListAdapter adapter = new SearchRowListAdapter(alGenres,
                getActivity());
        adapter.setOnItemClickListener(new OnRVListItemClickListener() {
            @Override
            public void onItemClick(View itemView, int iPosition) {
                // Reads the adapter's current list, not the parameter, so the position stays
                // correct after a filter has swapped the list.
                ArrayList<AdvanceSearchList> alGenres = adapter.getAlSearchList();

                if (searchDB.isSelected(alGenres.get(iPosition).getId())) {
                    searchDB.deleteSearchItem(alGenres.get(iPosition).getId());

                } else {
                    AdvanceSearchList searchModel = alGenres.get(iPosition);
                    searchDB.insertSearchItem(searchModel);
                }

                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int totalItemsCount) {
                //Load more
                Log.e("bIsTextWatcher==", bIsTextWatcher + "");
                if (!bIsTextWatcher) {
                    iGenresCurrentPage++;
                    callLoadMoreAPI(iGenresCurrentPage, 5);
                }
            }
        });

        rvGenres.setAdapter(adapter);
        bIsTextWatcher = false;
    }

    private void notifyFilmsRow(ArrayList<AdvanceSearchList> alData) {

        SearchRowListAdapter rowListAdapter = (SearchRowListAdapter) rvFilms.getAdapter();

        if (rowListAdapter != null) {

            rowListAdapter.setAlSearchList(alData);
            rowListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Same pattern as setGenresRow for films: the tap toggles the pick in searchDB, and paging
     * uses iFilmsCurrentPage with row type 4.
     */
    private void setFilmsRow(final ArrayList<AdvanceSearchList> alFilms) {

        final SearchRowListAdapter adapter = new SearchRowListAdapter(alFilms,
                getActivity());

        adapter.setOnItemClickListener(new OnRVListItemClickListener() {
            @Override
            public void onItemClick(View itemView, int iPosition) {
                ArrayList<AdvanceSearchList> alFilms = adapter.getAlSearchList();

                if (searchDB.isSelected(alFilms.get(iPosition).getId())) {
                    searchDB.deleteSearchItem(alFilms.get(iPosition).getId());

                } else {
                    AdvanceSearchList searchModel = alFilms.get(iPosition);
                    searchDB.insertSearchItem(searchModel);
                }

                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int totalItemsCount) {
                //Load more
                Log.e("bIsTextWatcher==", bIsTextWatcher + "");
                if (!bIsTextWatcher) {
                    iFilmsCurrentPage++;
                    callLoadMoreAPI(iFilmsCurrentPage, 4);
                }
            }
        });

        rvFilms.setAdapter(adapter);
        bIsTextWatcher = false;
    }

    /**
     * Clears and refills the prints container with one inflated item per entry. Each item shows
     * the name, or the print type when the name is null, loads a thumbnail only when a non-empty
     * URL is given, and shows the tick when searchDB holds its id.
     */
    private void setPrintsRow(final ArrayList<AdvanceSearchList> alPrints) {

        // Old children are removed first, so a rebuild does not append a second copy after the
        // first.
        if (llPrints.getChildCount() > 0)
            llPrints.removeAllViews();

        for (int i = 0; i < alPrints.size(); i++) {

            final int iIndex = i;
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.search_row_item, hsvPrints, false);

            TextView tvName = (TextView) view.findViewById(R.id.search_tv_name);

            if (utilities.ifNightMode()) {
                tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            } else {
                tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_2));

            }
            if(alPrints.get(i).getArtistName()==null) {
                tvName.setText(alPrints.get(i).getPrintType());
            }else {
                tvName.setText(alPrints.get(i).getArtistName());

            }

            ImageView iv = (ImageView) view.findViewById(R.id.search_iv_thumb);
            // Without a thumbnail URL the image the layout defines stays; with one, Picasso shows
            // the logo while loading and on error.
            if (alPrints.get(i).getThumbnail() != null
                    && !alPrints.get(i).getThumbnail().equals("")) {
                Picasso
                        .with(getActivity())
                        .load(alPrints.get(i).getThumbnail())
                        .error(R.drawable.drawer_logo_new)
                        .placeholder(R.drawable.drawer_logo_new)
                        .into(iv);
            }

            if (searchDB.isSelected(alPrints.get(i).getId())) {
                ImageView ivSelection = (ImageView) view
                        .findViewById(R.id.search_iv_selection);
                ivSelection.setVisibility(View.VISIBLE);
            }

            // The tag is this item's index in alPrints; setSelectionListener receives the same
            // list, so the tag and the list must stay paired.
            view.setTag(iIndex);
            setSelectionListener(view, alPrints);

            llPrints.addView(view);
        }

    }

    private void notifyActorActressRow(ArrayList<AdvanceSearchList> alData) {

        SearchRowListAdapter rowListAdapter = (SearchRowListAdapter) rvActors.getAdapter();

        if (rowListAdapter != null) {

            rowListAdapter.setAlSearchList(alData);
            rowListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Same pattern as setGenresRow for actors: the tap toggles the pick in searchDB, and paging
     * uses iActorCurrentPage with row type 2.
     */
    private void setActorActressRow(final ArrayList<AdvanceSearchList> alActorActress) {

        final SearchRowListAdapter adapter = new SearchRowListAdapter(
                alActorActress, getActivity());
        adapter.setOnItemClickListener(new OnRVListItemClickListener() {
            @Override
            public void onItemClick(View itemView, int iPosition) {
                ArrayList<AdvanceSearchList> alActorActress = adapter.getAlSearchList();

                if (searchDB.isSelected(alActorActress.get(iPosition).getId())) {
                    searchDB.deleteSearchItem(alActorActress.get(iPosition)
                            .getId());

                } else {
                    AdvanceSearchList searchModel = alActorActress
                            .get(iPosition);
                    searchDB.insertSearchItem(searchModel);
                }

                adapter.notifyDataSetChanged();

            }
        });
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int totalItemsCount) {
                //Load more
                Log.e("bIsTextWatcher==", bIsTextWatcher + "");

                if (!bIsTextWatcher) {
                    iActorCurrentPage++;

                    callLoadMoreAPI(iActorCurrentPage, 2);
                }
            }
        });

        rvActors.setAdapter(adapter);
        bIsTextWatcher = false;

    }

    private void notifyComposerRow(ArrayList<AdvanceSearchList> alData) {

        SearchRowListAdapter rowListAdapter = (SearchRowListAdapter) rvComposers.getAdapter();

        if (rowListAdapter != null) {

            rowListAdapter.setAlSearchList(alData);
            rowListAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Same pattern as setGenresRow for composers: the tap toggles the pick in searchDB, and paging
     * uses iComposerCurrentPage with row type 1.
     */
    private void setComposerRow(final ArrayList<AdvanceSearchList> alComposers) {

        final SearchRowListAdapter adapter = new SearchRowListAdapter(
                alComposers, getActivity());
        adapter.setOnItemClickListener(new OnRVListItemClickListener() {
            @Override
            public void onItemClick(View itemView, int iPosition) {
                ArrayList<AdvanceSearchList> alComposers = adapter.getAlSearchList();

                if (searchDB.isSelected(alComposers.get(iPosition).getId())) {
                    searchDB.deleteSearchItem(alComposers.get(iPosition)
                            .getId());

                } else {
                    AdvanceSearchList searchModel = alComposers.get(iPosition);
                    searchDB.insertSearchItem(searchModel);
                }

                adapter.notifyDataSetChanged();

            }
        });

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int totalItemsCount) {
                //Load more
                Log.e("bIsTextWatcher==", bIsTextWatcher + "");
                if (!bIsTextWatcher) {
                    iComposerCurrentPage++;
                    callLoadMoreAPI(iComposerCurrentPage, 1);
                }
            }
        });

        rvComposers.setAdapter(adapter);
        bIsTextWatcher = false;

    }

    private void notifySingerRow(ArrayList<AdvanceSearchList> alData) {

        SearchRowListAdapter rowListAdapter = (SearchRowListAdapter) rvSingers.getAdapter();

        if (rowListAdapter != null) {

            rowListAdapter.setAlSearchList(alData);
            rowListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Same pattern as setGenresRow for singers: the tap toggles the pick in searchDB, and paging
     * uses iSingerCurrentPage with row type 0.
     */
    private void setSingerRow(final ArrayList<AdvanceSearchList> alSingers) {

        final SearchRowListAdapter adapter = new SearchRowListAdapter(
                alSingers, getActivity());
        adapter.setOnItemClickListener(new OnRVListItemClickListener() {
            @Override
            public void onItemClick(View itemView, int iPosition) {
                ArrayList<AdvanceSearchList> alSingers = adapter.getAlSearchList();

                if (searchDB.isSelected(alSingers.get(iPosition).getId())) {
                    searchDB.deleteSearchItem(alSingers.get(iPosition).getId());

                } else {
                    AdvanceSearchList searchModel = alSingers.get(iPosition);
                    searchDB.insertSearchItem(searchModel);

                }
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(int totalItemsCount) {
                //Load more
                Log.e("bIsTextWatcher==", bIsTextWatcher + "");
                if (!bIsTextWatcher) {
                    iSingerCurrentPage++;
                    callLoadMoreAPI(iSingerCurrentPage, 0);
                }
            }
        });

        rvSingers.setAdapter(adapter);
        bIsTextWatcher = false;

    }

    /**
     * Toggles a print's pick. If searchDB holds the id, it deletes it, hides the tick and restores
     * the normal name colour; otherwise it inserts the entry, shows the tick and darkens the name
     * in day mode. Night mode keeps the name white either way. The view's tag must be an index
     * into alSearch.
     */
    private void setSelectionListener(final View view,
                                      final ArrayList<AdvanceSearchList> alSearch) {

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final int iPosition = (Integer) v.getTag();
                final ImageView ivSelection = (ImageView) v.findViewById(R.id.search_iv_selection);
                final TextView tvName = (TextView) v.findViewById(R.id.search_tv_name);

                if (searchDB.isSelected(alSearch.get(iPosition).getId())) {
                    searchDB.deleteSearchItem(alSearch.get(iPosition).getId());

                    ivSelection.setVisibility(View.INVISIBLE);
                    if (utilities.ifNightMode()) {
                        tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    } else {
                        tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_2));

                    }

                } else {
                    AdvanceSearchList searchModel = alSearch.get(iPosition);
                    searchDB.insertSearchItem(searchModel);

                    ivSelection.setVisibility(View.VISIBLE);
                    if (utilities.ifNightMode()) {
                        tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    } else {
                        tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_dark_text));

                    }

                }
            }
        });
    }

    /**
     * Opting in to the options menu makes onCreateOptionsMenu run, which is where searchView comes
     * from.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Each time the menu is built, the search item gets a brand-new SearchView. The framework's
     * search icon, query text and close icon are then restyled by looking up their ids by name.
     * The close listener hides the keyboard and returns false, so the SearchView still performs
     * its own close.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.search_view, menu);

        searchViewMenuItem = menu.findItem(R.id.action_search);
        searchView = new SearchView(getActivity());
        searchViewMenuItem.setActionView(searchView);

        // These ids belong to the platform SearchView layout and are looked up by name at run
        // time, because they are not exposed as constants.
        int search_button_id = getResources().getIdentifier("android:id/search_button", null, null);
        ImageView searchButton = ((ImageView) searchView.findViewById(search_button_id));
        searchButton.setImageResource(R.drawable.search_ic);

        int searchSrcTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchEditText = (TextView) searchView.findViewById(searchSrcTextId);
        searchEditText.setTextColor(Color.WHITE);

        int closeButtonId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeButtonImage = (ImageView) searchView.findViewById(closeButtonId);
        closeButtonImage.setImageResource(R.drawable.cancel_ic);


        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                hideKeyboard();

                return false;
            }
        });
        // The fragment itself receives submit and text-change events.
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Taps on the search item are consumed here because its action view does the work; every other
     * item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_search:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onClose() {
        return false;
    }

    /**
     * Starts a fresh keyword search. It stores the query for paging and the title, collapses the
     * SearchView, clears earlier results, and resets paging to page 1 with append mode off.
     * Returning true tells the SearchView the submit was handled. The analytics event is recorded
     * whether or not the device is online.
     */
    @Override
    public boolean onQueryTextSubmit(final String query) {

        strQuery = query;
        searchView.clearFocus();
        searchView.setIconified(true);
        hideKeyboard();

        if (utilities.isOnline()) {

            SearchFragment.this.clearResults();
            iPageNum = 1;
            bLoadMore = false;
            // Same argument layout as the call in onLoadMore, which differs only by the raised
            // page number.
            new SearchPresenter(SearchFragment.this, 133,
                    true, false, iPageNum, query, null).start();

        } else {
            utilities.showNetworkErrorToast();
        }

        AnalyticsHelper.getInstance(getActivity()).TrackEvent("Search Screen", "Keyword Search View", "Search Button - Click", null);

        return true;
    }

    /**
     * Returning false leaves text changes to the SearchView; keyword searches run only on submit.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Rebuilds the rows and theme, then collapses and empties the SearchView and asks for the menu
     * to be rebuilt. After 100 ms the toolbar title shows the last submitted query, if there is
     * one. An exception in any step skips the rest and is only printed.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            ((MainActivity) getActivity()).setToolbarLanguage();
            setAllHorizontalViews();
            setTheme();

            if (searchView != null) {

                // onActionViewCollapsed exists from API level 14, hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    searchView.onActionViewCollapsed();
                }

                searchView.setQuery("", false);
                searchView.clearFocus();
            }

            // Invalidating the menu makes onCreateOptionsMenu run again, which replaces searchView
            // with a new instance and listener.
            getActivity().supportInvalidateOptionsMenu();

            // Runs 100 ms later on the main thread; when no query has been submitted yet, the
            // title set earlier stays.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (strQuery != null && !strQuery.equalsIgnoreCase("")) {
                        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.search) + " '" + strQuery + "'");
                    }
                }
            }, 100);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void showProgress() {

        utilities.showProgressDialog();
    }

    @Override
    public void hideProgress() {

        utilities.hideProgressDialog();
    }

    /**
     * Splits the list response into six fresh full lists by the first flag equal to "true",
     * checked in the order singer, composer, actor, film, genre, print, then rebuilds the rows.
     * Only "true" counts here, while Search Now also accepts "1". Recreating the lists drops
     * earlier pages.
     */
    @Override
    public void showAdvancedSearchList(AdvancedSearchContainer response) {

        ArrayList<AdvanceSearchList> alSearchList = response.getResponse().getAdvanceSearchList();

        alSingers = new ArrayList<>();
        alComposers = new ArrayList<>();
        alActorActress = new ArrayList<>();
        alFilms = new ArrayList<>();
        alGenres = new ArrayList<>();
        alPrints = new ArrayList<>();

        for (int i = 0; i < alSearchList.size(); i++) {

            // equals is called on each flag getter's value, so every flag reached in this chain
            // must be non-null.
            if (alSearchList.get(i).getIsSinger().equals("true")) {
                alSingers.add(alSearchList.get(i));
            } else if (alSearchList.get(i).getIsComposer().equals("true")) {
                alComposers.add(alSearchList.get(i));
            } else if (alSearchList.get(i).getIsActor().equals("true")) {
                alActorActress.add(alSearchList.get(i));
            } else if (alSearchList.get(i).getIsFilm().equals("true")) {
                alFilms.add(alSearchList.get(i));
            } else if (alSearchList.get(i).getIsGenre().equals("true")) {
                alGenres.add(alSearchList.get(i));
            } else if (alSearchList.get(i).getIsPrint().equals("true")) {
                alPrints.add(alSearchList.get(i));
            }
        }

        setAllHorizontalViews();
    }

    /**
     * Shows the keyword panel and, depending on bLoadMore, either appends a page or replaces the
     * results. In append mode a non-empty page is added and the adapter refreshed, or created if
     * missing; an empty or null page gives the end-of-list toast. In fresh mode an empty list
     * gives the no-results toast and a null list the server-error toast.
     */
    @Override
    public void showKeywordSearch(ArrayList<KeyWordSearch> alKeyWords) {

        try {

            hideKeyboard();
            ((MainActivity) getActivity()).setDrawerState(false, this);
            ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.search) + " '" + strQuery + "'");

            rlAdvancedSearch.setVisibility(View.GONE);
            rlKeyWordSearch.setVisibility(View.VISIBLE);

            if (bLoadMore) {
                // Cleared before the page is looked at, so the next response is treated as fresh
                // unless onLoadMore sets the flag again.
                bLoadMore = false;
                if (alKeyWords != null) {
                    if (alKeyWords.size() > 0) {
                        for (int i = 0; i < alKeyWords.size(); i++) {
                            alKeywordSearchList.add(alKeyWords.get(i));
                        }

                        if (searchListAdapter != null) {
                            searchListAdapter.notifyDataSetChanged();
                        } else {
                            loadKeywordSearchData();
                        }
                    } else {
                        utilities.showToast(getString(R.string.end_of_list));
                    }
                } else {
                    utilities.showToast(getString(R.string.end_of_list));
                }
            } else {
                // The response list itself is kept, and loadKeywordSearchData hands this same
                // reference to the new adapter.
                alKeywordSearchList = alKeyWords;

                if (alKeywordSearchList != null) {
                    if (alKeywordSearchList.size() > 0) {
                        loadKeywordSearchData();
                    } else {
                        utilities.showToast(getString(R.string.no_results_found));
                    }
                } else {
                    utilities.showToast(getString(R.string.server_error));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the keyword adapter over alKeywordSearchList and sends its item taps and end-of-list
     * paging back to this fragment.
     */
    void loadKeywordSearchData() {
        searchListAdapter = new SearchListAdapter(
                alKeywordSearchList, getActivity());
        searchListAdapter.setOnItemClickListener(this);
        searchListAdapter.setOnLoadMoreListener(this);
        rvKeywordSearch.setAdapter(searchListAdapter);
    }

    /**
     * Empties the keyword list in place and redraws the keyword adapter if one exists; either may
     * still be null before the first keyword search.
     */
    void clearResults() {
        if (alKeywordSearchList != null)
            alKeywordSearchList.clear();

        if (searchListAdapter != null)
            searchListAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the decade row from the server list, creating the titles and alDecadesUpdated. A null
     * or empty list leaves the row as it is.
     */
    @Override
    public void showDecadesYearList(DecadesListContainer response) {

        ArrayList<DecadeYearList> alData = response.getResponse().getDecadeListData();

        if (alData != null) {
            if (alData.size() > 0)
                setDecadesRow(alData, true);
        }
    }

    /**
     * Puts the hits into a new AdvSearchListAdapter on the shared result list and switches to the
     * result panel. A missing hits object, a missing list or an empty list each end in the
     * no-results toast and leave the advanced panel showing.
     */
    @Override
    public void showAdvSearchResult(AdvSearchResultContainer response) {

        if (response.getHits() != null) {

            alAdvSearchResult = response.getHits().getHits();

            if (alAdvSearchResult != null) {

                if (alAdvSearchResult.size() != 0) {

                    AdvSearchListAdapter rvAdapter = new AdvSearchListAdapter(alAdvSearchResult, getActivity());
                    rvAdapter.setOnItemClickListener(this);
                    rvKeywordSearch.setAdapter(rvAdapter);

                    ((MainActivity) getActivity()).setDrawerState(false, this);

                    rlAdvancedSearch.setVisibility(View.GONE);
                    rlKeyWordSearch.setVisibility(View.VISIBLE);
                } else {
                    utilities.showToast(getString(R.string.no_results_found));
                }
            } else {
                utilities.showToast(getString(R.string.no_results_found));
            }
        } else {
            utilities.showToast(getString(R.string.no_results_found));
        }

    }

    /**
     * Appends one page to one row. The first non-empty list in the order singer, composer, actor,
     * print, film, genre wins, and the rest are ignored. The page goes into the full list and the
     * row is redrawn from it, replacing any filtered view. An empty response changes nothing.
     * Exceptions are printed and the progress dialog hidden.
     */
    @Override
    public void showAdvSearchRowLoadMore(AdvSearchLoadMoreContainer response) {

        try {

            if (response.getResponse().getSingerSearchList() != null
                    && response.getResponse().getSingerSearchList().size() != 0) {

                ArrayList<AdvanceSearchList> alSearchList =
                        response.getResponse().getSingerSearchList();
                alSingers.addAll(alSearchList);
                // Passing the full list also makes it the adapter's list for later tap positions.
                notifySingerRow(alSingers);

            } else if (response.getResponse().getComposerSearchList() != null
                    && response.getResponse().getComposerSearchList().size() != 0) {

                ArrayList<AdvanceSearchList> alSearchList =
                        response.getResponse().getComposerSearchList();
                alComposers.addAll(alSearchList);
                notifyComposerRow(alComposers);

            } else if (response.getResponse().getActorSearchList() != null
                    && response.getResponse().getActorSearchList().size() != 0) {

                ArrayList<AdvanceSearchList> alSearchList =
                        response.getResponse().getActorSearchList();

                if (alSearchList != null && alSearchList.size() > 0) {
                    alActorActress.addAll(alSearchList);
                    notifyActorActressRow(alActorActress);
                }

            } else if (response.getResponse().getPrintSearchList() != null
                    && response.getResponse().getPrintSearchList().size() != 0) {

                ArrayList<AdvanceSearchList> alSearchList =
                        response.getResponse().getPrintSearchList();

                if (alSearchList != null && alSearchList.size() > 0) {
                    alPrints.addAll(alSearchList);
                    // Prints rebuild all their item views instead of notifying an adapter.
                    setPrintsRow(alPrints);
                }

            } else if (response.getResponse().getFilmSearchList() != null
                    && response.getResponse().getFilmSearchList().size() != 0) {

                ArrayList<AdvanceSearchList> alSearchList =
                        response.getResponse().getFilmSearchList();

                if (alSearchList != null && alSearchList.size() > 0) {
                    alFilms.addAll(alSearchList);
                    notifyFilmsRow(alFilms);
                }

            } else if (response.getResponse().getGenreSearchList() != null
                    && response.getResponse().getGenreSearchList().size() != 0) {

                ArrayList<AdvanceSearchList> alSearchList =
                        response.getResponse().getGenreSearchList();

                if (alSearchList != null && alSearchList.size() > 0) {
                    alGenres.addAll(alSearchList);
                    notifyGenresRow(alGenres);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }

    /**
     * Rebuilds the decade container. With bIsSetup it also makes a title for each decade and
     * records it in a new alDecadesUpdated, which the filter later passes back with bIsSetup
     * false. A tick shows on the decade already picked; tapping toggles it, but a second pick is
     * refused with a toast while one is held.
     */
    private void setDecadesRow(final ArrayList<DecadeYearList> alDecades, boolean bIsSetup) {

        try {

            if (bIsSetup) {
                alDecadesUpdated = new ArrayList<>();
            }

            if (llDecades.getChildCount() > 0)
                llDecades.removeAllViews();

            String strTitle = "";
            int[] colorArray = new int[]{
                    R.color.pink_decades, R.color.blue_decades, R.color.green_decades};
            int iColorCnt = 0;

            if (alDecades != null) {

                for (int i = 0; i < alDecades.size(); i++) {

                    // Wraps the colour index after green, so items 0, 1, 2 and 3 get pink, blue,
                    // green and pink.
                    if (iColorCnt > 2)
                        iColorCnt = 0;

                    final int iIndex = i;
                    View view = LayoutInflater.from(getActivity()).inflate(
                            R.layout.search_decades_row_item, hsvDecades, false);

                    TextView tvYear = (TextView) view.findViewById(R.id.search_decades_tv_year);
                    TextView tvTitle = (TextView) view.findViewById(R.id.search_decades_tv_title);

                    if (utilities.ifNightMode()) {
                        tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                    } else {
                        tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_2));

                    }
                    tvYear.setTextColor(ContextCompat.getColor(getActivity(), colorArray[iColorCnt]));
                    iColorCnt++;
                    tvYear.setText(String.valueOf(alDecades.get(i).getDecade()));

                    if (bIsSetup) {
                        // For decade 1980, start is 1981, and 1980 plus 10 gives "1990", whose
                        // last two characters are "90", so the title is "1981-90".
                        int start = alDecades.get(i).getDecade() + 1;
                        strTitle = String.valueOf(alDecades.get(i).getDecade() + 10);
                        strTitle = strTitle.substring(strTitle.length() - 2, strTitle.length());
                        strTitle = String.valueOf(start) + "-" + strTitle;

                        DecadeYearList decadeYearList = new DecadeYearList();
                        decadeYearList.setDecade(alDecades.get(i).getDecade());
                        decadeYearList.setTitle(strTitle);
                        alDecadesUpdated.add(decadeYearList);
                        tvTitle.setText(strTitle);
                    } else {
                        tvTitle.setText(alDecades.get(i).getTitle());
                    }

                    final ImageView ivSelection = (ImageView) view
                            .findViewById(R.id.search_iv_selection);

                    // Picks are matched by the decade number as a string, so the tick survives
                    // filtering and rebuilds.
                    if (alDecadesSelected.contains(String.valueOf(alDecades
                            .get(i).getDecade()))) {
                        ivSelection.setVisibility(View.VISIBLE);
                    }

                    view.setTag(iIndex);
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // The tag indexes alDecades as passed to this call, which is the
                            // filtered list when the filter made the call.
                            int iPosition = (Integer) v.getTag();
                            ImageView ivSelection = (ImageView) v
                                    .findViewById(R.id.search_iv_selection);
                            TextView tvTitle = (TextView) v
                                    .findViewById(R.id.search_decades_tv_title);

                            if (alDecadesSelected.contains(String
                                    .valueOf(alDecades.get(iPosition)
                                            .getDecade()))) {
                                alDecadesSelected.remove(String
                                        .valueOf(alDecades.get(iPosition)
                                                .getDecade()));

                                ivSelection.setVisibility(View.INVISIBLE);
                                if (utilities.ifNightMode()) {
                                    tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                                } else {
                                    tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_2));

                                }

                            } else {
                                // Only one decade may be held, because Search Now builds a single
                                // year range from index 0.
                                if (alDecadesSelected.size() == 0) {
                                    alDecadesSelected.add(String
                                            .valueOf(alDecades.get(iPosition)
                                                    .getDecade()));
                                    ivSelection.setVisibility(View.VISIBLE);
                                    if (utilities.ifNightMode()) {
                                        tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                                    } else {
                                        tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_dark_text));

                                    }

                                } else {
                                    utilities.showToast(getString(R.string.validation_decades));
                                }

                            }
                        }
                    });

                    llDecades.addView(view);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The message text is not used: the progress dialog is hidden and the generic server-error
     * toast shown.
     */
    @Override
    public void showError(String error) {

        utilities.hideProgressDialog();
        utilities.showToast(getString(R.string.server_error));
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    /**
     * Clears searchDB's table on every stop, alongside the deleteSearchData call in onCreateView,
     * then ends the analytics session for this screen.
     */
    @Override
    public void onStop() {


        if (searchDB != null) {
            searchDB.deleteSearchTable();
        }

        AnalyticsHelper.getInstance(getActivity()).onStop("Search Screen");

        super.onStop();
    }

    /**
     * Reverses the switch the result callbacks make: shows the advanced panel again, re-enables
     * the drawer without a listener, and restores the plain title. The result adapter is left as
     * it was.
     */
    @Override
    public void onBackPressedFragment() {

        rlKeyWordSearch.setVisibility(View.GONE);
        rlAdvancedSearch.setVisibility(View.VISIBLE);

        ((MainActivity) getActivity()).setDrawerState(true, null);
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.search));
    }

    /**
     * Opens the detail screen for a keyword hit. The hit's name is sent as both category and
     * title, and IS_SEARCH_RESULT is always true.
     */
    @Override
    public void onkeywordSearchItemClick(View v, int position, Context context) {
        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
        intent.putExtra("YOUTUBE_VIDEO_ID", alKeywordSearchList.get(position).getYoutubeid());
        intent.putExtra("VIDEO_ID", alKeywordSearchList.get(position).getId());
        intent.putExtra("CATEGORY_NAME", alKeywordSearchList.get(position).getName());
        intent.putExtra("VIDEO_TITLE", alKeywordSearchList.get(position).getName());
        intent.putExtra("VIDEO_THUMB_URL", alKeywordSearchList.get(position).getImage());
        intent.putExtra("IS_SEARCH_RESULT", true);
        startActivity(intent);
    }

    /**
     * The position must index alAdvSearchResult, the list given to the adapter in
     * showAdvSearchResult.
     */
    @Override
    public void onItemClick(View v, int position, Context context) {
        Intent intent = new Intent(getActivity(),
                VideoDetailsActivity.class);
        // For advanced results, the source's YouTube id and id fill the two video id extras. The
        // actor is sent as the category, and the song as the title.
        intent.putExtra("YOUTUBE_VIDEO_ID", alAdvSearchResult.get(position).getSource().getYouTubeId());
        intent.putExtra("VIDEO_ID", alAdvSearchResult.get(position).getSource().getId());
        intent.putExtra("CATEGORY_NAME", alAdvSearchResult.get(position).getSource().getActor());
        intent.putExtra("VIDEO_TITLE", alAdvSearchResult.get(position).getSource().getSong());
        intent.putExtra("VIDEO_THUMB_URL", alAdvSearchResult.get(position).getSource().getImage());
        intent.putExtra("IS_SEARCH_RESULT", true);
        startActivity(intent);
    }

    /**
     * Hides the soft keyboard from the SearchView's window, then collapses and empties the
     * SearchView and requests a menu rebuild, which creates a new SearchView. Submit, the close
     * listener and keyword results all call it, so each of them also resets the search field.
     * Without a SearchView, only the rebuild is requested.
     */
    public void hideKeyboard() {
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                searchView.onActionViewCollapsed();
            }

            searchView.setQuery("", false);
            searchView.clearFocus();
        }
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Starts the analytics session for this screen; onStop ends it.
     */
    @Override
    public void onStart() {
        super.onStart();

        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id),
                "Search Screen");

    }

    /**
     * Keyword paging: raises iPageNum, e.g. from 1 to 2, sets bLoadMore so that showKeywordSearch
     * appends, and requests that page for strQuery. When offline, nothing changes except the
     * toast.
     */
    @Override
    public void onLoadMore(int totalItemsCount) {

        if (utilities.isOnline()) {

            this.iPageNum = this.iPageNum + 1;
            bLoadMore = true;
            new SearchPresenter(SearchFragment.this, 133,
                    true, false, this.iPageNum, strQuery, null).start();
        } else {
            utilities.showNetworkErrorToast();
        }
    }
}
