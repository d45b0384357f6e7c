/*
 * Shows a paged, single-column list of videos for one category chosen by intent extras, and lets
 * the user open a video, share it or add it to a playlist. onCreate reads the extras, binds the
 * toolbar, list and refresh views, loads the header image, then InitialCall picks one of six
 * request methods by idisplayValue. Each method sends the category id and iPageNum through a fresh
 * presenter, which answers through one of the show...Data callbacks. Those pass a non-empty page
 * to setupvideolistadapter, which replaces the rows on page 1 and appends later pages.
 * Pull-to-refresh restarts at page 1, load-more advances iPageNum, and showError blocks further
 * load-more until the next refresh.
 */
package com.obnetra.filmigaane.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnetra.entities.getresult.AapkiPasandVideoContainer;
import com.obnetra.entities.getresult.FilmVideoListContainer;
import com.obnetra.entities.getresult.GenreVideoListContainer;
import com.obnetra.entities.getresult.JukeBoxVideoListContainer;
import com.obnetra.entities.getresult.LegendrySingersComposersVideoListContainer;
import com.obnetra.entities.getresult.MerePasandVideoListContainer;
import com.obnetra.entities.getresult.PageCountContainer;
import com.obnetra.entities.getresult.VideoInfoCls;
import com.obnetra.entities.getresult.VideoListCls;
import com.obnetra.entities.post.AapkiPasandVideoListPost;
import com.obnetra.entities.post.AapkiPasandVideoListSP;
import com.obnetra.entities.post.FilmVideoListPost;
import com.obnetra.entities.post.FilmVideoListSP;
import com.obnetra.entities.post.GenreVideoListPost;
import com.obnetra.entities.post.GenreVideoListSP;
import com.obnetra.entities.post.JukeBoxVideoListPost;
import com.obnetra.entities.post.JukeBoxVideoListSP;
import com.obnetra.entities.post.LegendrySingersComposersVideoListPost;
import com.obnetra.entities.post.LegendrySingersComposersVideoListSP;
import com.obnetra.entities.post.MerePasandVideoListPost;
import com.obnetra.entities.post.MerePasandVideoListSPEntity;
import com.obnetra.entities.post.PageCount;
import com.obnetra.entities.post.PageCountSpEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.adapters.PlayListVideoListAdapter;
import com.obnetra.filmigaane.fragment.AddToPlaylistDialog;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.mvpviews.LagenderyFilmsGenerJukeboxVideoListPreferenceView;
import com.obnetra.filmigaane.mvpviews.PageCountPreferenceView;
import com.obnetra.filmigaane.presenter.AapkiPasandVideoListPresenter;
import com.obnetra.filmigaane.presenter.FilmVideoListPresenter;
import com.obnetra.filmigaane.presenter.GenreAndModesVideoListPresenter;
import com.obnetra.filmigaane.presenter.JukeBoxVideoListPresenter;
import com.obnetra.filmigaane.presenter.LagenderySingersVideoListVideoListPresenter;
import com.obnetra.filmigaane.presenter.MerePasandVideolistPresenter;
import com.obnetra.filmigaane.presenter.PageCountPresenter;
import com.obnetra.filmigaane.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Registers itself as the app bar offset listener, the adapter's row-click and load-more listener,
 * and the view that list and page-count presenters report results to.
 */
public class GenerFilmLegendaryJukeboxVideoListActivity extends AppCompatActivity implements
        AppBarLayout.OnOffsetChangedListener, PlayListVideoListAdapter.OnItemClickListenerVideoList, OnLoadMoreListener, LagenderyFilmsGenerJukeboxVideoListPreferenceView, PageCountPreferenceView {
    private static final String TAG = "VideoListActivity";
    private RecyclerView rvVideoList;
    private Toolbar toolbar;
    /**
     * Comes from the CATEGORY_NAME extra and is used for the header title, the detail screen extra
     * and analytics labels.
     */
    private String categoryName;
    /**
     * Sent to the server only by the display-3 request, and only when bRightArea is true.
     */
    private String strTableName;
    private boolean bRightArea;
    private Utilities utilities;
    private ImageView ivHeaderImage;
    private GridLayoutManager layoutManagerList;
    /**
     * Backs the adapter directly. After a page-1 response it is the very list object the response
     * returned, and later pages are appended to it, so row positions from the adapter index into
     * it.
     */
    private ArrayList<VideoListCls> clsArrayList = new ArrayList<VideoListCls>();
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the first completely visible row while scrolling, or the first visible row when
     * load-more starts; setupvideolistadapter hands it to ensureVisibleList after the next page
     * arrives.
     */
    private int iPosition = 0;
    private PlayListVideoListAdapter playListVideoListAdapter;
    /**
     * One-based page number, read by every request builder when the request is made and sent as
     * text.
     */
    private int iPageNum = 1;
    private boolean bisLocalplayList = false;
    private LagenderySingersVideoListVideoListPresenter lagenderySingersVideoListPresenter;
    private AapkiPasandVideoListPresenter aapkiPasandVideoListPresenter;
    private MerePasandVideolistPresenter merePasandVideolistPresenter;
    private FilmVideoListPresenter filmVideoListPresenter;
    private JukeBoxVideoListPresenter jukeBoxVideoListPresenter;
    private GenreAndModesVideoListPresenter genreAndModesVideoListPresenter;
    private PageCountPresenter pageCountPresenter;
    /**
     * uniqueRequestId goes to every list presenter, and uniqueRequestIdP goes to the page-count
     * presenter.
     */
    private int uniqueRequestId = 10, uniqueRequestIdP = 11;
    private String categoryId;
    /**
     * The initial 2 is always overwritten in onCreate, where a missing extra gives 0; with 0 or
     * any value outside 1 to 6, InitialCall sends nothing and getScreenName keeps its default.
     */
    private int idisplayValue = 2; // 1= Genres; 2= Films; 3=Legendary singers; 4= Juke Boxes; 5=Aapki Pasand; 6= Meri Pasand
    CoordinatorLayout colParent;
    private String categoryImageUrl = "  ";
    /**
     * bislLoadmore is set by onLoadMore and cleared by setupvideolistadapter once scroll is
     * restored; bLoadMoreStop is set by showError and cleared by pull-to-refresh.
     */
    private boolean bislLoadmore = false, bLoadMoreStop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated by setContentView.
        Utilities.setActivityLanguage(this);
        setContentView(R.layout.activity_genre_legendary_video_list);
        utilities = new Utilities(this);
        // The starting intent must carry extras, because b is read with no null check.
        Bundle b = getIntent().getExtras();
        categoryName = b.getString("CATEGORY_NAME");
        strTableName = b.getString("TABLE_NAME");
        bRightArea = b.getBoolean("IS_RIGHT_AREA");
        idisplayValue = b.getInt("CATEGORY_VALUE", 0);
        categoryId = b.getString("CATEGORY_ID");
        categoryImageUrl = b.getString("CATEGORY_IMAGEURL");

        // The binding calls below depend on their order. BindToolbar needs categoryName and sets
        // ivHeaderImage for setHeaderImage, and onscrolllistner attaches listeners to the views
        // that bindRecyclerview and bindrefreshview look up.
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        BindToolbar();
        colParent = (CoordinatorLayout) findViewById(R.id.col_video_list);
        bindRecyclerview();
        bindrefreshview();
        onscrolllistner();
        setHeaderImage();
        InitialCall();
    }

    /**
     * Loads the category image into the header and uses drawer_logo_new when the URL is null or
     * empty or when loading fails.
     */
    private void setHeaderImage() {
        if (categoryImageUrl != null && !categoryImageUrl.equals("")) {
            // Spaces are percent-encoded so the URL can be loaded, e.g. "a b.jpg" becomes
            // "a%20b.jpg".
            categoryImageUrl = categoryImageUrl.replaceAll(" ", "%20");
            Picasso.with(this).load(categoryImageUrl).into(ivHeaderImage, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    // The animation runs only after the image has actually loaded.
                    utilities.doAnim(ivHeaderImage);
                }

                @Override
                public void onError() {
                    ivHeaderImage.setImageResource(R.drawable.drawer_logo_new);
                }
            });
        } else {
            ivHeaderImage.setImageResource(R.drawable.drawer_logo_new);
        }
    }

    /**
     * Single entry point for the first load, pull-to-refresh and load-more; which page comes back
     * depends only on iPageNum at the time of the call.
     */
    private void InitialCall() {
        // Values outside 1 to 6 match no case, so no request is sent and the list stays empty.
        switch (idisplayValue) {
            case 1:
                serviceCallGenres();
                break;
            case 2:
                serviceCallFilmList();
                break;
            case 3:
                serviceCallLegendarySingers();
                break;
            case 4:
                serviceCallJukebox();
                break;
            case 5:
                serviceCallAapKiPasand();
                break;
            case 6:
                serviceCallMeriPasand();
                break;
        }
    }

    /**
     * Gives the analytics screen name used in onStart, onStop and the click events, falling back
     * to "Video List View" for unknown display values.
     */
    public String getScreenName() {
        String screenName = "Video List View";
        switch (idisplayValue) {
            case 1:
                screenName = "Genres Video List View";
                break;
            case 2:
                screenName = "Films Video List View";
                break;
            case 3:
                screenName = "Legendary Singers Video List View";
                break;
            case 4:
                screenName = "Jukeboxes Video List View";
                break;
            case 5:
                screenName = "Aapki Pasand Video List View";
                break;
            case 6:
                screenName = "Meri Pasand Video List View";
                break;
        }
        return screenName;
    }

    /**
     * All six list request methods follow this pattern. Offline they only show the network toast
     * and change nothing else. Online they build a post with null credentials and an SP entity
     * carrying categoryId and the current page, stop any earlier presenter of the same kind, then
     * start a new one.
     */
    private void serviceCallMeriPasand() {
        if (utilities.isOnline()) {
            MerePasandVideoListPost merePasandVideoListPost = new MerePasandVideoListPost();
            // The token, device id, password and user name are set to null explicitly on every
            // request built here.
            merePasandVideoListPost.setDBToken(null);
            merePasandVideoListPost.setDeviceId(null);
            merePasandVideoListPost.setPassword(null);
            merePasandVideoListPost.setUserName(null);
            MerePasandVideoListSPEntity merePasandVideoListSPEntity = new MerePasandVideoListSPEntity();
            merePasandVideoListSPEntity.setArtistId(categoryId);
            // e.g. on page 3 the request carries "3".
            merePasandVideoListSPEntity.setPageNo(Integer.toString(iPageNum));
            merePasandVideoListPost.setSPParameters(merePasandVideoListSPEntity);
            // Stopping the earlier presenter before replacing the reference keeps at most one
            // request of this kind running.
            if (merePasandVideolistPresenter != null) {
                merePasandVideolistPresenter.stop();
            }
            merePasandVideolistPresenter = new MerePasandVideolistPresenter(merePasandVideoListPost, this, uniqueRequestId);
            merePasandVideolistPresenter.start();
        } else {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * Jukebox request; categoryId is sent as the jukebox id.
     */
    private void serviceCallJukebox() {
        if (utilities.isOnline()) {
            JukeBoxVideoListPost jukeBoxVideoListPost = new JukeBoxVideoListPost();
            jukeBoxVideoListPost.setDBToken(null);
            jukeBoxVideoListPost.setDeviceId(null);
            jukeBoxVideoListPost.setPassword(null);
            jukeBoxVideoListPost.setUserName(null);
            JukeBoxVideoListSP jukeBoxVideoListSP = new JukeBoxVideoListSP();
            jukeBoxVideoListSP.setJukeboxId(categoryId);
            jukeBoxVideoListSP.setPageNo(Integer.toString(iPageNum));
            jukeBoxVideoListPost.setSPParameters(jukeBoxVideoListSP);
            if (jukeBoxVideoListPresenter != null) {
                jukeBoxVideoListPresenter.stop();
            }
            jukeBoxVideoListPresenter = new JukeBoxVideoListPresenter(jukeBoxVideoListPost, this, uniqueRequestId);
            jukeBoxVideoListPresenter.start();
        } else {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * Request for display value 3; categoryId is sent as the artist id, and this is the only
     * request that also carries a table name.
     */
    private void serviceCallLegendarySingers() {
        if (utilities.isOnline()) {
            LegendrySingersComposersVideoListPost legendrySingersComposersVideoListPost = new LegendrySingersComposersVideoListPost();
            legendrySingersComposersVideoListPost.setDBToken(null);
            legendrySingersComposersVideoListPost.setDeviceId(null);
            legendrySingersComposersVideoListPost.setPassword(null);
            legendrySingersComposersVideoListPost.setUserName(null);
            LegendrySingersComposersVideoListSP legendrySingersComposersVideoListSP = new LegendrySingersComposersVideoListSP();
            legendrySingersComposersVideoListSP.setArtistId(categoryId);
            legendrySingersComposersVideoListSP.setPageNo(Integer.toString(iPageNum));
            // Both branches can send the text "null". String concatenation turns a null
            // strTableName into "null", and the else branch sends that literal.
            if (bRightArea)
                legendrySingersComposersVideoListSP.setTableName("" + strTableName);
            else
                legendrySingersComposersVideoListSP.setTableName("null");
            legendrySingersComposersVideoListPost.setSPParameters(legendrySingersComposersVideoListSP);
            if (lagenderySingersVideoListPresenter != null) {
                lagenderySingersVideoListPresenter.stop();
            }
            lagenderySingersVideoListPresenter = new LagenderySingersVideoListVideoListPresenter(legendrySingersComposersVideoListPost, this, uniqueRequestId);
            lagenderySingersVideoListPresenter.start();
        } else {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * Film request; categoryId is sent as the film id.
     */
    private void serviceCallFilmList() {
        if (utilities.isOnline()) {
            FilmVideoListPost filmVideoListPost = new FilmVideoListPost();
            filmVideoListPost.setDBToken(null);
            filmVideoListPost.setDeviceId(null);
            filmVideoListPost.setPassword(null);
            filmVideoListPost.setUserName(null);
            FilmVideoListSP filmVideoListSP = new FilmVideoListSP();
            filmVideoListSP.setFilmId(categoryId);
            filmVideoListSP.setPageNo(Integer.toString(iPageNum));
            filmVideoListPost.setSPParameters(filmVideoListSP);
            if (filmVideoListPresenter != null) {
                filmVideoListPresenter.stop();
            }
            filmVideoListPresenter = new FilmVideoListPresenter(filmVideoListPost, this, uniqueRequestId);
            filmVideoListPresenter.start();
        } else {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * Genre request; categoryId is sent as the genre id.
     */
    private void serviceCallGenres() {
        if (utilities.isOnline()) {
            GenreVideoListPost genreVideoListPost = new GenreVideoListPost();
            genreVideoListPost.setDBToken(null);
            genreVideoListPost.setDeviceId(null);
            genreVideoListPost.setPassword(null);
            genreVideoListPost.setUserName(null);
            GenreVideoListSP genreVideoListSP = new GenreVideoListSP();
            genreVideoListSP.setGenreId(categoryId);
            genreVideoListSP.setPageNo(Integer.toString(iPageNum));
            genreVideoListPost.setSPParameters(genreVideoListSP);
            if (genreAndModesVideoListPresenter != null) {
                genreAndModesVideoListPresenter.stop();
            }
            genreAndModesVideoListPresenter = new GenreAndModesVideoListPresenter(genreVideoListPost, this, uniqueRequestId);
            genreAndModesVideoListPresenter.start();
        } else {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * Request for display value 5; categoryId is sent as the event id.
     */
    private void serviceCallAapKiPasand() {
        if (utilities.isOnline()) {
            AapkiPasandVideoListPost aapkiPasandVideoListPost = new AapkiPasandVideoListPost();
            aapkiPasandVideoListPost.setDBToken(null);
            aapkiPasandVideoListPost.setDeviceId(null);
            aapkiPasandVideoListPost.setPassword(null);
            aapkiPasandVideoListPost.setUserName(null);
            AapkiPasandVideoListSP aapkiPasandVideoListSP = new AapkiPasandVideoListSP();
            aapkiPasandVideoListSP.setEventId(categoryId);
            aapkiPasandVideoListSP.setPageNo(Integer.toString(iPageNum));
            aapkiPasandVideoListPost.setSPParameters(aapkiPasandVideoListSP);
            if (aapkiPasandVideoListPresenter != null) {
                aapkiPasandVideoListPresenter.stop();
            }
            aapkiPasandVideoListPresenter = new AapkiPasandVideoListPresenter(aapkiPasandVideoListPost, this, uniqueRequestId);
            aapkiPasandVideoListPresenter.start();
        } else {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * Installs the toolbar as the action bar and shows the category name in tv_category_title
     * instead of the collapsing toolbar's own title.
     */
    private void BindToolbar() {
        toolbar = (Toolbar) findViewById(R.id.anim_toolbar);
        setSupportActionBar(toolbar);
        collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // A single space leaves the collapsing toolbar with no visible title text.
        collapsingToolbar.setTitle(" ");
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        TextView tvTitle = (TextView) findViewById(R.id.tv_category_title);
        if(categoryName!=null) {
            tvTitle.setText(categoryName);
        }
        // The navigation arrow acts exactly like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Must run before setHeaderImage, which loads into this view.
        ivHeaderImage = (ImageView) findViewById(R.id.header);
    }

    /**
     * A GridLayoutManager with span count 1 lays the rows out as a single column.
     */
    private void bindRecyclerview() {
        rvVideoList = (RecyclerView) findViewById(R.id.videolist__rclvw);
        layoutManagerList = new GridLayoutManager(this, 1);
        rvVideoList.setLayoutManager(layoutManagerList);
        rvVideoList.setHasFixedSize(true);
        // Nested scrolling is turned off both directly and through ViewCompat.
        rvVideoList.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(rvVideoList,false);
    }

    private void bindrefreshview() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.home_swiperefreshlay);
    }

    /**
     * Wires pull-to-refresh and the scroll listener. Refresh is only allowed while row 0 is fully
     * visible, and scrolling expands or collapses the app bar to match.
     */
    private void onscrolllistner() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing bLoadMoreStop lets load-more work again after a showError.
                bLoadMoreStop = false;
                bislLoadmore = false;
                if (clsArrayList != null) {
                    clsArrayList.clear();
                }
                // the emptied list is the adapter's, so the rows go with it
                if (playListVideoListAdapter != null) {
                    playListVideoListAdapter.notifyDataSetChanged();
                }
                // Resetting to page 1 makes setupvideolistadapter replace the rows instead of
                // appending to them.
                iPosition = 0;
                iPageNum = 1;
                InitialCall();
                // The spinner stops at once, without waiting for the response; the presenter shows
                // its own progress dialog through showProgress.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This returns -1 when no row is completely visible, so that case counts as not at
                // the top and collapses the app bar.
                iPosition = layoutManagerList.findFirstCompletelyVisibleItemPosition();
                if (iPosition != 0) {
                    swipeRefreshLayout.setEnabled(false);
                    appBarLayout.setExpanded(false, true);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                    appBarLayout.setExpanded(true, true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Repeats the top-of-list check when the scroll state changes, but leaves the app
                // bar as it is.
                iPosition = layoutManagerList.findFirstCompletelyVisibleItemPosition();
                if (iPosition != 0) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        });
    }

    /**
     * Builds a page-count request for categoryId with no page number and starts it with
     * uniqueRequestIdP; the result arrives in showPageCount. Offline, only the network toast is
     * shown.
     */
    private void pageCount() {
        if (utilities.isOnline()) {
            PageCount pageCount = new PageCount();
            pageCount.setDBToken(null);
            pageCount.setDeviceId(null);
            pageCount.setPassword(null);
            pageCount.setUserName(null);
            PageCountSpEntity pageCountSpEntity = new PageCountSpEntity();
            pageCountSpEntity.setCategoryId(categoryId);
            pageCount.setSPParameters(pageCountSpEntity);
            pageCountPresenter = new PageCountPresenter(pageCount, this, uniqueRequestIdP);
            pageCountPresenter.start();
        } else {
            utilities.showNetworkErrorToast();
           }
    }

    /**
     * Scrolls so the row near pos is on screen. For pos up to 26 the target is pos + 1, and it is
     * scrolled to at once, e.g. pos 10 gives 11. Above 26 the target is pos - 12 with no immediate
     * scroll, e.g. pos 30 gives 18. If the target is within the adapter, it is compared with the
     * visible range. A target before the first visible row is scrolled to directly. A target at or
     * after the last visible row shifts by the visible span, e.g. first 5, last 9 and target 18
     * scroll to 18 + 1 - 4 = 15.
     */
    private void ensureVisibleList(int pos) {
        // Basic sanity checks
        if (rvVideoList == null) {
            // Nothing can be scrolled before bindRecyclerview has run.
            return;
        }
        int position = 0;
        if (pos > 26) {
            position = pos - 13 + 1;
        } else {
            position = pos + 1;
            layoutManagerList.scrollToPosition(position);
        }
        // A null adapter skips the range check, and the visible-range comparison still runs.
        if (playListVideoListAdapter == null || (
                position >= 0 && position < playListVideoListAdapter.getItemCount())) {
            int iFirstVisiblePosition = layoutManagerList.findFirstVisibleItemPosition();
            int iLastVisiblePosition = layoutManagerList.findLastVisibleItemPosition();

            if (position < iFirstVisiblePosition) {
                layoutManagerList.scrollToPosition(position);
            } else if (position >= iLastVisiblePosition) {
                layoutManagerList.scrollToPosition(position + 1 - (iLastVisiblePosition - iFirstVisiblePosition));
            }
        }
    }

    /**
     * Presenters call this and hideProgress around their requests; both delegate to the shared
     * progress dialog in Utilities.
     */
    @Override
    public void showProgress() {
        utilities.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        utilities.hideProgressDialog();
    }

    /**
     * A non-empty film page goes to setupvideolistadapter. A null or empty list leaves the screen
     * unchanged with no toast. Any exception, including a null response, is printed and swallowed,
     * and the presenter is then stopped because its request is finished.
     */
    @Override
    public void showFilmVideoListData(FilmVideoListContainer filmVideoListContainer) {
        try {
            if (filmVideoListContainer.getResponse().getFilmVideoList() != null) {
                if (filmVideoListContainer.getResponse().getFilmVideoList().size() > 0) {
                    setupvideolistadapter(filmVideoListContainer.getResponse().getFilmVideoList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (filmVideoListPresenter != null) {
            filmVideoListPresenter.stop();
        }
    }

    /**
     * Handles the genre response the same way as the film response: a null or empty list gives no
     * toast, and exceptions are printed and swallowed.
     */
    @Override
    public void showGenerAndModeVideoListData(GenreVideoListContainer genreVideoListContainer) {
        try {
            if (genreVideoListContainer.getResponse().getGenreVideoList() != null) {
                if (genreVideoListContainer.getResponse().getGenreVideoList().size() > 0) {
                    setupvideolistadapter(genreVideoListContainer.getResponse().getGenreVideoList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (genreAndModesVideoListPresenter != null) {
            genreAndModesVideoListPresenter.stop();
        }
    }

    /**
     * Unlike films and genres, an empty page here shows the end-of-list toast, while a null list
     * stays silent. An empty page does not set bLoadMoreStop, so load-more can still be tried
     * again.
     */
    @Override
    public void showLegendarySingersVideoListData(LegendrySingersComposersVideoListContainer legendrySingersComposersVideoListContainer) {
        try {
            if (legendrySingersComposersVideoListContainer.getResponse().getArtistvideo() != null) {
                if (legendrySingersComposersVideoListContainer.getResponse().getArtistvideo().size() > 0) {
                    setupvideolistadapter(legendrySingersComposersVideoListContainer.getResponse().getArtistvideo());
                } else {
                    utilities.showToast(getString(R.string.end_of_list));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (lagenderySingersVideoListPresenter != null) {
            lagenderySingersVideoListPresenter.stop();
        }
    }

    /**
     * The jukebox response shows the end-of-list toast both for an empty list and for a null list.
     */
    @Override
    public void showJukeBoxVideoListData(JukeBoxVideoListContainer jukeBoxVideoListContainer) {
        try {
            if (jukeBoxVideoListContainer.getResponse().getJukeboxVideoList() != null) {
                if (jukeBoxVideoListContainer.getResponse().getJukeboxVideoList().size() > 0) {
                    setupvideolistadapter(jukeBoxVideoListContainer.getResponse().getJukeboxVideoList());
                } else {
                    utilities.showToast(getString(R.string.end_of_list));
                }
            } else {
                utilities.showToast(getString(R.string.end_of_list));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jukeBoxVideoListPresenter != null) {
            jukeBoxVideoListPresenter.stop();
        }
    }

    /**
     * An empty list gives the end-of-list toast and a null list gives none, the same as the
     * display-3 response.
     */
    @Override
    public void showAapkiPasandVideoListData(AapkiPasandVideoContainer aapkiPasandVideoContainer) {
        try {
            if (aapkiPasandVideoContainer.getResponse().getAapkiPasandVideo() != null) {
                if (aapkiPasandVideoContainer.getResponse().getAapkiPasandVideo().size() > 0) {
                    setupvideolistadapter(aapkiPasandVideoContainer.getResponse().getAapkiPasandVideo());
                } else {
                    utilities.showToast(getString(R.string.end_of_list));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (aapkiPasandVideoListPresenter != null) {
            aapkiPasandVideoListPresenter.stop();
        }
    }

    /**
     * Handled like the display-5 response: an empty list gives the toast, a null list gives
     * nothing, and exceptions are swallowed.
     */
    @Override
    public void showMerePasandVideoListData(MerePasandVideoListContainer merePasandVideoListContainer) {
        try {
            if (merePasandVideoListContainer.getResponse().getArtistVideoMeriPasand() != null) {
                if (merePasandVideoListContainer.getResponse().getArtistVideoMeriPasand().size() > 0) {
                    setupvideolistadapter(merePasandVideoListContainer.getResponse().getArtistVideoMeriPasand());
                } else {
                    utilities.showToast(getString(R.string.end_of_list));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (merePasandVideolistPresenter != null) {
            merePasandVideolistPresenter.stop();
        }
    }

    /**
     * The error text is ignored. The user sees the end-of-list toast, and every later onLoadMore
     * only repeats that toast until a pull-to-refresh clears bLoadMoreStop.
     */
    @Override
    public void showError(String error) {
        utilities.showToast(getString(R.string.end_of_list));
        bLoadMoreStop = true;
    }

    /**
     * Presenters get this activity as their context.
     */
    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showPageCount(PageCountContainer pageCountContainer) {
    }

    /**
     * Called by the adapter registered in setupvideolistadapter. When paging is not blocked, it
     * flags the load so the scroll position is restored once the page arrives, and then requests
     * the next page.
     */
    @Override
    public void onLoadMore(int lastPosition) {
        if (!bLoadMoreStop) {
            bislLoadmore = true;
            // The page number must be advanced before InitialCall, because every request reads
            // iPageNum when it is built. Offline no request is sent, so the page stays to load.
            if (utilities.isOnline())
                iPageNum = iPageNum + 1;
            // Recorded before the request because setupvideolistadapter sets a new adapter, and
            // ensureVisibleList uses this value to bring the list back near where the user was.
            iPosition = layoutManagerList.findFirstVisibleItemPosition();
            InitialCall();
            Toast.makeText(this, R.string.loadmore_video, Toast.LENGTH_SHORT).show();
        } else {
            // Reached after showError has set bLoadMoreStop.
            utilities.showToast(getString(R.string.end_of_list));
        }
    }

    /**
     * Stops every presenter that has been created, so no callback arrives while the activity is
     * stopped, then closes the analytics screen session opened in onStart before calling super.
     */
    @Override
    public void onStop() {
        if (filmVideoListPresenter != null) {
            filmVideoListPresenter.stop();
        }
        if (genreAndModesVideoListPresenter != null) {
            genreAndModesVideoListPresenter.stop();
        }
        if (jukeBoxVideoListPresenter != null) {
            jukeBoxVideoListPresenter.stop();
        }
        if (lagenderySingersVideoListPresenter != null) {
            lagenderySingersVideoListPresenter.stop();
        }
        if (aapkiPasandVideoListPresenter != null) {
            aapkiPasandVideoListPresenter.stop();
        }
        if (merePasandVideolistPresenter != null) {
            merePasandVideolistPresenter.stop();
        }
        if (pageCountPresenter != null) {
            pageCountPresenter.stop();
        }
        AnalyticsHelper.getInstance(this).onStop(getScreenName());
        super.onStop();
    }

    /**
     * On page 1 the response list itself becomes clsArrayList; later pages are appended, e.g. 20
     * rows and then 20 more give 40. A new adapter over the whole list is built and set for every
     * page, with this activity registered again for clicks and load-more.
     */
    private void setupvideolistadapter(ArrayList<VideoListCls> pageVideoList) {
        if (iPageNum == 1)
            clsArrayList = pageVideoList;
        else
            clsArrayList.addAll(pageVideoList);
        playListVideoListAdapter = new PlayListVideoListAdapter(clsArrayList, this, true);
        playListVideoListAdapter.setOnItemClickListener(this);
        playListVideoListAdapter.setOnLoadMoreListener(this);
        rvVideoList.setAdapter(playListVideoListAdapter);
        // Scroll is restored only for load-more responses, so first loads and refreshes start at
        // the top.
        if (bislLoadmore) {
            bislLoadmore = false;
            ensureVisibleList(iPosition);
        }
    }

    /**
     * pos indexes clsArrayList, the list the adapter shows. The detail screen gets the YouTube id,
     * video id, category name, thumbnail and title.
     */
    @Override
    public void onItemClick(View v, int pos, Context context) {
        Intent i = new Intent(GenerFilmLegendaryJukeboxVideoListActivity.this, VideoDetailsActivity.class);
        i.putExtra("YOUTUBE_VIDEO_ID", clsArrayList.get(pos).getYoutubeid());
        i.putExtra("VIDEO_ID", clsArrayList.get(pos).getId());
        i.putExtra("CATEGORY_NAME", categoryName);
        // Only display value 4 adds IS_JUKEBOX.
        if (idisplayValue == 4) {
            i.putExtra("VIDEO_TITLE", clsArrayList.get(pos).getSongtitle());
            i.putExtra("IS_JUKEBOX", true);
        }
        i.putExtra("VIDEO_THUMB_URL", clsArrayList.get(pos).getImage());
        // Sets the same key as in the jukebox branch with the same value, so every category passes
        // the title.
        i.putExtra("VIDEO_TITLE", clsArrayList.get(pos).getSongtitle());
        startActivity(i);
        // The event action joins categoryName and "Video View" with no space between them.
        AnalyticsHelper.getInstance(context).TrackEvent(getScreenName(), categoryName + "Video View", clsArrayList.get(pos).getSongtitle() + " - Item Click", null);
    }

    /**
     * bShare true shares the row's song title. Otherwise the row's fields are copied into a
     * VideoInfoCls and shown in AddToPlaylistDialog. A null row gives the videoinfoerror toast,
     * and any exception, such as an out-of-range pos, is printed and swallowed.
     */
    @Override
    public void onItemClick_Share_AddPlyList(int pos, boolean bShare) {
        try {
            if (bShare) {
                VideoDetailsActivity.shareThisVideo(GenerFilmLegendaryJukeboxVideoListActivity.this, clsArrayList.get(pos).getSongtitle());
                AnalyticsHelper.getInstance(GenerFilmLegendaryJukeboxVideoListActivity.this).TrackEvent(getScreenName(), categoryName + " View", clsArrayList.get(pos).getSongtitle() + " - Share", null);
            } else {
                if (clsArrayList.get(pos) != null) {
                    VideoInfoCls videoInfoCls = new VideoInfoCls();
                    videoInfoCls.setId(clsArrayList.get(pos).getId());
                    videoInfoCls.setName(clsArrayList.get(pos).getSongtitle());
                    videoInfoCls.setPicturisedon(clsArrayList.get(pos).getPicturisedOn());
                    videoInfoCls.setFilm(clsArrayList.get(pos).getFilm());
                    videoInfoCls.setVideourl(clsArrayList.get(pos).getVideourl());
                    videoInfoCls.setImage(clsArrayList.get(pos).getImage());
                    videoInfoCls.setYoutubeid(clsArrayList.get(pos).getYoutubeid());
                    AddToPlaylistDialog d = new AddToPlaylistDialog();
                    Bundle b = new Bundle();
                    // putSerializable takes a Serializable, so VideoInfoCls implements it; the
                    // dialog reads the row back under "VIDEO_INFO".
                    b.putSerializable("VIDEO_INFO", videoInfoCls);
                    d.setArguments(b);
                    d.show(getSupportFragmentManager(), "AddToPlaylistDialog");
                    AnalyticsHelper.getInstance(GenerFilmLegendaryJukeboxVideoListActivity.this).TrackEvent(getScreenName(), "Add to PlayList ", clsArrayList.get(pos).getSongtitle() + " - Click", null);
                } else {
                    utilities.showToast(getString(R.string.videoinfoerror));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An offset of 0 means the app bar is fully expanded, and only then is pull-to-refresh
     * enabled.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }

    }

    /**
     * Registered here and removed in onPause, so offset changes are handled only while the
     * activity is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(this);
        // The background is chosen on every resume, so a night-mode change made elsewhere shows
        // when the user returns.
        if(utilities.ifNightMode()){
            colParent.setBackgroundResource(R.color.black);
        }
        else{
            colParent.setBackgroundResource(R.color.off_white);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Opens the analytics screen session with the tracking id resource and the current screen
     * name; onStop closes it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(this).onStart(getResources().getString(R.string.GoogleAnalytics_Id), getScreenName());
    }


}
