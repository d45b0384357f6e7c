/*
 * Shows a video list for one category, picked by the "CATEGORY_VALUE" extra: 1 requests the artist
 * list and 2 requests the song-of-the-day list, each through its presenter. Results come back
 * through the view callbacks. These append the videos to clsArrayList, rebuild the adapter,
 * replace that list's rows in the widget database and broadcast a widget update. A separate
 * page-count request sets iTotalPCont, and onLoadMore checks it before it raises icurrentPCount
 * and sends the same request again. Scroll and app-bar offset callbacks switch swipe-to-refresh on
 * and off, and onStop stops each presenter that was created.
 */
package com.obnetra.filmigaane.activity;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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

import com.obnetra.entities.getresult.ArtistoftheWeekVideoListContainer;
import com.obnetra.entities.getresult.PageCountContainer;
import com.obnetra.entities.getresult.SongOfTheDayVideoListContainer;
import com.obnetra.entities.getresult.VideoInfoCls;
import com.obnetra.entities.getresult.VideoListCls;
import com.obnetra.entities.post.ArtistoftheWeekVideoListPost;
import com.obnetra.entities.post.ArtistoftheWeekVideoListSPEntity;
import com.obnetra.entities.post.PageCount;
import com.obnetra.entities.post.PageCountSpEntity;
import com.obnetra.entities.post.SongoftheDayVideoListPost;
import com.obnetra.entities.post.SongoftheDayVideoListSPEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.adapters.PlayListVideoListAdapter;
import com.obnetra.filmigaane.appwidget.MyWidgetProvider;
import com.obnetra.filmigaane.appwidget.WidgetKeys;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.fragment.AddToPlaylistDialog;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.mvpviews.ArtistSongOfMonthWeekDayPreferenceView;
import com.obnetra.filmigaane.mvpviews.PageCountPreferenceView;
import com.obnetra.filmigaane.presenter.ArtistoftheWeekVideoListPresenter;
import com.obnetra.filmigaane.presenter.PageCountPresenter;
import com.obnetra.filmigaane.presenter.SongOfTheDayVideoListPresenter;
import com.obnetra.filmigaane.utilities.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ArtistSongOfMonthWeekDayActivity extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener, PlayListVideoListAdapter.OnItemClickListenerVideoList, OnLoadMoreListener, ArtistSongOfMonthWeekDayPreferenceView, PageCountPreferenceView {

    /**
     * Holds every page received so far, appended in setupvideolistadapter; the adapter is built on
     * this list, so click positions index straight into it.
     */
    private ArrayList<VideoListCls> clsArrayList = new ArrayList<>();
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private GridLayoutManager layoutManagerList;
    private RecyclerView revwVideoList;
    private String categoryName;
    private String categoryId;
    private PlayListVideoListAdapter playListVideoListAdapter;
    private SwipeRefreshLayout rellayHomeswiperefresh;
    private PageCountPresenter pageCountPresenter;
    private Utilities utilities;
    /**
     * Position of the first visible row. onLoadMore saves it and ensureVisibleList scrolls back to
     * it after the new page arrives.
     */
    private int iPosition = 0;
    /**
     * Page number sent as PageNo in the artist request; it starts at 1 and is reset to 1 on
     * refresh.
     */
    private int icurrentPCount = 1;
    /**
     * Starts at 1, so onLoadMore does nothing until showPageCount stores a larger total.
     */
    private int iTotalPCont = 1;
    private boolean bisLocalplayList = false;
    /**
     * Passed to each list presenter with its request; the page-count presenter gets
     * uniqueRequestIdP instead.
     */
    private int uniqueRequestId = 10;
    private int uniqueRequestIdP = 11;
    /**
     * The initializer is overwritten in onCreate, where a missing extra gives 0, and InitialCall
     * then sends no request.
     */
    private int idisplayValue=2;
    private String categoryImageUrl="  ";
    private ImageView iv_Headerimage;
    /**
     * Set by onLoadMore and cleared by the next setupvideolistadapter, so only a load-more result
     * restores the scroll position.
     */
    private boolean bislLoadmore = false;
    private SongOfTheDayVideoListPresenter songOfTheDayVideoListPresenter;
    private ArtistoftheWeekVideoListPresenter artistoftheWeekVideoListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.setActivityLanguage(this);
        setContentView(R.layout.activity_artist_song_list);
        utilities = new Utilities(this);

        // The launching intent must carry extras; a null bundle makes the getString calls below
        // throw.
        Bundle args = getIntent().getExtras();
        categoryName = args.getString("CATEGORY_NAME");
        idisplayValue = args.getInt("CATEGORY_VALUE",0);
        categoryId = args.getString("CATEGORY_ID");
        categoryImageUrl = args.getString("CATEGORY_IMAGEURL");

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        // Order matters: BindToolbar assigns iv_Headerimage before setheaderimage uses it, and the
        // list and refresh views must exist before onscrolllistner attaches listeners to them.
        BindToolbar();
        bindRecyclerview();
        bindrefreshview();
        onscrolllistner();
        setheaderimage();
        InitialCall();
        // The page count is requested alongside the first page, so load-more stays off until its
        // answer arrives.
        pageCount();
    }

    private void setheaderimage() {
        if (categoryImageUrl != null && !categoryImageUrl.equals("")){
            // Spaces are encoded for the image request, e.g. "a b.jpg" becomes "a%20b.jpg"; a null
            // or empty URL skips loading entirely.
            categoryImageUrl = categoryImageUrl.replaceAll(" ","%20");
            Picasso.with(this).load(categoryImageUrl)
                    .into(iv_Headerimage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            utilities.doAnim(iv_Headerimage);
                        }

                        // On a failed load the header keeps whatever the layout shows, and no
                        // animation runs.
                        @Override
                        public void onError() {
                        }
                    });
        }
    }

    private void InitialCall() {

        // Runs on first load, on refresh and on each load-more. Any value other than 1 or 2 sends
        // nothing, so the list stays empty.
        switch (idisplayValue) {
            case 1:     //artist of month
                servicecallartistofthemonth();
                break;
            case 2:     //songs of the day
                servicecallsongoftheday();
                break;
            default:
                break;
        }

    }

    private void servicecallartistofthemonth() {

        ArtistoftheWeekVideoListPost artistoftheWeekVideoListPost = new ArtistoftheWeekVideoListPost();
        // Credentials are left null for this request; only the category and page parameters are
        // filled.
        artistoftheWeekVideoListPost.setDBToken(null);
        artistoftheWeekVideoListPost.setDeviceId(null);
        artistoftheWeekVideoListPost.setPassword(null);
        artistoftheWeekVideoListPost.setUserName(null);
        ArtistoftheWeekVideoListSPEntity artistoftheWeekVideoListSPEntity = new ArtistoftheWeekVideoListSPEntity();
        artistoftheWeekVideoListSPEntity.setCategoryId(categoryId);
        // The page is sent as text, e.g. icurrentPCount 3 becomes "3".
        artistoftheWeekVideoListSPEntity.setPageNo(Integer.toString(icurrentPCount));
        artistoftheWeekVideoListPost.setSPParameters(artistoftheWeekVideoListSPEntity);

        if (utilities.isOnline()) {
            artistoftheWeekVideoListPresenter = new ArtistoftheWeekVideoListPresenter(artistoftheWeekVideoListPost, this, uniqueRequestId);
            artistoftheWeekVideoListPresenter.start();
        }else{
            utilities.showNetworkErrorToast();
        }
    }

    private void servicecallsongoftheday() {

        SongoftheDayVideoListPost songoftheDayVideoListPost = new SongoftheDayVideoListPost();
        songoftheDayVideoListPost.setDBToken(null);
        songoftheDayVideoListPost.setDeviceId(null);
        songoftheDayVideoListPost.setPassword(null);
        songoftheDayVideoListPost.setUserName(null);
        SongoftheDayVideoListSPEntity songoftheDayVideoListSPEntity = new SongoftheDayVideoListSPEntity();
        // Only the category id is sent here; icurrentPCount is not part of this request.
        songoftheDayVideoListSPEntity.setCategoryId(categoryId);
        songoftheDayVideoListPost.setSPParameters(songoftheDayVideoListSPEntity);

        if (utilities.isOnline()) {
            songOfTheDayVideoListPresenter = new SongOfTheDayVideoListPresenter(songoftheDayVideoListPost, this, uniqueRequestId);
            songOfTheDayVideoListPresenter.start();
        }else{
            utilities.showNetworkErrorToast();
        }

    }

    private void BindToolbar() {

        toolbar = (Toolbar) findViewById(R.id.anim_toolbar);
        setSupportActionBar(toolbar);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // The collapsing title is set to a single space and the category name goes into
        // tv_category_title instead.
        collapsingToolbar.setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView tv_category_title = (TextView) findViewById(R.id.tv_category_title);
        if (categoryName != null) {
            tv_category_title.setText(categoryName);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArtistSongOfMonthWeekDayActivity.this.onBackPressed();
            }
        });
        iv_Headerimage=(ImageView)findViewById(R.id.header);

    }

    private void bindRecyclerview() {
        revwVideoList = (RecyclerView) findViewById(R.id.videolist__rclvw);
        // A span count of 1 makes the grid a single-column list.
        layoutManagerList = new GridLayoutManager(this, 1);
        revwVideoList.setLayoutManager(layoutManagerList);
        revwVideoList.setHasFixedSize(true);
        // Nested scrolling is switched off both on the view and through ViewCompat.
        revwVideoList.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(revwVideoList, false);

    }

    private void bindrefreshview() {
        rellayHomeswiperefresh = (SwipeRefreshLayout) findViewById(R.id.home_swiperefreshlay);

    }

    private void onscrolllistner() {

        rellayHomeswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1. The spinner is hidden right away rather than when
                // the data arrives. The emptied list is the adapter's, so the rows go with it.
                if (clsArrayList != null) {
                    clsArrayList.clear();
                }
                if (playListVideoListAdapter != null) {
                    playListVideoListAdapter.notifyDataSetChanged();
                }
                clsArrayList = new ArrayList<>();
                iPosition = 0;
                icurrentPCount = 1;
                InitialCall();
                // The spinner is hidden as soon as the request has been issued.
                rellayHomeswiperefresh.setRefreshing(false);

            }
        });

        revwVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the first fully visible row is row 0, the app bar expands and refresh is
                // allowed; any other row collapses the bar and blocks refresh, so a pull mid-list
                // scrolls the list instead.
                iPosition = layoutManagerList.findFirstCompletelyVisibleItemPosition();
                if (iPosition != 0) {
                    rellayHomeswiperefresh.setEnabled(false);
                    appBarLayout.setExpanded(false, true);
                } else {
                    appBarLayout.setExpanded(true, true);
                    rellayHomeswiperefresh.setEnabled(true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Uses the first partly visible row, so refresh stays off while row 0 is even
                // slightly scrolled away.
                iPosition = layoutManagerList.findFirstVisibleItemPosition();
                if (iPosition != 0) {
                    rellayHomeswiperefresh.setEnabled(false);
                } else {
                    rellayHomeswiperefresh.setEnabled(true);
                }

            }
        });

    }

    /**
     * Unlike the list requests, this is sent without an isOnline check; the result lands in
     * showPageCount.
     */
    private void pageCount() {
        PageCount sp = new PageCount();
        sp.setDBToken(null);
        sp.setDeviceId(null);
        sp.setPassword(null);
        sp.setUserName(null);
        PageCountSpEntity spEntity = new PageCountSpEntity();
        spEntity.setCategoryId(categoryId);
        sp.setSPParameters(spEntity);
        pageCountPresenter = new PageCountPresenter(sp, this, uniqueRequestIdP);
        pageCountPresenter.start();
    }

    private void ensureVisibleList(final int position) {
        if (revwVideoList == null) {
            return;
        }
        int iLoadmorePostion = 0;
        // Worked example for a far position: 30 gives 30 - 13 + 1 = 18 with no scroll yet. A near
        // position such as 10 gives 11 and scrolls there at once.
        if (position > 26) {
            iLoadmorePostion = position - 13 + 1;
        } else {
            iLoadmorePostion = position + 1;
            layoutManagerList.scrollToPosition(iLoadmorePostion);
        }
        // Targets outside the adapter's range stop here; with no adapter, the check is skipped.
        if (playListVideoListAdapter != null && (iLoadmorePostion < 0 || iLoadmorePostion >= playListVideoListAdapter.getItemCount())) {
            return;
        }
        int firstVisiblePosition = layoutManagerList.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManagerList.findLastCompletelyVisibleItemPosition();
        // A target above the visible rows is scrolled to directly. Below them, the scroll is
        // offset by the visible span: first 10, last 15 and target 18 give 5 and a scroll to 14.
        if (iLoadmorePostion < firstVisiblePosition) {
            layoutManagerList.scrollToPosition(iLoadmorePostion);
        } else if (iLoadmorePostion >= lastVisiblePosition) {
            int topOffset = lastVisiblePosition - firstVisiblePosition;
            layoutManagerList.scrollToPosition(iLoadmorePostion - topOffset + 1);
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
    public void showArtistOfMonthWeekData(final ArtistoftheWeekVideoListContainer artistoftheWeekVideoListContainer) {
        // Only a non-empty list is shown and stored; a null or empty response leaves the screen
        // and widget data unchanged.
        if (artistoftheWeekVideoListContainer.getResponse().getArtistoftheweekVideo() != null && artistoftheWeekVideoListContainer.getResponse().getArtistoftheweekVideo().size() > 0) {
            ArrayList<VideoListCls> artistoftheweekVideoList = artistoftheWeekVideoListContainer.getResponse().getArtistoftheweekVideo();
            setupvideolistadapter(artistoftheweekVideoList);

            if (artistoftheweekVideoList != null) {

                DatabaseHelper db = new DatabaseHelper(ArtistSongOfMonthWeekDayActivity.this);
                // The stored widget rows under key 2 are replaced by this list.
                db.deleteWidgetVideos(2);
                db.insertVideoList(artistoftheweekVideoList, 2);

                utilities.setWidgetEnabled(true,ArtistSongOfMonthWeekDayActivity.this);

                // The widget's previous, current and next slots are reset to 0, 1 and 2 for this
                // list.
                utilities.saveInPreferences("PREV_POSITION", 0);
                utilities.saveInPreferences("CURRENT_POSITION", 1);
                utilities.saveInPreferences("NEXT_POSITION", 2);

                // Explicit update broadcast to MyWidgetProvider for the single id in WidgetKeys,
                // so the widget reloads from the database.
                Intent intent = new Intent(ArtistSongOfMonthWeekDayActivity.this, MyWidgetProvider.class);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

                int[] ids = {WidgetKeys.WIDGET_ID};
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(intent);
            }

        }
        // The presenter is stopped after every response, whether or not it had data.
        if (artistoftheWeekVideoListPresenter != null)
            artistoftheWeekVideoListPresenter.stop();
    }

    @Override
    public void showSongOfTheDayData(final SongOfTheDayVideoListContainer songOfTheDayVideoListContainer) {
        if (songOfTheDayVideoListContainer.getResponse().getSongOfTheDayVideo() != null && songOfTheDayVideoListContainer.getResponse().getSongOfTheDayVideo().size() > 0) {
            ArrayList<VideoListCls> songOfTheDayVideoList = songOfTheDayVideoListContainer.getResponse().getSongOfTheDayVideo();
            setupvideolistadapter(songOfTheDayVideoList);
            if (songOfTheDayVideoList != null) {
                DatabaseHelper db = new DatabaseHelper(ArtistSongOfMonthWeekDayActivity.this);
                // Same flow as the artist callback, but under widget key 1 and with all three
                // widget positions set to 0.
                db.deleteWidgetVideos(1);
                db.insertVideoList(songOfTheDayVideoList, 1);
                utilities.setWidgetEnabled(true,ArtistSongOfMonthWeekDayActivity.this);
                utilities.saveInPreferences("NEXT_POSITION", 0);
                utilities.saveInPreferences("PREV_POSITION", 0);
                utilities.saveInPreferences("CURRENT_POSITION", 0);

                Intent intent = new Intent(ArtistSongOfMonthWeekDayActivity.this, MyWidgetProvider.class);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

                int[] ids = {WidgetKeys.WIDGET_ID};
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(intent);

            }

        }
        if (songOfTheDayVideoListPresenter != null)
            songOfTheDayVideoListPresenter.stop();


    }

    @Override
    public void showError(String error) {
        // The incoming message is ignored; every error shows the same fixed string.
        utilities.showToast(getString(R.string.datanotava_error));
    }

    @Override
    public Context getViewContext() {
        return null;
    }

    @Override
    public void showPageCount(final PageCountContainer pageCountContainer) {

        try {
            // Reads only the first page-count entry. A non-empty error message shows the error
            // toast and leaves iTotalPCont as it was.
            if (pageCountContainer.getResponse().getPagecount().get(0).getErrorMessage() != null && !pageCountContainer.getResponse().getPagecount().get(0).getErrorMessage().equalsIgnoreCase("")) {
                showError("");
            } else {
                // E.g. a page count of "5" sets iTotalPCont to 5. An empty list, a null field or
                // non-numeric text throws and is caught below, and the total does not change.
                iTotalPCont = Integer.parseInt(pageCountContainer.getResponse().getPagecount().get(0).getPageCount().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMore(int position) {
        // E.g. current 1 and total 3: the count becomes 2 and page 2 is requested. Once current
        // reaches the total, further calls do nothing.
        if (icurrentPCount < iTotalPCont) {
            bislLoadmore = true;
            // offline no request is sent, so the page stays to load
            if (utilities.isOnline())
                icurrentPCount++;
            // Saved before the request so setupvideolistadapter can scroll back here once the next
            // page arrives.
            iPosition = layoutManagerList.findFirstVisibleItemPosition();
            InitialCall();
            // The toast shows on each accepted load-more, online or not.
            Toast.makeText(this, R.string.loadmore_video, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onStop() {
        if (artistoftheWeekVideoListPresenter != null)
            artistoftheWeekVideoListPresenter.stop();
        if (songOfTheDayVideoListPresenter != null)
            songOfTheDayVideoListPresenter.stop();
        if(pageCountPresenter !=null){
            pageCountPresenter.stop();
        }
        // Closes the analytics screen session opened in onStart under the same name.
        AnalyticsHelper.getInstance(this).onStop(categoryName+" Video List View");
        super.onStop();
    }

    private void setupvideolistadapter(ArrayList<VideoListCls> pageVideoList) {
        // New rows are appended to the existing list, and a new adapter is built over the whole
        // list and attached in place of the old one.
        clsArrayList.addAll(pageVideoList);
        playListVideoListAdapter = new PlayListVideoListAdapter(clsArrayList, this, true);
        playListVideoListAdapter.setOnItemClickListener(this);
        playListVideoListAdapter.setOnLoadMoreListener(this);
        revwVideoList.setAdapter(playListVideoListAdapter);

        if (bislLoadmore) {
            bislLoadmore = false;
            ensureVisibleList(iPosition);
        }

    }

    @Override
    public void onItemClick(View view, int position, Context context) {
        Intent intvideodetails = new Intent(ArtistSongOfMonthWeekDayActivity.this, VideoDetailsActivity.class);
        // The position indexes clsArrayList, which is the same list the adapter shows.
        intvideodetails.putExtra("YOUTUBE_VIDEO_ID", clsArrayList.get(position).getYoutubeid());
        intvideodetails.putExtra("VIDEO_ID", clsArrayList.get(position).getId());
        intvideodetails.putExtra("CATEGORY_NAME", categoryName);
        intvideodetails.putExtra("VIDEO_THUMB_URL", clsArrayList.get(position).getImage());
        intvideodetails.putExtra("VIDEO_TITLE", clsArrayList.get(position).getSongtitle());
        startActivity(intvideodetails);

        // The event label has no space before "Video List View", unlike the share event and the
        // analytics screen name.
        AnalyticsHelper.getInstance(context).TrackEvent(categoryName,categoryName+"Video List View ",clsArrayList.get(position).getSongtitle()+" - Click",null);

    }

    @Override
    public void onItemClick_Share_AddPlyList(int position, boolean isShare) {

        try {
            if (isShare) {

                // The share path reads only the title. The playlist path below copies each row
                // field into a serializable VideoInfoCls for the dialog.
                VideoDetailsActivity.shareThisVideo(this, clsArrayList.get(position).getSongtitle());

                AnalyticsHelper.getInstance(this).TrackEvent(categoryName,categoryName+" Video List View",clsArrayList.get(position).getSongtitle()+" - Share",null);


            } else if (clsArrayList.get(position) != null) {
                VideoInfoCls info = new VideoInfoCls();
                info.setId(clsArrayList.get(position).getId());
                info.setName(clsArrayList.get(position).getSongtitle());
                info.setPicturisedon(clsArrayList.get(position).getPicturisedOn());
                info.setFilm(clsArrayList.get(position).getFilm());
                info.setVideourl(clsArrayList.get(position).getVideourl());
                info.setImage(clsArrayList.get(position).getImage());
                info.setYoutubeid(clsArrayList.get(position).getYoutubeid());

                AddToPlaylistDialog addToPlaystDialog = new AddToPlaylistDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("VIDEO_INFO", info);
                addToPlaystDialog.setArguments(bundle);
                addToPlaystDialog.show(getSupportFragmentManager(), "AddToPlaylistDialog");

                AnalyticsHelper.getInstance(this).TrackEvent(categoryName,"Add to Playlist Option",clsArrayList.get(position).getSongtitle()+" - Click",null);

            } else {
                utilities.showToast(getString(R.string.videoinfoerror));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the app bar is fully expanded; only then is pull-to-refresh
        // allowed.
        if (verticalOffset == 0) {
            rellayHomeswiperefresh.setEnabled(true);

        } else {
            rellayHomeswiperefresh.setEnabled(false);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while visible and removed in onPause, so offset changes are handled only
        // between resume and pause.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the analytics screen session with the tracking id from resources and the
        // category-based screen name.
        AnalyticsHelper.getInstance(this).onStart(getResources().getString(R.string.GoogleAnalytics_Id),categoryName+" Video List View");
    }
}
