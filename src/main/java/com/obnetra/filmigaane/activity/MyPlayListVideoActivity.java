/*
 * Shows the videos of one playlist in a single-column list under a collapsing header image,
 * loading them either from the local database or page by page from a remote service. onCreate
 * reads the playlist id, name, image URL and local flag from the launching intent, binds the
 * views, then either reads the whole playlist from DatabaseHelper or asks one presenter for the
 * total page count and another for page 1. Each page the presenter delivers is appended to
 * clsArrayList and shown through a freshly built adapter. When the adapter reports load-more, the
 * next page is requested and the list scrolls back near the saved position. Swipe-to-refresh is
 * enabled only while the list is at its top and the app bar is fully expanded; refreshing clears
 * the list and starts again from page 1.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnetra.entities.getresult.PageCountMyPlayListContainer;
import com.obnetra.entities.getresult.PlayListVideoContainer;
import com.obnetra.entities.getresult.VideoInfoCls;
import com.obnetra.entities.getresult.VideoListCls;
import com.obnetra.entities.post.PageCountMyPlaylist;
import com.obnetra.entities.post.PageCountMyPlaylistSPEntity;
import com.obnetra.entities.post.PlayListVideoList;
import com.obnetra.entities.post.PlayListVideoListSPEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.adapters.PlayListVideoListAdapter;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.fragment.AddToPlaylistDialog;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.mvpviews.PageCountMyPlayListPreferenceView;
import com.obnetra.filmigaane.mvpviews.PlayListVideoListPreferenceView;
import com.obnetra.filmigaane.presenter.PageCountMyPlayListPresenter;
import com.obnetra.filmigaane.presenter.PlayListVideoListPresenter;
import com.obnetra.filmigaane.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyPlayListVideoActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener,
        PlayListVideoListAdapter.OnItemClickListenerVideoList,  OnLoadMoreListener, PageCountMyPlayListPreferenceView, PlayListVideoListPreferenceView {
    CoordinatorLayout colParent;
    private Toolbar toolbar;
    private ImageView iv_Headerimage;
    private AppBarLayout appBarLayout;
    /**
     * Backing list for the adapter: every delivered page is appended here, and item clicks index
     * into it with the adapter position.
     */
    private ArrayList<VideoListCls> clsArrayList = new ArrayList<>();
    private CollapsingToolbarLayout collapsingToolbar;
    private GridLayoutManager layoutManagerList;
    private Utilities utilities;
    private RecyclerView revwVideoList;
    /**
     * First visible position, shared by the scroll listener, onLoadMore and ensureVisibleList so a
     * load-more can return the user near where they were.
     */
    private int iPosition = 0;
    /**
     * Last page requested from the service, counted from 1.
     */
    private int icurrentPCount = 1;
    /**
     * Total page count; it stays 1 until the page-count response arrives, and while it is 1
     * onLoadMore asks for nothing.
     */
    private int iTotalPCont = 1;
    /**
     * Overwritten in onCreate from the CATEGORY_ID extra, which Bundle.getInt reads as 0 when
     * absent.
     */
    private int categoryId= 32;
    private boolean bisLocalplayList= false;
    /**
     * Passed to the presenters with each request; the video-list and page-count requests use
     * different values.
     */
    private int uniqueRequestId = 199;
    private int uniqueRequestIdP  = 289;
    private String strCategoryName = "";
    private String strImageUrl  = "";
    private PlayListVideoListPresenter playListVideoListPresenter;
    private PageCountMyPlayListPresenter pageCountMyPlayListPresenter;
    private SwipeRefreshLayout rellayHomeswiperefresh;
    private PlayListVideoListAdapter playListVideoListAdapter;
    /**
     * Set by onLoadMore while a next page is awaited, and cleared either by setupvideolistadapter
     * once the page is shown or by showError when it fails.
     */
    private boolean bislLoadmore = false;

    DatabaseHelper playlistDB;

    // Constructor

    public MyPlayListVideoActivity(){
        // Created when the activity is constructed, before onCreate; the database read in
        // getmyplayViseolistDB builds its own DatabaseHelper instead.
        playlistDB = new DatabaseHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utilities = new Utilities(this);
        Utilities.setActivityLanguage(this);
        setContentView(R.layout.activity_playlistvideolist);

        // The launching intent must carry extras; a missing string extra comes back null and a
        // missing boolean comes back false.
        Bundle extras=getIntent().getExtras();
        categoryId = extras.getInt("CATEGORY_ID");
        bisLocalplayList = extras.getBoolean("LOCAL_PLAYLIST");
        strCategoryName = extras.getString("CATEGORY_NAME");
        strImageUrl =  extras.getString("CATEGORY_IMAGEURL");

        // Views are bound before onscrolllistner runs, because it attaches listeners to the
        // refresh layout and the recycler view, and the header image view must be bound before
        // setheaderimage loads into it.
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        colParent = (CoordinatorLayout) findViewById(R.id.col_video_list);
        BindToolbar();
        bindRecyclerview();
        bindrefreshview();
        onscrolllistner();

        // A local playlist is read in one go from the database; a remote one needs the page count
        // for paging and then page 1.
        if (bisLocalplayList) {
            getmyplayViseolistDB();
        } else {
            pageCount();
            servicecall(icurrentPCount);
        }
        setheaderimage();
    }

    /**
     * Reads every stored video of the playlist whose name is strCategoryName and appends them
     * through setupvideolistadapter; a null or empty result shows a toast and leaves the list as
     * it was.
     */
    private void getmyplayViseolistDB() {
        ArrayList<VideoListCls> clsArrayDB = new ArrayList<>();
        DatabaseHelper playlistDB = new DatabaseHelper(this);
        clsArrayDB = playlistDB.getAllVideos(strCategoryName);
        if(clsArrayDB != null && clsArrayDB.size() >0) {
            setupvideolistadapter(clsArrayDB);
        }else{
            utilities.showToast(getString(R.string.datanotava_error));
        }
    }

    /**
     * Leaves the collapsing toolbar's own title blank and shows the playlist name in a separate
     * TextView; the navigation arrow acts as the back button.
     */
    private void BindToolbar() {
        toolbar = (Toolbar) findViewById(R.id.anim_toolbar);
        final TextView textView = (TextView) findViewById(R.id.tv_category_title);
        setSupportActionBar(toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (strCategoryName != null)
            textView.setText(strCategoryName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        iv_Headerimage = (ImageView) findViewById(R.id.header);
    }


    /**
     * A GridLayoutManager with span count 1 lays the items out as a single column, and its
     * visible-position queries are used by the scroll listener and ensureVisibleList.
     */
    private void bindRecyclerview() {
        revwVideoList = (RecyclerView) findViewById(R.id.videolist__rclvw);
        layoutManagerList = new GridLayoutManager(MyPlayListVideoActivity.this, 1);
        revwVideoList.setLayoutManager(layoutManagerList);
        revwVideoList.setHasFixedSize(true);
        // Nested scrolling is switched off on the list, so the scroll listener below expands and
        // collapses the app bar itself.
        revwVideoList.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(revwVideoList, false);
    }

    private void bindrefreshview() {
        rellayHomeswiperefresh = (SwipeRefreshLayout) findViewById(R.id.home_swiperefreshlay);
    }

    /**
     * Only spaces in the URL are percent-encoded before Picasso loads it; when the load succeeds
     * the header is animated, and a failed load changes nothing.
     */
    private void setheaderimage() {
        if (strImageUrl != null && !strImageUrl.equals("")) {
            strImageUrl = strImageUrl.replaceAll(" ", "%20");
            Picasso.with(MyPlayListVideoActivity.this).load(strImageUrl).into(iv_Headerimage, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                   utilities.doAnim(iv_Headerimage);
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    private void onscrolllistner() {
        rellayHomeswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is hidden at once instead of waiting for the response,
                // because the request shows its own progress dialog.
                if(clsArrayList != null)
                    clsArrayList.clear();
                // the emptied list is the adapter's, so the rows go with it
                if (playListVideoListAdapter != null)
                    playListVideoListAdapter.notifyDataSetChanged();
                // A new list is assigned so the next setupvideolistadapter call appends into it
                // rather than into the list the old adapter holds.
                clsArrayList = new ArrayList<VideoListCls>();
                iPosition =0;
                icurrentPCount = 1;
                if (!bisLocalplayList) {
                    servicecall(icurrentPCount);
                } else {
                    getmyplayViseolistDB();
                }
                rellayHomeswiperefresh.setRefreshing(false);
            }
        });

        revwVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible,
                // and that also counts as away from the top, so refresh stays disabled.
                iPosition = layoutManagerList.findFirstCompletelyVisibleItemPosition();
                if (iPosition != 0) {
                    rellayHomeswiperefresh.setEnabled(false);
                    // Scrolling away from the first item collapses the app bar, and coming back to
                    // it expands the bar again.
                    appBarLayout.setExpanded(false,true);
                } else {
                    rellayHomeswiperefresh.setEnabled(true);
                    appBarLayout.setExpanded(true, true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Settling only re-checks the refresh gate and leaves the app bar as it is.
                iPosition = layoutManagerList.findFirstCompletelyVisibleItemPosition();
                if (iPosition != 0) {
                    rellayHomeswiperefresh.setEnabled(false);
                } else {
                    rellayHomeswiperefresh.setEnabled(true);
                }

            }
        });
    }

    /**
     * Asks for the playlist's total page count, sending the playlist id as a string and null
     * credentials; the result comes back in showPageCountMyPlayList.
     */
    private void pageCount() {
        PageCountMyPlaylist countMyPlaylist = new PageCountMyPlaylist();

        countMyPlaylist.setDBToken( null);
        countMyPlaylist.setDeviceId(null);
        countMyPlaylist.setPassword(null);
        countMyPlaylist.setUserName(null);

        PageCountMyPlaylistSPEntity countMyPlaylistSPEntity = new PageCountMyPlaylistSPEntity();
        countMyPlaylistSPEntity.setPlayListId(Integer.toString(categoryId));
        countMyPlaylist.setSPParameters(countMyPlaylistSPEntity);
        pageCountMyPlayListPresenter= new PageCountMyPlayListPresenter(countMyPlaylist, this, uniqueRequestIdP);
        pageCountMyPlayListPresenter.start();
    }

    /**
     * Appends the new rows and replaces the adapter, so the list is drawn from its start; after a
     * load-more the saved iPosition is used to scroll back near the user's place.
     */
    private void setupvideolistadapter(ArrayList<VideoListCls> addClsArrayList) {
        clsArrayList.addAll(addClsArrayList);
        playListVideoListAdapter = new PlayListVideoListAdapter(clsArrayList, this, true);
        playListVideoListAdapter.setOnItemClickListener(this);
        playListVideoListAdapter.setOnLoadMoreListener(this);
        revwVideoList.setAdapter(playListVideoListAdapter);
        if (bislLoadmore) {
            bislLoadmore = false;
            ensureVisibleList(iPosition);
        }
    }

    /**
     * Scrolls so that the row just after the saved position shows near the viewport. For position
     * 10 it first scrolls to 11; with first 0 and last 5 visible, 11 is at or past last, so it
     * then scrolls to 11 + 1 - 5 = 7. For position 30 the target is 30 - 13 + 1 = 18, and no first
     * scroll is made.
     */
    private void ensureVisibleList(int position) {
        if (revwVideoList != null) {
            int targetPosition = position;
            if (position > 26) {
                targetPosition = position - 13 + 1;
            } else {
                targetPosition = position + 1;
                layoutManagerList.scrollToPosition(targetPosition);
            }
            // The visibility check runs only for a target inside the adapter's item range, or when
            // there is no adapter.
            if (playListVideoListAdapter == null
                    || (targetPosition >= 0 && targetPosition < playListVideoListAdapter.getItemCount())) {
                int first = layoutManagerList.findFirstVisibleItemPosition();
                int last = layoutManagerList.findLastVisibleItemPosition();
                if (targetPosition < first) {
                    layoutManagerList.scrollToPosition(targetPosition);
                } else if (targetPosition >= last) {
                    layoutManagerList.scrollToPosition(targetPosition + 1 - (last - first));
                }
            }
        }
    }

    /**
     * Builds the request for one page of the playlist with null credentials; when offline it only
     * shows a network-error toast, and no callback follows.
     */
    private void servicecall(int pageNo) {
        PlayListVideoList playListVideoList = new PlayListVideoList();
        playListVideoList.setDBToken( null);
        playListVideoList.setDeviceId( null);
        playListVideoList.setPassword( null);
        playListVideoList.setUserName( null);

        PlayListVideoListSPEntity playListVideoListSPEntity = new PlayListVideoListSPEntity();
        playListVideoListSPEntity.setCategoryId(categoryId);
        playListVideoListSPEntity.setPageNo(Integer.toString(pageNo));
        playListVideoList.setSPParameters(playListVideoListSPEntity);

        if (utilities.isOnline()) {
            playListVideoListPresenter = new PlayListVideoListPresenter(playListVideoList ,this, uniqueRequestId);
            playListVideoListPresenter.start();
        }else {
            utilities.showNetworkErrorToast();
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

    @Override
    public void showplaylistshemaroo(PlayListVideoContainer playListVideoContainer) {
        if (playListVideoContainer.getResponse().getPlayListVideo() != null && playListVideoContainer.getResponse().getPlayListVideo().size() > 0) {
            setupvideolistadapter(playListVideoContainer.getResponse().getPlayListVideo());
        }

        if (playListVideoListPresenter != null)
            playListVideoListPresenter.stop();
    }

    @Override
    public void showError(String error) {
        utilities.showToast(getString(R.string.datanotava_error));
        // A page that failed to load is asked for again by the next load-more.
        if (bislLoadmore) {
            bislLoadmore = false;
            // Rolls back the increment made in onLoadMore, so with 2 pages, a failed page 2
            // returns the counter to 1.
            icurrentPCount--;
        }

    }

    @Override
    public Context getViewContext() {
        return null;
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Example: with 3 pages in total and page 1 shown, the counter becomes 2 and page 2 is
        // requested; once it reaches 3 no more requests are made.
        if (icurrentPCount < iTotalPCont) {
            // Offline no request is sent, so the page is neither advanced nor awaited.
            if (utilities.isOnline()) {
                bislLoadmore = true;
                icurrentPCount++;
            }
            // Saved before the request so ensureVisibleList can return near this row once the
            // adapter is rebuilt.
            iPosition = layoutManagerList.findFirstVisibleItemPosition();
            if (!bisLocalplayList) {
                servicecall(icurrentPCount);
            }
            Toast.makeText(MyPlayListVideoActivity.this, R.string.loadmore_video, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(View view, int position,Context mContext) {
        // You can now use data object and position of click to do other stuff with the row item clicked
        Intent intent = new Intent(MyPlayListVideoActivity.this,VideoDetailsActivity.class);
        // Every extra comes from clsArrayList at the clicked position, so the adapter's positions
        // must match that list.
        intent.putExtra("YOUTUBE_VIDEO_ID",clsArrayList.get(position).getYoutubeid());
        intent.putExtra("VIDEO_ID",clsArrayList.get(position).getId());
        intent.putExtra("CATEGORY_NAME",strCategoryName);
        intent.putExtra("VIDEO_THUMB_URL",clsArrayList.get(position).getImage());
        intent.putExtra("VIDEO_TITLE",clsArrayList.get(position).getSongtitle());
        startActivity(intent);
        AnalyticsHelper.getInstance(MyPlayListVideoActivity.this).TrackEvent("Playlist Videos Screen", "Playlist Videos View", clsArrayList.get(position).getSongtitle() + " - Item Click", null);
    }

    @Override
    public void onItemClick_Share_AddPlyList(int position, boolean isshare) {
        try {
            if(isshare) {
                VideoDetailsActivity.shareThisVideo(MyPlayListVideoActivity.this, clsArrayList.get(position).getSongtitle());
                AnalyticsHelper.getInstance(MyPlayListVideoActivity.this).TrackEvent("Playlist Videos Screen", "Playlist Videos View", "Share Button - Click", null);
            }else{
                if(clsArrayList.get(position) != null) {
                    // The row's fields are copied into a VideoInfoCls, which is passed to the
                    // dialog as a serializable argument.
                    VideoInfoCls videoInfoCls = new VideoInfoCls();
                    videoInfoCls.setId(clsArrayList.get(position).getId());
                    videoInfoCls.setName(clsArrayList.get(position).getSongtitle());
                    videoInfoCls.setPicturisedon(clsArrayList.get(position).getPicturisedOn());
                    videoInfoCls.setFilm(clsArrayList.get(position).getFilm());
                    videoInfoCls.setVideourl(clsArrayList.get(position).getVideourl());
                    videoInfoCls.setImage(clsArrayList.get(position).getImage());
                    videoInfoCls.setYoutubeid(clsArrayList.get(position).getYoutubeid());

                    AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VIDEO_INFO", videoInfoCls);
                    addToPlaylistDialog.setArguments(bundle);
                    addToPlaylistDialog.show(getSupportFragmentManager(), "AddToPlaylistDialog");
                }
                else{
                    utilities.showToast(getString(R.string.videoinfoerror));
                }
                AnalyticsHelper.getInstance(MyPlayListVideoActivity.this).TrackEvent("Playlist Videos Screen", "Playlist Videos View", "Add to Playlist Button - Click", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            rellayHomeswiperefresh.setEnabled(true);
        } else {
            rellayHomeswiperefresh.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added here and removed in onPause, so offsets are tracked only while the
        // activity is in the foreground.
        appBarLayout.addOnOffsetChangedListener(this);
        if(utilities.ifNightMode()){
            colParent.setBackgroundResource(R.color.black);
        }else{
            colParent.setBackgroundResource(R.color.off_white);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void showPageCountMyPlayList(PageCountMyPlayListContainer playListContainer) {
        // Only the first entry of the page-count list is read. If it carries an error message, the
        // error toast is shown; otherwise its count becomes iTotalPCont. A parse failure or an
        // empty list is caught, leaving the count unchanged.
        try {
            if((playListContainer.getResponse().getPlayListPageCount().get(0).getErrorMessage() != null) && !playListContainer.getResponse().getPlayListPageCount().get(0).getErrorMessage().equalsIgnoreCase("")) {
                showError("");
            }else {
                iTotalPCont = Integer.parseInt(playListContainer.getResponse().getPlayListPageCount().get(0).getPageCount().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(MyPlayListVideoActivity.this)
                .onStart(getResources().getString(R.string.GoogleAnalytics_Id),"Playlist Videos");
    }

    @Override
    public void onStop() {
        // Both presenters are stopped before super.onStop, whether or not their requests have
        // finished.
        if(playListVideoListPresenter != null)
            playListVideoListPresenter.stop();
        if(pageCountMyPlayListPresenter != null)
            pageCountMyPlayListPresenter.stop();
        AnalyticsHelper.getInstance(MyPlayListVideoActivity.this)
                .onStop("Playlist Videos");
        super.onStop();
    }
}
