/*
 * Shows a one-column list of playlists, taken either from the local DatabaseHelper as names only
 * or from the server page by page. For the server, two presenters call back into this fragment:
 * one gives the total page count and the other gives each page's playlists. Every page is appended
 * to listClsArrayList, and a new adapter is built over the whole list each time. Load-more moves
 * the page counter up to the total and restores the scroll position once the new adapter is set.
 * Pull-to-refresh starts again from page one, and tapping a row opens MyPlayListVideoActivity.
 */
package com.obnetra.filmigaane.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obnetra.entities.getresult.MyPlayListObnetraCls;
import com.obnetra.entities.getresult.MyPlayListObnetraContainer;
import com.obnetra.entities.getresult.PageCountContainer;
import com.obnetra.entities.post.MyPlayListSPEntity;
import com.obnetra.entities.post.MyPlayListObnetra;
import com.obnetra.entities.post.PageCount;
import com.obnetra.entities.post.PageCountSpEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.MyPlayListVideoActivity;
import com.obnetra.filmigaane.adapters.MyPlayListAdapter;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.listener.TabShowListener;
import com.obnetra.filmigaane.mvpviews.MyPlayLstMshemarooPreferenceView;
import com.obnetra.filmigaane.mvpviews.PageCountPreferenceView;
import com.obnetra.filmigaane.presenter.MyPlayLstMshemarooPresenter;
import com.obnetra.filmigaane.presenter.PageCountPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;

public class MyPlayList_AllFragment extends Fragment implements MyPlayListAdapter.OnItemClickListenerVideoList,
        OnLoadMoreListener, MyPlayLstMshemarooPreferenceView, PageCountPreferenceView {

    private static final String TAG = MyPlayList_AllFragment.class.getSimpleName();

    private RecyclerView recyclerView;
    /**
     * Adapter position of the first visible row; load-more records it so ensureVisibleList can
     * scroll back after the adapter is replaced.
     */
    private int iPosition = 0;
    private TabShowListener tabShowListener;
    /**
     * Holds every page loaded so far, because setupvideolistadapter appends to it rather than
     * replacing it.
     */
    private ArrayList<MyPlayListObnetraCls> listClsArrayList = new ArrayList<>();
    private MyPlayListAdapter myPlayListAdapter;
    private MyPlayLstMshemarooPresenter playLstMshemarooPresenter;
    private GridLayoutManager layoutManagerList;

    private Utilities utilities;
    /**
     * Last page requested (1-based) and total pages reported by the server; load-more runs only
     * while the first is below the second.
     */
    private int icurrentPCount = 1;
    private int iTotalPCont = 1;
    private String categoryId = "";

    private SwipeRefreshLayout rellayHomeswiperefresh;
    private boolean bislocalPlaylist = false;
    /**
     * Set by onLoadMore and cleared by the next setupvideolistadapter, so the scroll restore
     * happens once per load-more.
     */
    private boolean bislLoadmore = false;

    private int uniqueRequestId = 983, uniqueRequestIdP = 984;
    private PageCountPresenter pageCountPresenter;
    private RelativeLayout rlTopParent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The arguments bundle must be set with CATEGORY_ID and LOCAL_PLAYLIST, or getString
        // throws on a null bundle.
        View rootView = inflater.inflate(R.layout.fragment_my_playlist, null);
        utilities = new Utilities(getActivity());
        Bundle bundle = getArguments();
        categoryId = bundle.getString("CATEGORY_ID");
        bislocalPlaylist = bundle.getBoolean("LOCAL_PLAYLIST");
        listClsArrayList = new ArrayList<>();
        // Order matters: onscrolllistner uses the views found by the two bind calls, and setTheme
        // uses rlTopParent.
        bindRecyclerview(rootView);
        bindrefreshview(rootView);
        onscrolllistner();

        if (bislocalPlaylist) {
            getmyplaylistDB();
        } else {
            // Both requests start together, so iTotalPCont stays 1 until the page count arrives
            // and load-more does nothing before then.
            pageCount();
            servicecall(icurrentPCount);
        }
        setTheme();
        return rootView;
    }

    private void setTheme() {
        if (utilities.ifNightMode()) {
            rlTopParent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black));
        } else {
            rlTopParent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.off_white));
        }
    }


    /**
     * Local entries carry only a title, so id and image passed on click are whatever
     * MyPlayListObnetraCls leaves unset.
     */
    private void getmyplaylistDB() {
        ArrayList<MyPlayListObnetraCls> listarray = new ArrayList<>();
        ArrayList<String> playlistNameArray = new DatabaseHelper(getActivity()).getAllPlaylists();

        for (int i = 0; i < playlistNameArray.size(); i++) {
            MyPlayListObnetraCls listObnetraCls = new MyPlayListObnetraCls();
            listObnetraCls.setListtitle(playlistNameArray.get(i));
            listarray.add(listObnetraCls);
        }
        // Passes false so the adapter treats these rows as local rather than server data.
        setupvideolistadapter(listarray, false);
    }

    private void bindRecyclerview(View rootView) {
        rlTopParent = (RelativeLayout) rootView.findViewById(R.id.rl_top_parent);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.home__rclvw);
        layoutManagerList = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManagerList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setHasFixedSize(true);
    }

    private void bindrefreshview(View rootView) {
        rellayHomeswiperefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.home_swiperefreshlay);
    }

    private void onscrolllistner() {
        rellayHomeswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Local playlists are not reloaded; the spinner is only dismissed.
                if (!bislocalPlaylist) {
                    if (listClsArrayList != null) {
                        listClsArrayList.clear();
                    }
                    // the emptied list is the adapter's, so the rows go with it
                    if (myPlayListAdapter != null) {
                        myPlayListAdapter.notifyDataSetChanged();
                    }
                    // After this the adapter still holds the old, emptied list, and the next
                    // server response builds a new adapter over this new one.
                    listClsArrayList = new ArrayList<>();
                    iPosition = 0;
                    icurrentPCount = 1;
                    servicecall(icurrentPCount);
                }
                rellayHomeswiperefresh.setRefreshing(false);

            }

        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Swipe-to-refresh is allowed only while row 0 is fully visible; any other value,
                // including RecyclerView.NO_POSITION (-1) when no row is fully shown, turns it off
                // so a drag mid-list scrolls instead of refreshing.
                iPosition = layoutManagerList.findFirstCompletelyVisibleItemPosition();
                if (iPosition != 0) {

                    rellayHomeswiperefresh.setEnabled(false);
                } else {
                    rellayHomeswiperefresh.setEnabled(true);
                }
            }

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {

                iPosition = layoutManagerList.findFirstCompletelyVisibleItemPosition();
                if (iPosition != 0) {

                    rellayHomeswiperefresh.setEnabled(false);
                } else {
                    rellayHomeswiperefresh.setEnabled(true);
                }
            }
        });
    }

    private void pageCount() {
        PageCount pageCount = new PageCount();
        // Only the category id is sent; the credential fields go out as null.
        pageCount.setDBToken(null);
        pageCount.setDeviceId(null);
        pageCount.setPassword(null);
        pageCount.setUserName(null);
        PageCountSpEntity spEntity = new PageCountSpEntity();
        spEntity.setCategoryId(categoryId);
        pageCount.setSPParameters(spEntity);
        // Stops any earlier page-count request so only the latest one reports back.
        if (pageCountPresenter != null) {
            pageCountPresenter.stop();
        }
        pageCountPresenter = new PageCountPresenter(pageCount, this, uniqueRequestIdP);
        pageCountPresenter.start();
    }

    private void setupvideolistadapter(ArrayList<MyPlayListObnetraCls> playlists, boolean ifserverdata) {
        // Appends instead of replacing, so the list grows with each page while the adapter below
        // is rebuilt over the whole list.
        listClsArrayList.addAll(playlists);
        myPlayListAdapter = new MyPlayListAdapter(listClsArrayList, getContext(), ifserverdata);
        myPlayListAdapter.setOnItemClickListener(this);
        myPlayListAdapter.setOnLoadMoreListener(this);
        // Setting a new adapter resets the scroll to the top, so after a load-more the saved
        // position is restored next.
        recyclerView.setAdapter(myPlayListAdapter);
        if (bislLoadmore) {
            bislLoadmore = false;
            ensureVisibleList(iPosition);
        }

    }

    //auto  scroll listview position
    private void ensureVisibleList(int position) {
        // Works out a target row from the saved position. For example, position 5 gives 6, which
        // is scrolled to at once. Position 30 gives 30 + 1 - 13 = 18.
        if (recyclerView != null) {
            int mPositionItem;
            if (position > 26) {
                mPositionItem = (position + 1) - 13;
            } else {
                mPositionItem = position + 1;
                layoutManagerList.scrollToPosition(mPositionItem);
            }

            // Targets outside the adapter's range are dropped, for example 6 when only 4 rows
            // exist.
            if (myPlayListAdapter != null && (mPositionItem < 0 || mPositionItem >= myPlayListAdapter.getItemCount())) {
                return;
            }

            int firstListItemPosition = layoutManagerList.findFirstVisibleItemPosition();
            int lastListItemPosition = layoutManagerList.findLastVisibleItemPosition();

            // If the target is above the visible rows, it scrolls straight to it. If it is at or
            // below the last visible row, it scrolls further down by the visible span. For
            // example, with rows 0 to 8 visible and target 18, it scrolls to 19 - 8 = 11.
            if (mPositionItem < firstListItemPosition) {
                layoutManagerList.scrollToPosition(mPositionItem);
            } else if (mPositionItem >= lastListItemPosition) {
                int targetItem = (mPositionItem + 1) - (lastListItemPosition - firstListItemPosition);
                layoutManagerList.scrollToPosition(targetItem);
            }
        }
    }

    public void setTabListener(TabShowListener tabShowListener) {
        this.tabShowListener = tabShowListener;
    }

    //recycler view item click listener
    @Override
    public void onItemClick(View view, int position, Context context) {
        Intent intent = new Intent(getActivity(), MyPlayListVideoActivity.class);
        // For local playlists the id and image extras are whatever the title-only entries carry,
        // and LOCAL_PLAYLIST tells the next screen which source to use.
        intent.putExtra("CATEGORY_ID", listClsArrayList.get(position).getId());
        intent.putExtra("CATEGORY_NAME", listClsArrayList.get(position).getListtitle());
        intent.putExtra("LOCAL_PLAYLIST", bislocalPlaylist);
        intent.putExtra("CATEGORY_IMAGEURL", listClsArrayList.get(position).getImage());
        startActivity(intent);

        AnalyticsHelper.getInstance(getActivity()).TrackEvent("MyPlaylist All Screen", "All Playlist View", listClsArrayList.get(position).getListtitle() + " - Item Click", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tabShowListener != null) {
            tabShowListener.showTabs();
        }
        setTheme();
        // The adapter is read back from the RecyclerView and may be null if no data has arrived
        // yet. It then gets the current text size and night-mode flag through its two-argument
        // notifyDataSetChanged.
        MyPlayListAdapter adapter = (MyPlayListAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged(utilities.getTextSize(), utilities.ifNightMode());

        }
    }

    //service call
    private void servicecall(int ipageNo) {
        MyPlayListObnetra myPlayListObnetra = new MyPlayListObnetra();
        MyPlayListSPEntity myPlayListSPEntity = new MyPlayListSPEntity();
        // The page number is sent as a string. Like pageCount, only paging and category fields are
        // filled and the credentials are null.
        myPlayListSPEntity.setPageNo(Integer.toString(ipageNo));
        myPlayListSPEntity.setCategoryId(categoryId);
        myPlayListObnetra.setDBToken(null);
        myPlayListObnetra.setDeviceId(null);
        myPlayListObnetra.setPassword(null);
        myPlayListObnetra.setUserName(null);
        myPlayListObnetra.setSPParameters(myPlayListSPEntity);
        // When offline, no request is made and only the network-error toast appears, while the
        // page counter stays where onLoadMore left it.
        if (utilities.isOnline()) {
            // Stopping the previous list presenter keeps only the latest page request active.
            if (playLstMshemarooPresenter != null) {
                playLstMshemarooPresenter.stop();
            }
            playLstMshemarooPresenter = new MyPlayLstMshemarooPresenter(myPlayListObnetra, this, uniqueRequestId);
            playLstMshemarooPresenter.start();
        } else {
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
    public void showplaylistshemaroo(MyPlayListObnetraContainer myPlayListObnetraContainer) {
        // A null or empty page is ignored, so the list and adapter are left unchanged and no
        // scroll restore runs.
        if (myPlayListObnetraContainer.getResponse().getMyPlayListObnetra() != null)
            if (myPlayListObnetraContainer.getResponse().getMyPlayListObnetra().size() > 0) {
                setupvideolistadapter(myPlayListObnetraContainer.getResponse().getMyPlayListObnetra(), true);
            }
        // The presenter is stopped after each response whether or not rows were added.
        if (playLstMshemarooPresenter != null) {
            playLstMshemarooPresenter.stop();
        }
    }

    @Override
    public void showError(String error) {
        // The message passed in is not shown; every error shows the same fixed text.
        utilities.showToast(getString(R.string.datanotava_error));
    }

    @Override
    public Context getViewContext() {
        return null;
    }

    @Override
    public void showPageCount(PageCountContainer pageCountContainer) {
        try {
            // Only the first entry of the page-count list is read. A non-empty error message shows
            // the error toast, and otherwise its page count is parsed into iTotalPCont.
            if (pageCountContainer.getResponse().getPagecount().get(0).getErrorMessage() != null && !pageCountContainer.getResponse().getPagecount().get(0).getErrorMessage().equalsIgnoreCase(""))
                showError("");
            else {
                iTotalPCont = Integer.parseInt(pageCountContainer.getResponse().getPagecount().get(0).getPageCount().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //load more item list
    public void onLoadMore(int totalItemsCount) {
        // Local lists have a single page, so load-more does nothing for them.
        if (!bislocalPlaylist) {
            if (icurrentPCount < iTotalPCont) {
                bislLoadmore = true;
                // The counter advances before the request is sent, and only when one is.
                if (utilities.isOnline())
                    icurrentPCount++;
                // The position is saved before the request so setupvideolistadapter can scroll
                // back to it when the page arrives.
                iPosition = layoutManagerList.findFirstVisibleItemPosition();
                servicecall(icurrentPCount);
                // This toast appears even when servicecall shows the network-error toast instead
                // of sending a request.
                Toast.makeText(getActivity(), R.string.loadmore_video, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onStop() {
        // Both presenters are stopped here, and servicecall and pageCount build new ones on their
        // next run.
        if (playLstMshemarooPresenter != null) {
            playLstMshemarooPresenter.stop();
        }
        if (pageCountPresenter != null) {
            pageCountPresenter.stop();
        }
        // Reports the screen to AnalyticsHelper with the same call and name that onStart uses.
        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "MyPlaylist All Screen");
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports the screen name each time the fragment starts, using the analytics id from
        // resources.
        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "MyPlaylist All Screen");
    }
}
