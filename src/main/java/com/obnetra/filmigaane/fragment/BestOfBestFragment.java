/*
 * Shows a paged list of best-of-best videos for one category in a single-column RecyclerView and
 * copies it into the widget database. When the view is created it asks one presenter for the
 * category's page count and another for page 1. The presenters reply through showPageCount,
 * showVideoList or showError. Each page is appended to videoLists and a new adapter is attached,
 * and the adapter's load-more callback asks for the next page while iPageNum is below
 * iTotalPageCount. Swipe-to-refresh starts again from page 1 and is enabled only while the first
 * row is visible.
 */
package com.obnetra.filmigaane.fragment;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obnetra.entities.getresult.BestOfBestContainer;
import com.obnetra.entities.getresult.PageCountContainer;
import com.obnetra.entities.getresult.PageCountResponse;
import com.obnetra.entities.getresult.VideoListCls;
import com.obnetra.entities.post.PageCount;
import com.obnetra.entities.post.PageCountSpEntity;
import com.obnetra.entities.post.VideoListPost;
import com.obnetra.entities.post.VideoListSpEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.adapters.VideoListAdapter;
import com.obnetra.filmigaane.appwidget.MyWidgetProvider;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.listener.TabShowListener;
import com.obnetra.filmigaane.mvpviews.BestOfBestVLPreferenceView;
import com.obnetra.filmigaane.mvpviews.PageCountPreferenceView;
import com.obnetra.filmigaane.presenter.BestOfBestVLPresenter;
import com.obnetra.filmigaane.presenter.PageCountPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;

/**
 * Acts as its own adapter click and load-more listener and as the view for both presenters, so
 * every network result comes back through the callback methods below.
 */
public class BestOfBestFragment extends Fragment implements VideoListAdapter.OnItemClickListenerVideoList, OnLoadMoreListener, BestOfBestVLPreferenceView, PageCountPreferenceView {

    private static final String TAG = "BestOfBestFragment";
    /**
     * Holds every page loaded so far, in order, so adapter positions index straight into it. A
     * refresh replaces it with a new empty list.
     */
    private ArrayList<VideoListCls> videoLists = new ArrayList<>();
    private VideoListAdapter videoListAdapter;
    private RecyclerView rvVideoList;
    private GridLayoutManager layoutManager;

    private BestOfBestVLPresenter bestOfBestPresenter;
    private PageCountPresenter pageCountPresenter;
    private Utilities mUtilities;

    /**
     * The last page number requested. It starts at 1, load-more raises it, a failed load-more
     * lowers it again and a refresh sets it back to 1.
     */
    private int iPageNum = 1;
    /**
     * Stays at 1 until the page-count reply parses. While it is 1, the check in onLoadMore (1 < 1)
     * fails, so no further pages are requested.
     */
    private int iTotalPageCount = 1;
    /**
     * The first visible adapter position, taken from the scroll listener and from onLoadMore.
     * ensureVisibleList uses it to put the user back near that row after a new page arrives.
     */
    private int iPosition;

    private TabShowListener tabShowListener;

    /**
     * Category sent with both the page-count and the video-list requests.
     */
    private String iCategoryId;

    /**
     * True from the moment a load-more request is sent until its reply or error is handled. It
     * tells loadVideoList to restore the position and showError to roll back the page.
     */
    private boolean bLoadMore = false;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUtilities = new Utilities(getActivity());

        // getArguments() must not be null here. If the arguments have no CATEGORY_ID, the id comes
        // from the host, which must be a MainActivity or the cast throws.
        iCategoryId = getArguments().getString("CATEGORY_ID");
        if (iCategoryId == null) {
            iCategoryId = ((MainActivity) getActivity()).getBestOfBestCategoryId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_best_of_best, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initialize views
        setupViews(view);

        // get category page count
        requestCategoryPageCount();

        // get video list
        requestBestOfBestVideoList(iPageNum);
    }

    private void setupViews(View view) {
        rvVideoList = (RecyclerView) view.findViewById(R.id.home__rclvw);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.home_swiperefreshlay);
        int columns = 1;
        // With one span, the GridLayoutManager lays the items out as a plain vertical list.
        layoutManager = new GridLayoutManager(getContext(), columns);
        rvVideoList.setLayoutManager(layoutManager);
        rvVideoList.setHasFixedSize(true);

        rvVideoList.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old list is cleared and the adapter notified first, so the rows disappear at
                // once. Then a new list is created for page 1 to fill through loadVideoList.
                // iTotalPageCount is not requested again.
                if (videoLists != null) {
                    videoLists.clear();
                }
                if (videoListAdapter != null) {
                    videoListAdapter.notifyDataSetChanged(mUtilities.getTextSize(), mUtilities.ifNightMode());
                }

                videoLists = new ArrayList<>();
                iPosition=0;
                iPageNum=1;
                requestBestOfBestVideoList(iPageNum);
                // The swipe spinner is switched off as soon as the request has been started and
                // does not wait for its reply.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                iPosition = layoutManager.findFirstVisibleItemPosition();
                // Pull-to-refresh is allowed only when row 0 is the first visible row, so a
                // downward drag in the middle of the list scrolls instead of refreshing. This
                // check also keeps iPosition up to date for ensureVisibleList.
                if (iPosition!=0){
                    swipeRefreshLayout.setEnabled(false);
                }
                else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                iPosition = layoutManager.findFirstVisibleItemPosition();
                if (iPosition!=0){
                    swipeRefreshLayout.setEnabled(false);
                }
                else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        });
    }

    private void requestCategoryPageCount() {
        if (mUtilities.isOnline()) {
            PageCount pageCount = new PageCount();
            // Credentials are sent as null and only the category id is filled in. Code 110 is
            // handed to the presenter, which reports back through showPageCount or showError on
            // this fragment.
            pageCount.setDBToken(null);
            pageCount.setDeviceId(null);
            pageCount.setPassword(null);
            pageCount.setUserName(null);

            PageCountSpEntity spEntity = new PageCountSpEntity();
            spEntity.setCategoryId(iCategoryId);
            pageCount.setSPParameters(spEntity);

            pageCountPresenter = new PageCountPresenter(pageCount, this, 110);
            pageCountPresenter.start();
        } else {
            mUtilities.showNetworkErrorToast();
        }
    }

    /**
     * Receives one page. It appends the page, then builds and attaches a new adapter over the
     * whole list, and after a load-more it scrolls back toward the row that was on top. It then
     * writes the data into the widget tables.
     */
    private void loadVideoList(BestOfBestContainer bestOfBestContainer) {
        videoLists.addAll(bestOfBestContainer.getResponse().getBestofbestvideo());
        // A new adapter is created for every page, so the click and load-more listeners have to be
        // set on it again each time.
        videoListAdapter = new VideoListAdapter(videoLists, getContext(), getContext());

        videoListAdapter.setOnItemClickListener(this);
        videoListAdapter.setOnLoadMoreListener(this);
        rvVideoList.setAdapter(videoListAdapter);

        if (bLoadMore) {
            bLoadMore = false;
            ensureVisibleList(iPosition);
        }

        //Widgetlist
        if (videoLists != null) {
            DatabaseHelper db = new DatabaseHelper(getActivity());
            int WidgetIds[] = {5};

            // Slot 0 gets the whole accumulated list. The widget navigation positions are reset to
            // 0, 1 and 2, and an update broadcast is sent for widget id 5.
            db.deleteWidgetVideos(0);
            db.insertVideoList(videoLists, 0);

            mUtilities.setWidgetEnabled(true, getActivity());

            mUtilities.saveInPreferences("PREV_POSITION", 0);
            mUtilities.saveInPreferences("CURRENT_POSITION", 1);
            mUtilities.saveInPreferences("NEXT_POSITION", 2);

            Intent widgetIntent = new Intent(getActivity(), MyWidgetProvider.class);
            widgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, WidgetIds);
            this.getActivity().sendBroadcast(widgetIntent);

        }
        // Slot 4 gets only the page just received, not the accumulated list. Any failure here is
        // printed and does not affect the list on screen.
        try {
            DatabaseHelper db = new DatabaseHelper(getActivity());

            db.deleteWidgetVideos(4);
            db.insertVideoList(bestOfBestContainer.getResponse().getBestofbestvideo(), 4);

        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    public void saveInPreferences(String key, String value) {
        SharedPreferences prefs_home = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = prefs_home.edit();
        editor.putString(key, value);
        // commit() writes the value synchronously before returning.
        editor.commit();
    }

    /**
     * Adjusts the saved first-visible position and scrolls so that the row comes back into view.
     * For example, 30 becomes 30 - 13 + 1 = 18 with no scroll in that branch, while 5 becomes 6
     * and is scrolled to at once.
     */
    private void ensureVisibleList(int position) {
        if (rvVideoList != null) {
            /** set position after 26 position to top */
            if (position > 26) {
                position = position - 13;
                position = position + 1;
            } else {
                position = position + 1;
                layoutManager.scrollToPosition(position);
            }

            // skip if the position is outside the adapter's items
            if (videoListAdapter != null && (position < 0 || position >= videoListAdapter.getItemCount())) {
                return;
            }

            int visibleFirst = layoutManager.findFirstVisibleItemPosition();
            int visibleLast = layoutManager.findLastVisibleItemPosition();
            // Example: position 18 with rows 20 to 23 visible scrolls to 18. Position 25 with the
            // same rows gives a range of 3, and it scrolls to 25 + 1 - 3 = 23.
            if (position < visibleFirst)
                layoutManager.scrollToPosition(position);
                // if item is at or below the last visible item
            else if (position >= visibleLast) {
                int visibleRange = visibleLast - visibleFirst;
                layoutManager.scrollToPosition((position + 1) - visibleRange);
            }
        }
    }

    public void setTabListener(TabShowListener tabShowListener) {
        this.tabShowListener = tabShowListener;
    }

    @Override
    public void onItemClick(View v, int position, Context mContext) {
        Intent youtubePlayerIntent = new Intent(getActivity(), VideoDetailsActivity.class);
        // position must lie inside videoLists. The id, thumbnail and title travel as extras, and
        // the category name is always the best-of-best string.
        youtubePlayerIntent.putExtra("YOUTUBE_VIDEO_ID", videoLists.get(position).getYoutubeid());
        youtubePlayerIntent.putExtra("VIDEO_ID", videoLists.get(position).getId());
        youtubePlayerIntent.putExtra("VIDEO_THUMB_URL", videoLists.get(position).getImage());
        youtubePlayerIntent.putExtra("VIDEO_TITLE", videoLists.get(position).getSongtitle());
        youtubePlayerIntent.putExtra("CATEGORY_NAME", getString(R.string.best_of_best));
        startActivity(youtubePlayerIntent);

                /*Google Analytics*/
        AnalyticsHelper.getInstance(getActivity()).TrackEvent("Best of Best Screen", "Best of Best View",
                videoLists.get(position).getSongtitle() + " - Item Click", null);
    }

    @Override
    public void onItemClick_Share_AddPlyList(int position, boolean isSharePlyLst) {
        // Share passes true and add-to-playlist false, as in the other video lists.
        VideoListCls video = videoLists.get(position);
        if (isSharePlyLst) {
            VideoDetailsActivity.shareThisVideo(getActivity(), video.getSongtitle());
        } else {
            VideoDetailsActivity.showAddToPlayListDialog((AppCompatActivity) getActivity(), video);
        }
    }

    /**
     * Sends the category and the page number (as a string) under code 111. Offline, it only shows
     * the network toast, so no reply or error callback follows.
     */
    private void requestBestOfBestVideoList(int pageNumber) {

        if (mUtilities.isOnline()) {
            VideoListPost videoListPost = new VideoListPost();
            videoListPost.setDBToken(null);
            videoListPost.setDeviceId(null);
            videoListPost.setPassword(null);
            videoListPost.setUserName(null);
            VideoListSpEntity spEntity = new VideoListSpEntity();
            spEntity.setCategoryId(iCategoryId);
            spEntity.setPageNo(Integer.toString(pageNumber));
            videoListPost.setSPParameters(spEntity);

            bestOfBestPresenter = new BestOfBestVLPresenter(videoListPost, this, 111);
            bestOfBestPresenter.start();

        } else {
            mUtilities.showNetworkErrorToast();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stopping the list presenter here keeps a reply from reaching the fragment while it is
        // paused.
        if (bestOfBestPresenter != null)
            bestOfBestPresenter.stop();
    }

    @Override
    public void showProgress() {
        mUtilities.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        mUtilities.hideProgressDialog();
    }

    @Override
    public void showVideoList(BestOfBestContainer bestOfBestContainer) {
        try {
            // An empty or null page counts as "no data" and is shown as a toast, and the list
            // stays as it was. Exceptions from a malformed reply are printed rather than thrown.
            if (bestOfBestContainer.getResponse().getBestofbestvideo() != null && bestOfBestContainer.getResponse().getBestofbestvideo().size() > 0) {
                loadVideoList(bestOfBestContainer);
            } else {
                mUtilities.showToast(getString(R.string.datanotava_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presenter is stopped after each reply, whether or not the page was used.
        if (bestOfBestPresenter != null)
            bestOfBestPresenter.stop();
    }

    @Override
    public void showError(String errorMessage) {
        // The message passed in is ignored, and every failure shows the same "data not available"
        // string.
        mUtilities.showToast(getString(R.string.datanotava_error));
        // a failed load-more leaves its page to load again
        if (bLoadMore) {
            bLoadMore = false;
            iPageNum = iPageNum - 1;
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPageCount(PageCountContainer pageCountContainer) {
        try {
            // Only the first page-count entry is read. A non-empty error message goes to
            // showError. If the count does not parse, the exception is caught and iTotalPageCount
            // keeps its previous value.
            PageCountResponse pageCountResponse = pageCountContainer.getResponse().getPagecount().get(0);
            if (pageCountResponse.getErrorMessage() != null && !pageCountResponse.getErrorMessage().equalsIgnoreCase("")) {
                showError("");
            } else {
                iTotalPageCount = Integer.parseInt(pageCountContainer.getResponse().getPagecount().get(0).getPageCount().toString());
            }
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(int totalItemsCount) {
        // Example: with 3 pages in total, loads happen from page 1 to 2 and from 2 to 3, and at
        // page 3 nothing is requested. iPosition is saved first so loadVideoList can return near
        // this row.
        if (iPageNum < iTotalPageCount) {
            // offline no request is sent, so the page and the flag stay as they are
            if (mUtilities.isOnline()) {
                bLoadMore = true;
                iPageNum = iPageNum + 1;
            }
            iPosition = layoutManager.findFirstVisibleItemPosition();
            requestBestOfBestVideoList(iPageNum);
            Toast.makeText(getActivity(), R.string.loadmore_video, Toast.LENGTH_SHORT).show();
        }
    }

    /** stop the presenters and end the analytics session */
    @Override
    public void onStop() {
        // Both presenters are stopped so that no callback reaches the fragment after it stops. The
        // analytics session ends before super.onStop().
        if (bestOfBestPresenter != null) {
            bestOfBestPresenter.stop();
        }
        if (pageCountPresenter != null) {
            pageCountPresenter.stop();
        }
        AnalyticsHelper.getInstance(getActivity()).onStop("Best Of Best");

        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tabShowListener != null)
            tabShowListener.showTabs();

        ((MainActivity) getActivity()).setToolbarLanguage();
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.best_of_best));

        // The attached adapter is refreshed with the current text size and night-mode settings, so
        // changes made elsewhere appear when the user returns.
        VideoListAdapter videoListAdapter = (VideoListAdapter) rvVideoList.getAdapter();
        if (videoListAdapter != null) {
            videoListAdapter.notifyDataSetChanged(mUtilities.getTextSize(), mUtilities.ifNightMode());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        /** Google Analytics */
        AnalyticsHelper.getInstance(getActivity())
                .onStart(getResources().getString(R.string.GoogleAnalytics_Id), "Best Of Best");
    }

    /**
     * An interstitial comes before the player when selectedVideoPos is 1 or a multiple of 4. So 0,
     * 1, 4 and 8 get an ad, while 2, 3 and 5 go straight to the player.
     */
    void ShowNewPlayerIntent(Intent YouTubePlayerActivityintent, int selectedVideoPos) {

        if (selectedVideoPos == 1 || selectedVideoPos % 4 == 0) {

            final InterstitialAd interstitial = new InterstitialAd(getContext());
            interstitial.setAdUnitId(getResources().getString(R.string.inter_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);


            LayoutInflater factory = LayoutInflater.from(getContext());
            // A dialog that cannot be cancelled covers the screen while the ad loads. Each
            // listener path below dismisses it.
            final View dialogView = factory.inflate(R.layout.customalert, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(dialogView);
            builder.setCancelable(false);
            final AlertDialog alertDialog = builder.create();


            alertDialog.show();


            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // When the ad loads it replaces the dialog. When the ad is closed, or fails to
                    // load, the player is started, so the intent is launched once whichever way
                    // the ad ends.
                    if (interstitial.isLoaded()) {
                        alertDialog.dismiss();
                        interstitial.show();
                    }
                }

                @Override
                public void onAdClosed() {
                    alertDialog.dismiss();
                    startActivity(YouTubePlayerActivityintent);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    alertDialog.dismiss();
                    startActivity(YouTubePlayerActivityintent);
                }
            });
        } else {
            startActivity(YouTubePlayerActivityintent);
        }

    }
}
