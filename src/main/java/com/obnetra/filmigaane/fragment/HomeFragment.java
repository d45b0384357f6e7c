/*
 * Runs the home screen: it sizes the top area from the screen metrics, asks a HomePresenter for
 * data, and fills four areas from the presenter's callbacks. These are a favourite-artist pager
 * with arrow buttons, a suggestion pager with a page indicator, a horizontal latest-video list
 * that loads more pages, and a vertical right-hand column of category tiles. The fields
 * iVideoCurrentPage and bIsLoadMore are shared by onBottomReached, showLatestVideo and showError
 * to track which page of latest videos is pending. Touch listeners stop the outer scroll view from
 * taking gestures meant for the right-hand column. On first launch a guide activity opens, and
 * loading waits for its result. For logged-in users, a daily-visit counter kept in preferences
 * shows reward dialogs.
 */
package com.obnetra.filmigaane.fragment;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obnetra.entities.getresult.AapkiPasand;
import com.obnetra.entities.getresult.AapkiPasandContainer;
import com.obnetra.entities.getresult.AllArtist;
import com.obnetra.entities.getresult.ArtistoftheWeekVideoListContainer;
import com.obnetra.entities.getresult.Categories;
import com.obnetra.entities.getresult.LatestVideoData;
import com.obnetra.entities.getresult.LeftAreaContainer;
import com.obnetra.entities.getresult.RightAreaContainer;
import com.obnetra.entities.getresult.SongOfTheDayVideoListContainer;
import com.obnetra.entities.getresult.VideoListCls;
import com.obnetra.entities.post.SongoftheDayVideoListPost;
import com.obnetra.entities.post.SongoftheDayVideoListSPEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.ArtistSongOfMonthWeekDayActivity;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.UserGuideActivity;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.adapters.LatestVideosListAdapter;
import com.obnetra.filmigaane.adapters.PagerAdapterAapkiPasand;
import com.obnetra.filmigaane.adapters.PagerAdapterMeriPasand;
import com.obnetra.filmigaane.appwidget.MyWidgetProvider;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.listener.TabShowListener;
import com.obnetra.filmigaane.mvpviews.ArtistSongOfMonthWeekDayPreferenceView;
import com.obnetra.filmigaane.mvpviews.HomePreferenceView;
import com.obnetra.filmigaane.presenter.HomePresenter;
import com.obnetra.filmigaane.presenter.SongOfTheDayVideoListPresenter;
import com.obnetra.filmigaane.utilities.Utilities;
import com.obnetra.filmigaane.widgets.InteractiveScrollView;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the view for two presenters, HomePresenter and SongOfTheDayVideoListPresenter. It is
 * the page listener for the lower pager, and it handles the bottom-reached callback that drives
 * paging of latest videos.
 */
public class HomeFragment extends Fragment implements ViewPager.OnPageChangeListener, ArtistSongOfMonthWeekDayPreferenceView, HomePreferenceView, InteractiveScrollView.OnBottomReachedListener {

    /**
     * Left and right arrows page the favourite-artist pager; top and bottom arrows scroll the
     * right-hand column by one tile.
     */
    private ImageView ivArrowRight, ivArrowLeft, ivArrowTop, ivArrowBottom;

    private ImageView ivArrowLeftLV, ivArrowRightLV;
    private PagerAdapterMeriPasand adapterMeriPasand;

    private PagerAdapterAapkiPasand adapterBelowSection;
    private ViewPager pagerMeriPasand, pagerAapkiPasand;

    private LinearLayout llParent, llParentTop, llTop, llRightSection;

    private HomePresenter homePresenter;
    private SongOfTheDayVideoListPresenter songOfTheDayVideoListPresenter;

    CirclePageIndicator cpiMeriPasand, cpiAapkiPasand;

    private TextView tvLatestVideo;

    private Utilities utilities;

    private ScrollView svParent, svRightSection;
    private ArrayList<AllArtist> alLeftSection;
    /**
     * Page index of the favourite-artist pager. Both the arrow clicks and the indicator's
     * page-selected callback write it, and hiding the arrows at each end keeps it inside
     * 0..size-1.
     */
    private int iLeftSecPos = 0;
    private int uniqueRequestIdP = 322;
    private TabShowListener tabShowListener;
    private int iPosition = 0;
    private int icurrentPCount = 1, iTotalPCont = 1;
    /**
     * True while a further page of latest videos has been requested. It blocks repeat
     * bottom-reached requests, and showError uses it to roll the page number back.
     */
    private boolean bIsLoadMore = false;
    int iScreenHeight, iScreenWidth;

    RecyclerView rvLatestVideos;
    LatestVideosListAdapter latestVideosListAdapter;
    private ArrayList<LatestVideoData> alLatestVideoMain;
    /**
     * Page number sent to HomePresenter. A response for page 1 replaces the list and the adapter;
     * any higher page is appended.
     */
    private int iVideoCurrentPage = 1;
    /**
     * True until the PICK_ARTISTS preference is set. It is passed to the presenter, and while it
     * is false the favourite artists come from the local database instead.
     */
    private boolean bIsCallDefaultArtistsAPI = false;
    /**
     * Name of the right-hand tile clicked last. showSongOfTheDayData reads it later, when the
     * song-of-the-day response arrives.
     */
    String strCategoryName;
    private AlertDialog.Builder alertRewards;

    int scrollX = 0;
    int scrollY = 0;

    /**
     * Sizes of the right-hand column and of one tile, filled in by layout listeners. hiddenHeight
     * is the column's scroll offset as moved by the arrows. A zero size means nothing has been
     * measured yet, and the arrow clicks then do nothing.
     */
    int ivrHeight = 0, ivrWidth = 0, svrHeight = 0, svrWidth = 0, hiddenHeight = 0, ivrMarginTop = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Utilities must exist before the reward check and before onCreateView reads preferences.
        utilities = new Utilities(getActivity());
        // Runs here and again in onResume. After the first run of a day it stores today's date, so
        // later calls on the same day skip the counting.
        setRewardsFunctionality();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        ((MainActivity) getActivity()).setDrawerState(true, null);

        // If PICK_ARTISTS is missing or false, the presenter is asked for the default artist set.
        bIsCallDefaultArtistsAPI = !utilities.getFromPreferences("PICK_ARTISTS", false);

        // Must come before setupViews, because every section height there is derived from
        // iScreenHeight.
        getScreenResolution(getActivity());
        setupViews(view);
        setScrollViewTouch(view);

        // On first launch the guide is shown and loading is left to onActivityResult; on any later
        // launch loading starts at once.
        if (!showUserGuideScreen()) {
            setupApiCall();
        }

        // Sets the toolbar title from the DEFAULT_LANGUAGE preference: "English", in any case,
        // gets the app name string, and every other value gets the fixed title below.
        if (utilities.getFromPreferences("DEFAULT_LANGUAGE", "English").equalsIgnoreCase("English")) {
            ((MainActivity) getActivity()).setToolbarTitle(getResources().getString(R.string.app_name));
        } else {
            ((MainActivity) getActivity()).setToolbarTitle("फिल्मी गीत");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One second after creation, the outer view scrolls back to the top by its own current
        // offset; for example, scrollY 400 gives smoothScrollBy(0, -400).
        svParent.postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeFragment.this.svParent.smoothScrollBy(0, 0 - HomeFragment.this.svParent.getScrollY());
            }
        }, 1000);
    }

    /**
     * Clears the first-time flag before starting the guide, so the guide opens only once. The
     * return value tells onCreateView whether loading must wait for the guide's result.
     */
    public boolean showUserGuideScreen() {
        Utilities utilities = new Utilities(getActivity());
        boolean bIsFirstTime = utilities.getFromPreferences("IS_FIRST_TIME_USERGUIDE", true);
        if (bIsFirstTime) {
            utilities.saveInPreferences("IS_FIRST_TIME_USERGUIDE", false);
            Intent intent = new Intent(getActivity(), UserGuideActivity.class);
            startActivityForResult(intent, 1);
        }
        return bIsFirstTime;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 123 starts the home requests here.
        if (resultCode == 123) {
            setupApiCall();
        }
    }

    private void setTheme() {
        // Only a DEFAULT_THEME that equals the localized day string, ignoring case, gives a white
        // background; the default "" and every other value give black.
        if (utilities.getFromPreferences("DEFAULT_THEME", "").equalsIgnoreCase(getActivity().getString(R.string.day))) {
            llParentTop.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else {
            llParentTop.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black));
        }
    }

    /**
     * Always sends one home request for the current page. When the user has picked artists, the
     * left pager is filled from the database favourites; if there are none, callHomeAPI runs again
     * with the same page.
     */
    private void setupApiCall() {
        callHomeAPI(iVideoCurrentPage);

        if (!bIsCallDefaultArtistsAPI) {
            DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
            alLeftSection = databaseHelper.getAllFavArtist();

            if (alLeftSection.size() > 0) {
                setMeriPasandAdapter(alLeftSection);
            } else {
                callHomeAPI(iVideoCurrentPage);
            }
        }
    }

    /**
     * Each call stops the previous presenter before building a new one with the default-artist
     * flag, request id 123 and the page. When offline, only a toast is shown and iVideoCurrentPage
     * is left as it is.
     */
    private void callHomeAPI(int iCurrentPage) {

        if (utilities.isOnline()) {
            if (homePresenter != null) {
                homePresenter.stop();
            }
            homePresenter = new HomePresenter(HomeFragment.this, bIsCallDefaultArtistsAPI, 123, iCurrentPage);
            homePresenter.start();
        } else {
            utilities.showNetworkErrorToast();
        }
    }

    public void setTabListener(TabShowListener tabShowListener) {
        this.tabShowListener = tabShowListener;
    }

    /**
     * Builds the favourite-artist pager and ties it to the indicator. The indicator's page
     * listener sets the arrow visibility from the position; for example, with 3 artists, page 0
     * shows only the right arrow, page 2 only the left, and page 1 both.
     */
    private void setMeriPasandAdapter(final ArrayList<AllArtist> alMeriPasand) {
        adapterMeriPasand = new PagerAdapterMeriPasand(getActivity(), alMeriPasand);
        pagerMeriPasand.setAdapter(adapterMeriPasand);
        cpiMeriPasand.setViewPager(pagerMeriPasand);
        pagerMeriPasand.setCurrentItem(0, true);
        pagerMeriPasand.setOffscreenPageLimit(1);
        pagerMeriPasand.refreshDrawableState();
        cpiMeriPasand.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                iLeftSecPos = position;
                // The size > 1 test lets a single page at 0 fall to the next branch, because 0
                // equals size - 1 there.
                if (iLeftSecPos == 0 && alMeriPasand.size() > 1) {
                    ivArrowRight.setVisibility(View.VISIBLE);
                    ivArrowLeft.setVisibility(View.GONE);
                } else if (iLeftSecPos == alMeriPasand.size() - 1) {
                    ivArrowRight.setVisibility(View.GONE);
                    ivArrowLeft.setVisibility(View.VISIBLE);
                } else {
                    ivArrowRight.setVisibility(View.VISIBLE);
                    ivArrowLeft.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Calls the fragment's own onPageSelected, not the listener set on the indicator just
        // above.
        onPageSelected(0);

        // Sets the arrows for the first display, since the indicator listener fires only when a
        // page changes: a single artist hides both arrows, and otherwise the left arrow is hidden
        // at position 0.
        if (alMeriPasand.size() == 1) {
            ivArrowRight.setVisibility(View.GONE);
            ivArrowLeft.setVisibility(View.GONE);
        } else {
            if (iLeftSecPos == 0) {
                ivArrowLeft.setVisibility(View.GONE);
            }
        }

        // Each click moves one page forward, shows the left arrow, and hides the right arrow on
        // reaching the last index, so iLeftSecPos cannot pass size - 1 through this button.
        ivArrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivArrowLeft.setVisibility(View.VISIBLE);
                iLeftSecPos++;
                if (iLeftSecPos == alMeriPasand.size() - 1) {
                    ivArrowRight.setVisibility(View.GONE);
                    ivArrowLeft.setVisibility(View.VISIBLE);
                }
                pagerMeriPasand.setCurrentItem(iLeftSecPos);
            }
        });

        // The mirror of the right arrow: it steps back one page and hides the left arrow at index
        // 0, so the index cannot go below zero through this button.
        ivArrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivArrowRight.setVisibility(View.VISIBLE);
                iLeftSecPos--;
                if (iLeftSecPos == 0) {
                    ivArrowRight.setVisibility(View.VISIBLE);
                    ivArrowLeft.setVisibility(View.GONE);
                }
                pagerMeriPasand.setCurrentItem(iLeftSecPos);
            }
        });
    }


    /**
     * The lower pager has no arrows; its page callbacks go to the fragment's own listener methods.
     */
    private void setAppkiPasandAdapter(ArrayList<AapkiPasand> apkiPasandList) {
        adapterBelowSection = new PagerAdapterAapkiPasand(getActivity(), apkiPasandList);
        pagerAapkiPasand.setAdapter(adapterBelowSection);
        cpiAapkiPasand.setViewPager(pagerAapkiPasand);
        pagerAapkiPasand.setCurrentItem(0, true);
        pagerAapkiPasand.setOffscreenPageLimit(1);
        pagerAapkiPasand.refreshDrawableState();
        cpiAapkiPasand.setOnPageChangeListener(this);
        onPageSelected(0);
    }

    /**
     * Binds the views, makes the latest-video list horizontal, and sizes each section from the
     * screen height before wiring the arrow listeners.
     */
    private void setupViews(View view) {
        ivArrowRight = (ImageView) view.findViewById(R.id.home_iv_arrow_right);
        ivArrowLeft = (ImageView) view.findViewById(R.id.home_iv_arrow_left);
        ivArrowTop = (ImageView) view.findViewById(R.id.home_iv_arrow_top);
        ivArrowBottom = (ImageView) view.findViewById(R.id.home_iv_arrow_bottom);

        ivArrowLeftLV = (ImageView) view.findViewById(R.id.latest_video_left_arrow);
        ivArrowRightLV = (ImageView) view.findViewById(R.id.latest_video_right_arrow);

        svParent = (ScrollView) view.findViewById(R.id.home_sclvw_parent);

        svRightSection = (ScrollView) view.findViewById(R.id.home_sv_right_section);

        rvLatestVideos = (RecyclerView) view.findViewById(R.id.rv_latest_video);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvLatestVideos.setLayoutManager(linearLayoutManager);

        rvLatestVideos.setHasFixedSize(true);

        pagerMeriPasand = (ViewPager) view.findViewById(R.id.home_viewPager);
        pagerAapkiPasand = (ViewPager) view.findViewById(R.id.home_viewPager_below);

        cpiMeriPasand = (CirclePageIndicator) view.findViewById(R.id.cpi_meri_pasand);
        cpiAapkiPasand = (CirclePageIndicator) view.findViewById(R.id.cpi_aapki_pasand);

        tvLatestVideo = (TextView) view.findViewById(R.id.home_tv_latest_video);

        llParent = (LinearLayout) view.findViewById(R.id.home_ll_parent);
        llTop = (LinearLayout) view.findViewById(R.id.home_ll_top);
        llParentTop = (LinearLayout) view.findViewById(R.id.home_ll_top_parent);

        llRightSection = (LinearLayout) view.findViewById(R.id.home_ll_right_section);

        // Resolves the theme's action bar height in pixels, using 0 if the attribute is missing,
        // and recycles the TypedArray.
        int[] attribute = new int[]{android.R.attr.actionBarSize};
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attribute);
        int actionBarHeight = (int) array.getDimension(0, 0);
        array.recycle();

        RelativeLayout.LayoutParams llParamsParent = (RelativeLayout.LayoutParams) llParentTop.getLayoutParams();
        // The usable height is the screen height minus two action bar heights; the top area gets
        // 70% of it and the lower pager 30%. For example, 1920 − 2×168 = 1584, giving 1108 and 475
        // after truncation.
        int iMeriPasandHeight = (iScreenHeight - actionBarHeight - actionBarHeight);
        llParamsParent.height = iMeriPasandHeight;

        LinearLayout.LayoutParams llPM = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        llPM.height = (int) (iMeriPasandHeight * 0.7);

        FrameLayout.LayoutParams llParamsRS = (FrameLayout.LayoutParams) llRightSection.getLayoutParams();
        llParamsRS.height = (int) (iMeriPasandHeight * 0.7);

        RelativeLayout.LayoutParams rlParamViewPagerMeriPasand = (RelativeLayout.LayoutParams) pagerMeriPasand.getLayoutParams();
        rlParamViewPagerMeriPasand.height = (int) (iMeriPasandHeight * 0.7);

        ViewGroup.LayoutParams rlParamViewPagerAapkiPasand = pagerAapkiPasand.getLayoutParams();
        rlParamViewPagerAapkiPasand.height = (int) (iMeriPasandHeight * 0.3);

        Log.e("Screen height--", "" + iScreenHeight);
        Log.e("Meri pasand height--", "" + (int) (iScreenHeight * 0.7));
        Log.e("Below Section height--", "" + (int) (iScreenHeight * 0.3));

        setRightSectionArrowListener();
        setLatestVideoArrowListener();
    }

    /**
     * Both right-column arrows move hiddenHeight and scroll the column to it. totalHeight is one
     * tile step, height plus top margin, times the number of tiles, and maxScrollY is the part of
     * that which does not fit.
     */
    private void setRightSectionArrowListener() {
        ivArrowTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Waits until both layout listeners in setRightSectionData have measured the
                // column and a tile.
                if (svrHeight == 0 || svrWidth == 0 || ivrHeight == 0 || ivrWidth == 0) {
                    return;
                }

                int totalHeight = (ivrHeight + ivrMarginTop) * llRightSection.getChildCount();

                int maxScrollY = totalHeight - svrHeight;

                // Moves up one full step, tile height plus margin, for as long as the offset is
                // above zero.
                if (hiddenHeight > 0) {
                    hiddenHeight = hiddenHeight - (ivrHeight + ivrMarginTop);
                    svRightSection.scrollTo(0, hiddenHeight);
                }
            }
        });

        ivArrowBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (svrHeight == 0 || svrWidth == 0 || ivrHeight == 0 || ivrWidth == 0) {
                    return;
                }

                int totalHeight = (ivrHeight + ivrMarginTop) * llRightSection.getChildCount();

                int maxScrollY = totalHeight - svrHeight;

                // Moves down by the tile height only, while the offset is no more than maxScrollY.
                // For example, with a 400 px tile, an 8 px margin, 5 tiles and a 1000 px column,
                // maxScrollY is 1040, and the offset goes 0, 400, 800, 1200, then stops.
                if (hiddenHeight <= maxScrollY) {
                    hiddenHeight = hiddenHeight + ivrHeight;
                    svRightSection.scrollTo(0, hiddenHeight);
                }
            }
        });
    }

    /**
     * The left arrow jumps back by as many items as fit across the display. For example, a 1080 px
     * display with 360 px items gives 3, so position 7 scrolls to 4. A root width of 0 makes the
     * step 0.
     */
    private void setLatestVideoArrowListener() {

        ivArrowLeftLV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = 0;
                if (latestVideosListAdapter != null) {
                    int iRootWidth = latestVideosListAdapter.getRootWidth();
                    if (iRootWidth != 0) {
                        position = getActivity().getWindowManager().getDefaultDisplay().getWidth() / iRootWidth;
                    }
                    rvLatestVideos.scrollToPosition(latestVideosListAdapter.getCurrentViewItemPosition() - position);
                }
            }
        });

        ivArrowRightLV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right arrow moves one item past the position the adapter reports as current.
                if (latestVideosListAdapter != null) {
                    rvLatestVideos.scrollToPosition(latestVideosListAdapter.getCurrentViewItemPosition() + 1);
                }
            }
        });

    }

    /**
     * Handles nested scrolling. A touch on the outer view lets it intercept again, while a touch
     * on the right-hand column asks that column's parent not to intercept, so the column scrolls
     * by itself.
     */
    private void setScrollViewTouch(final View view) {
        svParent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Looks the column up on each touch from the root view this method was given.
                ScrollView svRightSide = (ScrollView) view.findViewById(R.id.home_sv_right_section);
                svRightSide.getParent().requestDisallowInterceptTouchEvent(false);
                // Returning false leaves the event to the outer view's normal scrolling.
                return false;
            }
        });

        svRightSection.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Covers the views already in the column; tiles added later are wired in
        // setRightSectionData.
        childScrollviewRecursiveLoopChildren(svParent, svRightSection);
    }

    /**
     * Walks the tree depth-first and casts the given view to ViewGroup, so callers must pass a
     * ViewGroup. Each leaf gets a listener that blocks interception by the outer view and returns
     * false, so the leaf's own click handling still runs. That listener replaces any touch
     * listener the leaf had before.
     */
    public void childScrollviewRecursiveLoopChildren(final ScrollView parentScrollView, View view) {
        //If it is a ViewGroup, then process children
        for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child instanceof ViewGroup) {
                childScrollviewRecursiveLoopChildren(parentScrollView, child);
                //If the children is not a ViewGroup, then set a TouchEvent Listener
            } else {
                child.setOnTouchListener(new View.OnTouchListener() {
                    // Setting on Touch Listener for handling the touch inside ScrollView
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Disallow the touch request for parent scroll on touch of child view
                        parentScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Stores the default display's pixel width and height; setupViews and the tile sizing both
     * read them.
     */
    private void getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        iScreenWidth = metrics.widthPixels;
        iScreenHeight = metrics.heightPixels;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * On each return to the screen, this shows the tabs again, refreshes the latest-video label,
     * and reruns the daily reward check.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (tabShowListener != null) {
            tabShowListener.showTabs();
        }
        if (tvLatestVideo != null) {
            tvLatestVideo.setText(getString(R.string.latest_video));
        }
        setRewardsFunctionality();
    }

    @Override
    public void showProgress() {
        utilities.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        utilities.hideProgressDialog();
    }

    @Override
    public void showArtistOfMonthWeekData(ArtistoftheWeekVideoListContainer artistoftheWeekVideoListContainer) {

    }

    /**
     * Handles the response to a Type3 tile click. It opens the first video in the details
     * activity, stores the whole list as the widget's videos under key 1, resets the widget
     * positions, and broadcasts an update to the widget provider with a fixed id array.
     */
    @Override
    public void showSongOfTheDayData(SongOfTheDayVideoListContainer songOfTheDayVideoListContainer) {
        if (songOfTheDayVideoListContainer.getResponse().getSongOfTheDayVideo() != null && songOfTheDayVideoListContainer.getResponse().getSongOfTheDayVideo().size() > 0) {
            ArrayList<VideoListCls> videoLists = songOfTheDayVideoListContainer.getResponse().getSongOfTheDayVideo();
            if (videoLists != null) {
                Intent videoIntent = new Intent(getActivity(), VideoDetailsActivity.class);
                videoIntent.putExtra("YOUTUBE_VIDEO_ID", videoLists.get(0).getYoutubeid());
                videoIntent.putExtra("VIDEO_ID", videoLists.get(0).getId());
                videoIntent.putExtra("CATEGORY_NAME", strCategoryName);
                startActivity(videoIntent);

                DatabaseHelper databaseHelper = new DatabaseHelper(getActivity());
                // Deleting before inserting makes the widget's list match this response alone.
                databaseHelper.deleteWidgetVideos(1);
                databaseHelper.insertVideoList(videoLists, 1);
                utilities.setWidgetEnabled(true, getActivity());
                utilities.saveInPreferences("NEXT_POSITION", 0);
                utilities.saveInPreferences("PREV_POSITION", 0);
                utilities.saveInPreferences("CURRENT_POSITION", 0);
                Intent intent = new Intent(getActivity(), MyWidgetProvider.class);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                int[] ids = {5};
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                getActivity().sendBroadcast(intent);
            }
        }
        // The song-of-the-day presenter is stopped after every response, whether or not it held
        // videos.
        if (songOfTheDayVideoListPresenter != null) {
            songOfTheDayVideoListPresenter.stop();
        }
    }

    /**
     * Returns at once if the fragment is no longer attached to an activity. Otherwise it fills the
     * pager with the server's default artists and saves them as favourites; an empty list shows a
     * server-error toast.
     */
    @Override
    public void showLeftSectionData(LeftAreaContainer leftAreaContainer) {
        if (getActivity() == null) {
            return;
        }

        alLeftSection = leftAreaContainer.getResponse().getDefinedArtists();

        if (alLeftSection.size() > 0) {
            setMeriPasandAdapter(alLeftSection);
            new DatabaseHelper(getActivity()).insertFavouriteList(alLeftSection);
        } else {
            utilities.showToast(getResources().getString(R.string.server_error));
        }
    }

    /**
     * Returns at once if detached; it fills the lower pager, or shows a server-error toast when
     * the list is empty.
     */
    @Override
    public void showAapkiPasandData(AapkiPasandContainer aapkiPasandContainer) {
        if (getActivity() == null) {
            return;
        }
        ArrayList<AapkiPasand> aapkiPasandList = aapkiPasandContainer.getResponse().getApkiPasandList();

        if (aapkiPasandList.size() > 0) {
            setAppkiPasandAdapter(aapkiPasandList);
        } else {
            utilities.showToast(getResources().getString(R.string.server_error));
        }
    }

    /**
     * A page above 1 is appended to the current list, and the adapter is told that loading
     * finished. Page 1 takes the new list and builds a new adapter, whose load-more callback goes
     * through onBottomReached. An empty page leaves the list as it is, but the page number stays
     * advanced. Any exception is only printed.
     */
    @Override
    public void showLatestVideo(ArrayList<LatestVideoData> alLatestVideo) {

        try {

            // Clearing the flag lets the next bottom-reached event ask for another page.
            if (bIsLoadMore) {
                bIsLoadMore = false;
            }

            if (alLatestVideo.size() > 0) {
                if (iVideoCurrentPage > 1) {
                    for (int i = 0; i < alLatestVideo.size(); i++) {
                        alLatestVideoMain.add(alLatestVideo.get(i));
                    }
                    if (latestVideosListAdapter != null) {
                        latestVideosListAdapter.onLoadMoreComplete();
                        latestVideosListAdapter.notifyDataSetChanged();
                    }
                } else {
                    alLatestVideoMain = alLatestVideo;

                    latestVideosListAdapter = new LatestVideosListAdapter(alLatestVideoMain, getActivity());
                    latestVideosListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore(int totalItemsCount) {
                            HomeFragment.this.onBottomReached();
                        }
                    });

                    rvLatestVideos.setAdapter(latestVideosListAdapter);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once if detached. It hands every category to the activity, builds the drawer and
     * saves the categories only while MainActivity.bIsDrawerSet is false, and shows only
     * categories whose isrightarea equals "1" as tiles.
     */
    @Override
    public void showRightSectionData(RightAreaContainer rightAreaContainer) {
        if (getActivity() == null) {
            return;
        }
        ArrayList<Categories> alCategories = rightAreaContainer.getResponse().getCategories();

        ((MainActivity) getActivity()).alCategories = alCategories;

        ArrayList<Categories> alRightSection = new ArrayList<>();
        ArrayList<AllArtist> artistsList = new ArrayList<>();

        if (alCategories.size() > 0) {
            if (!MainActivity.bIsDrawerSet) {
                ((MainActivity) getActivity()).setNavigationDrawerList(alCategories, true);
                new DatabaseHelper(getActivity()).insertCategories(alCategories);
            }
            for (int i = 0; i < alCategories.size(); i++) {
                if (alCategories.get(i).getIsrightarea().equals("1")) {
                    alRightSection.add(alCategories.get(i));
                }
            }
            setRightSectionData(alRightSection);
        } else {
            utilities.showToast(getResources().getString(R.string.server_error));
        }
    }


    /**
     * Builds one tile per category into the column. The column's size is recorded on every layout
     * pass by a listener that is never removed, and each tile's thumbnail records its own size and
     * margin the same way for the arrow buttons.
     */
    private void setRightSectionData(final ArrayList<Categories> alRightSection) {
        if (svRightSection == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        svRightSection.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                                                           @Override
                                                                           public void onGlobalLayout() {
                                                                               svrHeight = svRightSection.getHeight();
                                                                               svrWidth = svRightSection.getWidth();
                                                                           }
                                                                       }
        );


        for (int i = 0; i < alRightSection.size(); i++) {

            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            final View view = layoutInflater.inflate(R.layout.right_section_item, svRightSection, false);

            final ImageView ivThumb = (ImageView) view.findViewById(R.id.right_section_iv_thumb);
            // Square thumbnail side: 40% of the screen width minus 5 px. For example, a 1080 px
            // width gives 432 − 5 = 427.
            int size = (int) ((iScreenWidth * 0.40) - 5);
            LinearLayout.LayoutParams llParamsThumb = new LinearLayout.LayoutParams(size, size);
            llParamsThumb.setMargins(0, 8, 0, 0);
            ivThumb.setLayoutParams(llParamsThumb);

            ivThumb.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ivrHeight = ivThumb.getHeight();
                    ivrWidth = ivThumb.getWidth();

                    ivrMarginTop = ((LinearLayout.LayoutParams) ivThumb.getLayoutParams()).topMargin;
                }
            });

            // A null or empty image URL skips loading, so the thumbnail has no image set here;
            // otherwise the logo drawable is shown while loading and on error.
            if (alRightSection.get(i).getImage() != null && !alRightSection.get(i).getImage().equals("")) {
                Picasso.with(getActivity()).load(alRightSection.get(i).getImage()).error(R.drawable.drawer_logo_new).placeholder(R.drawable.drawer_logo_new).into(ivThumb);
            }

            ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The tag holds the list index, which the click handler uses to find its category.
            view.setTag(i);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Works only when online. Type1 replaces the fragment container with a grid
                    // fragment, Type2 opens the artist activity, and Type3 requests
                    // song-of-the-day videos, whose response reaches showSongOfTheDayData. Every
                    // online click is recorded as an analytics event, whatever its type.
                    if (utilities.isOnline()) {
                        int pos = (int) v.getTag();
                        v.getParent().requestDisallowInterceptTouchEvent(true);

                        String strCategoryType = alRightSection.get(pos).getType();
                        String strCategoryPurpose = alRightSection.get(pos).getPurpose();

                        strCategoryName = alRightSection.get(pos).getName();
                        String tableName = alRightSection.get(pos).getTablename();

                        String strCategoryImage = alRightSection.get(pos).getImage();

                        int categoryId = alRightSection.get(pos).getId();
                        if (strCategoryType.equalsIgnoreCase("Type1")) {
                            Fragment fragment = new GrideLagenderyFilmsGenerFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("CATEGORY_NAME", strCategoryName);
                            bundle.putString("TABLE_NAME", tableName);
                            bundle.putBoolean("IS_RIGHT_AREA", true);
                            bundle.putInt("CATEGORY_VALUE", 3);
                            bundle.putString("CATEGORY_ID", Integer.toString(categoryId));
                            // The purpose is passed on only when it is "film" or "genre", ignoring
                            // case; otherwise the literal string "null" is sent.
                            if (strCategoryPurpose.equalsIgnoreCase("fILM") || strCategoryPurpose.equalsIgnoreCase("Genre")) {
                                bundle.putString("CATEGORY_PURPOSE", strCategoryPurpose);
                            } else {
                                bundle.putString("CATEGORY_PURPOSE", "null");
                            }
                            fragment.setArguments(bundle);
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.fragment_container_home, fragment);
                            transaction.commit();
                        } else if (strCategoryType.equalsIgnoreCase("Type2")) {
                            Intent intent = new Intent(getActivity(), ArtistSongOfMonthWeekDayActivity.class);
                            intent.putExtra("CATEGORY_NAME", strCategoryName);
                            intent.putExtra("CATEGORY_VALUE", 1);
                            intent.putExtra("CATEGORY_ID", Integer.toString(categoryId));
                            intent.putExtra("CATEGORY_IMAGEURL", strCategoryImage);
                            startActivity(intent);
                        } else if (strCategoryType.equalsIgnoreCase("Type3")) {
                            requestSongOfTheDay(categoryId + "");
                        }
                        AnalyticsHelper.getInstance(getActivity()).TrackEvent("Home Screen", "Right Section View", strCategoryName + " - Click", null);
                    } else {
                        utilities.showNetworkErrorToast();
                    }
                }
            });

            // These tiles are added after the walk in setScrollViewTouch, so their leaf views are
            // wired here before being attached.
            childScrollviewRecursiveLoopChildren(svParent, view);
            llRightSection.addView(view);
        }
    }


    /**
     * Builds a request whose credentials are all null and whose only parameter is the category id.
     * It then starts the presenter with request id 112, or shows the network toast when offline.
     */
    private void requestSongOfTheDay(String categoryId) {
        SongoftheDayVideoListPost songoftheDayVideoListPost = new SongoftheDayVideoListPost();
        songoftheDayVideoListPost.setDBToken(null);
        songoftheDayVideoListPost.setDeviceId(null);
        songoftheDayVideoListPost.setPassword(null);
        songoftheDayVideoListPost.setUserName(null);
        SongoftheDayVideoListSPEntity spEntity = new SongoftheDayVideoListSPEntity();
        spEntity.setCategoryId(categoryId);
        songoftheDayVideoListPost.setSPParameters(spEntity);

        if (utilities.isOnline()) {
            songOfTheDayVideoListPresenter = new SongOfTheDayVideoListPresenter(songoftheDayVideoListPost, HomeFragment.this, 112);
            songOfTheDayVideoListPresenter.start();
        } else {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * Counts consecutive daily visits for logged-in users. Formatting and then parsing the date
     * drops the time of day, so both dates fall at midnight.
     */
    private void setRewardsFunctionality() {
        boolean bIsLogin = utilities.getFromPreferences("IS_LOGIN", false);
        try {
            if (bIsLogin) {
                int iRewardCount = 1;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date tempDate = Calendar.getInstance().getTime();
                String strLastVisitedDate = simpleDateFormat.format(tempDate);
                Date currentDate = simpleDateFormat.parse(simpleDateFormat.format(tempDate));
                String savedDateCurrent = utilities.getFromPreferences("CURRENT_DATE", "2010-01-01");
                // Runs only when today is after the stored day, which defaults to a fixed early
                // date. A repeat visit on the same day changes nothing.
                if (currentDate.after(simpleDateFormat.parse(savedDateCurrent))) {
                    String firstDate = simpleDateFormat.format(currentDate);
                    int count = utilities.getFromPreferences("REWARD_DATE_COUNT_HOME", 0);

                    if (!savedDateCurrent.equals("")) {
                        Date oldDate = simpleDateFormat.parse(savedDateCurrent);
                        System.out.println(oldDate);
                        // The millisecond difference is divided down to whole days, truncated.
                        // Exactly 1 day extends the streak; any other gap starts it again at 1.
                        long diff = currentDate.getTime() - oldDate.getTime();
                        long seconds = diff / 1000;
                        long minutes = seconds / 60;
                        long hours = minutes / 60;
                        long days = hours / 24;
                        if (days == 1) {
                            iRewardCount = count + 1;
                            utilities.saveInPreferences("REWARD_DATE_COUNT_HOME", iRewardCount);
                            utilities.saveInPreferences("REWARD_DATE_COUNT_REWARDS", iRewardCount);
                        } else {
                            utilities.saveInPreferences("REWARD_DATE_COUNT_HOME", 1);
                            utilities.saveInPreferences("REWARD_DATE_COUNT_REWARDS", 1);
                        }

                        Log.e("Rewards count==", "" + iRewardCount);

                        utilities.saveInPreferences("CURRENT_DATE", strLastVisitedDate);
                        // For example, a stored count of 2 and a visit the next day give 3, which
                        // shows the wallpaper dialog and sets REWARDS_ELIGIBLE. A count of 4 shows
                        // nothing. A count of 5 shows the ringtone dialog and resets the home
                        // count to 0, so the next consecutive day counts as 1.
                        if (iRewardCount >= 3 && iRewardCount <= 5) {
                            alertRewards = new AlertDialog.Builder(getActivity());
                            alertRewards.setTitle(Html.fromHtml("<font color='#43007D'>" + "Congratulations!" + "</font>"));
                            alertRewards.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            if (iRewardCount == 3) {
                                utilities.saveInPreferences("REWARDS_ELIGIBLE", true);
                                alertRewards.setMessage(R.string.reward_wallpaper);
                                alertRewards.show();
                                utilities.saveInPreferences("REWARD_DATE_COUNT_REWARDS", 3);
                            } else if (iRewardCount == 5) {
                                utilities.saveInPreferences("REWARDS_ELIGIBLE", true);
                                alertRewards.setMessage(R.string.reward_ringtone);
                                alertRewards.show();
                                utilities.saveInPreferences("REWARD_DATE_COUNT_HOME", 0);  //After Ringtone reward, set the count to 0
                                utilities.saveInPreferences("REWARD_DATE_COUNT_REWARDS", 5);
                            }
                        }
                    } else {
                        utilities.saveInPreferences("START_DATE_REWARD", firstDate);
                        utilities.saveInPreferences("REWARD_DATE_COUNT_HOME", 1);
                        utilities.saveInPreferences("REWARD_DATE_COUNT_REWARDS", 1);
                    }
                }
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Returns at once if the fragment is detached; errors that are not from a load-more
        // request need nothing more here.
        if (getActivity() == null) {
            return;
        }
        // a failed page of latest videos is asked for again at the next bottom
        if (bIsLoadMore) {
            bIsLoadMore = false;
            iVideoCurrentPage = iVideoCurrentPage - 1;
        }
    }

    /**
     * Gives the presenters the hosting activity as their context; this is null while the fragment
     * is detached.
     */
    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onStop() {
        // Ends the analytics screen session for this screen before the fragment stops.
        AnalyticsHelper.getInstance(getActivity()).onStop("Home Screen");
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the analytics session with the tracker id from resources and this screen's name.
        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "Home Screen");
    }

    /**
     * Called by the list adapter's load-more listener and by the bottom-reached interface. It is
     * ignored while a page is already pending.
     */
    @Override
    public void onBottomReached() {
        if (bIsLoadMore) {
            return;
        }
        // offline no request is sent, so the page and the flag stay as they are
        if (utilities.isOnline()) {
            bIsLoadMore = true;
            iVideoCurrentPage = iVideoCurrentPage + 1;
        }
        // When offline, this call only shows the network toast.
        callHomeAPI(iVideoCurrentPage);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the current home presenter whenever the fragment pauses.
        if (homePresenter != null) {
            homePresenter.stop();
        }
    }
}
