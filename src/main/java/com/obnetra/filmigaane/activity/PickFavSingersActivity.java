/*
 * Lets the user choose up to five favourite artists from a list fetched by FavArtistsPresenter and
 * shown in a three-column grid, 15 at a time. The presenter calls back showFavArtists, which
 * starts ParseDataAsync. That task copies the next page into a fresh display list, sorts it and
 * installs a new adapter, restoring scroll position after a load-more. Each tap writes straight to
 * the favourites table through DatabaseHelper. Skip rewrites the table from the list in
 * allArtistsSelectedOld, and Done replaces it with the current selection. The highest artist id is
 * also kept in preferences, and a notification is posted when a larger one arrives.
 */
package com.obnetra.filmigaane.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.obnetra.entities.getresult.AllArtist;
import com.obnetra.entities.helper.AllArtistComparator;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.adapters.PickFavSingersAdapter;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.mvpviews.FavArtistsPreferenceView;
import com.obnetra.filmigaane.presenter.FavArtistsPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Serves as the view for FavArtistsPresenter, the click target for Skip and Done, and the
 * adapter's item-click and load-more listener. All paging and selection state therefore lives in
 * the fields below, shared by these callbacks and by ParseDataAsync.
 */
public class PickFavSingersActivity extends Activity implements View.OnClickListener, PickFavSingersAdapter.OnItemClickListener, OnLoadMoreListener, FavArtistsPreferenceView {

    private static final String TAG = "PickFavSingersActivity";
    // Variable declaration
    private final int iMaxArtistNum = 5;
    /**
     * The working selection. Each change to it is also written to the favourites table at once,
     * and its size drives the counter label and the five-artist cap.
     */
    private ArrayList<AllArtist> allArtistsSelected;
    /**
     * A second read of the stored favourites, taken only when opened from the nav drawer. Skip
     * inserts it back so that taps made on this screen are undone.
     */
    private ArrayList<AllArtist> allArtistsSelectedOld;
    /**
     * The full list delivered by the presenter; the grid shows only the pages copied out of it
     * into allArtistsDisplay.
     */
    private ArrayList<AllArtist> allArtists;
    private ArrayList<AllArtist> allArtistsDisplay;
    /**
     * First visible grid position, updated while scrolling and by onLoadMore, and passed to
     * ensureVisibleList once the adapter is rebuilt.
     */
    private int iPosition;
    /**
     * iListCount is the allArtists index of the next artist to copy, and iListCountMax is the
     * exclusive end of the next page. They start at 0 and 15, and pull-to-refresh resets them to
     * these values.
     */
    private int iListCountMax = 15;
    private int iListCount = 0;
    // Top layout
    private RelativeLayout rlTopParent;
    // UI controls
    private TextView tvTitle, tvSkip, tvDone, tvSelectCount;
    private RecyclerView rvChooselist;
    private SwipeRefreshLayout rellayHomeswiperefresh;
    // Database helper
    private DatabaseHelper databaseHelper;
    // Recycler adapter
    private PickFavSingersAdapter pickFavSingers_adapter;
    // Layout manager
    private GridLayoutManager layoutManager_Gride;
    //Utility class
    private Utilities utilities;
    private FavArtistsPresenter favArtistsPresenter;
    private boolean bIsFromNavDrawer = false;
    /**
     * Set by onLoadMore so the next adapter rebuild restores the scroll position; a first load or
     * a refresh leaves it false.
     */
    private boolean bislLoadmore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Create Utilities object
        utilities = new Utilities(this);
        Utilities.setActivityLanguage(this);
        setContentView(R.layout.activity_pickfavsinger);
        // Create database object
        databaseHelper = new DatabaseHelper(this);
        // Create display list
        allArtistsDisplay = new ArrayList<>();
        // The extra tells whether the screen came from the navigation drawer, which changes how
        // the selection starts and what Skip does.
        if (getIntent().getExtras() != null) {
            bIsFromNavDrawer = getIntent().getBooleanExtra(getString(R.string.bIsFromNavDrawer), false);
        }
        bindView();
        // Two separate reads give two lists, so edits to the working selection leave the copy Skip
        // restores from untouched.
        if (bIsFromNavDrawer) {
            allArtistsSelected = databaseHelper.getAllFavArtist();
            allArtistsSelectedOld = databaseHelper.getAllFavArtist();
        } else {
            allArtistsSelected = new ArrayList<>();
        }
        // The label is the count followed by the localized suffix; for example, two stored
        // favourites give "2" plus that string.
        tvSelectCount.setText(allArtistsSelected.size() + getString(R.string.selected));
        // Method to initialize recyclerview and adapter
        setupRecyclerView();

        // The list is requested only when online; offline, only the toast is shown and the
        // presenter stays null.
        if (utilities.isOnline()) {
            favArtistsPresenter = new FavArtistsPresenter(this, 124);
            favArtistsPresenter.start();
        } else {
            utilities.showNetworkErrorToast();
        }

        onscrolllistner();
        setTheme();
    }

    private void bindView() {
        rlTopParent = (RelativeLayout) findViewById(R.id.rl_top_parent);
        tvTitle = (TextView)findViewById(R.id.pickfavsinger_tv_title);
        tvSkip = (TextView)findViewById(R.id.pickfavsinger_tv_skip);
        tvDone = (TextView)findViewById(R.id.pickfavsinger_tv_done);
        tvSelectCount = (TextView)findViewById(R.id.pickfavsinger_tv_artselect);
        rvChooselist=(RecyclerView)findViewById(R.id.pickfavsinger__rclvwPickList);
        rellayHomeswiperefresh = (SwipeRefreshLayout) findViewById(R.id.home_swiperefreshlay);
        tvSkip.setOnClickListener(this);
        tvDone.setOnClickListener(this);
    }


    /**
     * Pull-to-refresh rebuilds the grid from the first page, and the scroll listener allows the
     * pull only while the top of the list is showing.
     */
    private void onscrolllistner() {
        rellayHomeswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (allArtistsDisplay != null) {
                    allArtistsDisplay.clear();
                }
                // the emptied list is the adapter's, so the grid is told
                if (pickFavSingers_adapter != null) {
                    pickFavSingers_adapter.notifyDataSetChanged();
                }
                // A new list and counters reset to the first page make the next load start again
                // at allArtists index 0.
                allArtistsDisplay = new ArrayList<>();
                iListCountMax = 15;
                iListCount = 0;
                addDataToDisplayArray();
                // The swipe spinner is hidden at once; the task's own progress dialog covers the
                // reload.
                rellayHomeswiperefresh.setRefreshing(false);
            }
        });

        rvChooselist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Set refresh false or true
                iPosition = layoutManager_Gride.findFirstVisibleItemPosition();
                // setup swipe to refresh
                if (iPosition != 0) {
                    // Any first visible position other than 0 means the top is scrolled away, so a
                    // downward drag scrolls the grid instead of starting a refresh.
                    rellayHomeswiperefresh.setEnabled(false);
                } else {
                    rellayHomeswiperefresh.setEnabled(true);
                }
            }

            // Repeats the same check when scrolling starts or settles, so the enabled state is
            // also correct once a fling stops.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Set refresh false or true
                iPosition = layoutManager_Gride.findFirstVisibleItemPosition();
                // setup swipe to refresh
                if (iPosition != 0) {
                    rellayHomeswiperefresh.setEnabled(false);
                } else {
                    rellayHomeswiperefresh.setEnabled(true);
                }
            }
        });
    }

    /**
     * Method to set recycler view
     */
    private void setupRecyclerView() {
        // Three items per row; the offsets in ensureVisibleList count items, not rows.
        layoutManager_Gride = new GridLayoutManager(this, 3);
        rvChooselist.setLayoutManager(layoutManager_Gride);
        rvChooselist.setHasFixedSize(true);
    }

    /**
     * Method to set theme
     */
    public void setTheme() {
        if (utilities.ifNightMode()) {
            if (rlTopParent != null) {
                rlTopParent.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        } else {
            if (rlTopParent != null) {
                rlTopParent.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                tvTitle.setTextColor(ContextCompat.getColor(this, R.color.gray_dark_text));
            }
        }
    }

    /**
     * Method to set recycler view adapter
     *
     * @param allArtists arrayList<AllArtist>
     */
    private void setUpPickFavAdapter(ArrayList<AllArtist> allArtists) {
        // Every page load builds a new adapter over the freshly copied list and registers this
        // activity for taps and load-more.
        pickFavSingers_adapter = new PickFavSingersAdapter(allArtists, this, databaseHelper);
        pickFavSingers_adapter.setOnItemClickListener(this);
        pickFavSingers_adapter.setOnLoadMoreListener(this);
        rvChooselist.setAdapter(pickFavSingers_adapter);
        // The saved position is restored only after a load-more, and the flag is cleared so a
        // later refresh does not scroll.
        if (bislLoadmore) {
            bislLoadmore = false;
            ensureVisibleList(iPosition);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skip clears the favourites table and refills it from allArtistsSelectedOld, since
            // each tap on this screen has already changed the table.
            case R.id.pickfavsinger_tv_skip:
                // If opened from nav drawer
                if (bIsFromNavDrawer) {
                    // Set result
                    setResult(124);
                    finish();
                    // Delete all records from database
                    databaseHelper.deleteAllFavouriteRecords();
                    // Insert again
                    databaseHelper.insertFavouriteList(allArtistsSelectedOld);
                } else {
                    // Delete all records from database
                    databaseHelper.deleteAllFavouriteRecords();
                    // Insert again
                    databaseHelper.insertFavouriteList(allArtistsSelectedOld);
                    // finish this
                    finish();
                    //open Main activity
                    Intent callMainAct = new Intent(this, MainActivity.class);
                    callMainAct.putExtra("IS_SELECTED_ARTIST", false);
                    startActivity(callMainAct);
                }
                AnalyticsHelper.getInstance(PickFavSingersActivity.this).TrackEvent("Manage Configure Screen", "Manage Configure View", "Skip Button - Click", null);
                break;
            case R.id.pickfavsinger_tv_done:
                // Done needs at least one selected artist; with none, it only shows the validation
                // toast and the screen stays open.
                if (allArtistsSelected.size() == 0) {
                    // Show user to select min artists
                    utilities.showToast(getString(R.string.validation_fav_artist));
                } else {
                    // Delete all records from database
                    databaseHelper.deleteAllFavouriteRecords();
                    // Insert favourite
                    databaseHelper.insertFavouriteList(allArtistsSelected);
                    // Finish activity
                    finish();
                    //Save indecator in preference
                    utilities.saveInPreferences("PICK_ARTISTS", true);
                    // finish this
                    finish();
                    //open Main activity
                    Intent callMainAct = new Intent(this, MainActivity.class);
                    // Before this start, the table was cleared and refilled from the working
                    // selection, and PICK_ARTISTS was stored as true in preferences.
                    callMainAct.putExtra("IS_ADD_HOME_SCREEN", false);
                    startActivity(callMainAct);
                }
                AnalyticsHelper.getInstance(this).TrackEvent("Manage Configure Screen", "Manage Configure View", "Done Button - Click", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(final ImageView imgViewChk, int position, Context context) {
        // Get selected artist
        if (databaseHelper.isFav(allArtistsDisplay.get(position).getId())) {
            // Matches by id, then deletes the entry from both the table and the selection and
            // hides the checkmark.
            for (int iNoArt = 0; iNoArt < allArtistsSelected.size(); iNoArt++) {
                if (allArtistsSelected.get(iNoArt).getId().intValue() == allArtistsDisplay.get(position).getId().intValue()) {
                    // Remove from database
                    databaseHelper.deleteArtists(allArtistsSelected.get(iNoArt).getId());
                    // Remove from array
                    allArtistsSelected.remove(iNoArt);
                    // Hide image
                    imgViewChk.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // At most five artists: with five already chosen, a sixth tap shows a toast and
            // changes nothing.
            if (allArtistsSelected.size() < iMaxArtistNum) {
                // Add in selected artist array
                allArtistsSelected.add(allArtistsDisplay.get(position));
                // Insert in database
                databaseHelper.insertFavouriteArtist(allArtistsSelected.get(allArtistsSelected.size() - 1));
                // Show image
                imgViewChk.setVisibility(View.VISIBLE);
            } else {
                utilities.showToast(getString(R.string.validation_num_of_artists));
            }
        }
        tvSelectCount.setText(allArtistsSelected.size() + getString(R.string.selected));
        AnalyticsHelper.getInstance(PickFavSingersActivity.this).TrackEvent("Manage Configure Screen", "Manage Configure View", "Artist Thumb - Item Click", null);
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
    public void showFavArtists(ArrayList<AllArtist> allArtists) {
        // The highest artist id saved on an earlier load, where 0 means none was saved yet.
        int savedMaxId= utilities.getFromPreferences("MAX_ID", 0);
        this.allArtists = allArtists;
        ArrayList<Integer> integerID = new ArrayList();
        // An empty list is reported with the server error toast and nothing is shown.
        if (this.allArtists.size() > 0) {
            for (int i = 0; i < this.allArtists.size(); i++) {
                integerID.add(this.allArtists.get(i).getId());
            }
            // The first page load starts before the max id is worked out; the task reads
            // allArtists, which is already assigned above.
            addDataToDisplayArray();
            // Sorting ascending leaves the largest id last; for example, ids 12, 40 and 7 give 40.
            Collections.sort(integerID);
            int maxId = +integerID.get(integerID.size() - 1);
            // A notification is posted only when an earlier id was saved and the new maximum
            // exceeds it. A saved 40 with a max of 42 notifies, while a saved 0 does not; the new
            // maximum is stored either way.
            if (savedMaxId != 0){
                if (maxId > savedMaxId){
                    // A newer artist than the last saved one was added
                    generateNotification(this,"New artist added.");
                }
            }
            utilities.saveInPreferences("MAX_ID",maxId);


        } else {
            utilities.showToast(getResources().getString(R.string.server_error));
        }
    }

    /**
     * Every page load, whether the first, a load-more or a refresh, runs through a new
     * ParseDataAsync.
     */
    private void addDataToDisplayArray() {
        new ParseDataAsync().execute("");
    }

    @Override
    public void showError(String error) {
        utilities.hideProgressDialog();
        utilities.showToast(getResources().getString(R.string.server_error));
    }

    @Override
    public Context getViewContext() {
        return null;
    }

    /**
     * Posts a notification built from a custom layout, with this screen's icon and message, that
     * reopens this screen when tapped.
     */
    public static void generateNotification(Context context, String message) {
        int icon = R.drawable.ic_noti_new;
        long when = System.currentTimeMillis();
        // The current time cut to int serves as both the notification id and the PendingIntent
        // request code. Each call therefore posts a separate notification with its own intent
        // rather than replacing the last one.
        int notificationId = (int) when;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification(icon, message, when);

        Intent notificationIntent = new Intent(context, PickFavSingersActivity.class);
        // Bring an existing instance to the front
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT |
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        notificationIntent.putExtra("fromNotification", true);
        notificationIntent.putExtra("noti_msg", message);
        PendingIntent intent =
                PendingIntent.getActivity(context, notificationId, notificationIntent, 0);

        RemoteViews contentView = new RemoteViews(context.getApplicationContext().getPackageName(), R.layout.custom_notification);
        contentView.setImageViewResource(R.id.notification_image, R.drawable.ic_noti_new);
        contentView.setTextViewText(R.id.notification_text, message);

        notification.contentView = contentView;
        notification.contentIntent = intent;
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notificationId, notification);
    }


    @Override
    protected void onStop() {
        // Wrap up session for Google analytics
        AnalyticsHelper.getInstance(this).onStop("Manage Configure");
        // The presenter exists only if the device was online in onCreate, hence the null check.
        if (favArtistsPresenter != null) {
            favArtistsPresenter.stop();
        }
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // start session for Google analytics
        AnalyticsHelper.getInstance(this).onStart(PickFavSingersActivity.this.getResources().getString(R.string.GoogleAnalytics_Id),"Manage Configure");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Method to set theme
        setTheme();
        // On return to the screen, the theme is reapplied and the current adapter gets the text
        // size and night-mode setting so the tiles redraw with them.
        PickFavSingersAdapter pickFavSingersAdapter = (PickFavSingersAdapter) rvChooselist.getAdapter();
        if (pickFavSingersAdapter != null) {
            pickFavSingersAdapter.notifyDataSetChanged(utilities.getTextSize(), utilities.ifNightMode());
        }
    }

    /**
     * Scrolls toward the item just after the given position, or one 12 items back when far down,
     * to restore the user's place after the adapter is rebuilt.
     */
    private void ensureVisibleList(int position) {
        if (rvChooselist != null) {
            int posfirst;
            // Past position 26 the target is position minus 12, so 30 gives 18. Otherwise it is
            // the next item, so 4 gives 5, and that item is also scrolled to at once.
            if (position > 26) {
                posfirst = position - 13;
                posfirst = posfirst + 1;
            } else {
                posfirst = position + 1;
                layoutManager_Gride.scrollToPosition(posfirst);
            }
            // Only a target inside the adapter's range is acted on, and a target already inside
            // the visible window causes no scroll.
            if (pickFavSingers_adapter == null || (posfirst >= 0 && posfirst < pickFavSingers_adapter.getItemCount())) {
                final int firstItem = layoutManager_Gride.findFirstVisibleItemPosition();
                final int lastItem = layoutManager_Gride.findLastVisibleItemPosition();
                if (posfirst < firstItem) {
                    layoutManager_Gride.scrollToPosition(posfirst);
                } else if (posfirst >= lastItem) {
                    // Scrolls so the target sits near the bottom. With first = 0, last = 8 and
                    // target 10: visibleSpan = 8, the target becomes 11, and the top becomes 3.
                    int visibleSpan = (lastItem - firstItem);
                    posfirst = posfirst + 1;
                    int topItem = posfirst - visibleSpan;
                    layoutManager_Gride.scrollToPosition(topItem);
                }
            }
        }
    }

    @Override
    public void onLoadMore(int iPage) {
        // The flag and the position saved here are used by setUpPickFavAdapter once the task
        // finishes.
        bislLoadmore = true;
        // Remember first visible position to restore after reload
        iPosition = layoutManager_Gride.findFirstVisibleItemPosition();
        addDataToDisplayArray();
    }

    /**
     * Copies the next page of allArtists into the display list off the main thread. Back on the
     * main thread it sorts the list and installs a new adapter, with a progress dialog shown in
     * between.
     */
    class ParseDataAsync extends AsyncTask<String, Void, Void> {
        boolean isnewversion = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            utilities.showProgressDialog();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            utilities.hideProgressDialog();
            // The whole display list is sorted after every page, so a new page is merged into
            // order rather than added at the bottom.
            Collections.sort(allArtistsDisplay, new AllArtistComparator());
            setUpPickFavAdapter(allArtistsDisplay);
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // The page is added to a copy: the list on screen belongs to the adapter, and
                // onPostExecute hands the copy to a new one.
                allArtistsDisplay = new ArrayList<>(allArtistsDisplay);
                // Once 60 artists are shown, the next load starts a new list; the fifth load, for
                // example, holds only items 60 to 74.
                if (allArtistsDisplay.size() >= 60) {
                    allArtistsDisplay.clear();
                    allArtistsDisplay = new ArrayList<>();
                }
                // Pages of 15 are copied from allArtists starting at iListCount; the last page
                // takes what is left. With 24 artists: 0–14, then 15–23; later loads add nothing.
                for (int i = iListCount; i < iListCountMax; i++) {
                    allArtistsDisplay.add(allArtists.get(iListCount));
                    iListCount++;
                }
                iListCountMax = Math.min(iListCount + 15, allArtists.size());
                Log.e("Arraylist size = ", "" + allArtistsDisplay.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
