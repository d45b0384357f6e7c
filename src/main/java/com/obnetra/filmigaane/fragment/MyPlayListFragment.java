/*
 * Shows a screen with two sections of playlists: at most three fetched from the server, then every
 * playlist title stored in the local database. onCreateView loads the local titles, builds the
 * list at once and then requests page 1 from the server through the presenter. The view callbacks
 * on this class receive the answer and rebuild the list. obnetraClsArrayList and myplayArrayList
 * are merged into obnetraClsArrayListtemp, and that merged list is what item clicks index into.
 * Tapping an item opens MyPlayListVideoActivity, and tapping a section header replaces this
 * fragment with MyPlayList_AllFragment.
 */
package com.obnetra.filmigaane.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obnetra.entities.getresult.MyPlayListObnetraCls;
import com.obnetra.entities.getresult.MyPlayListObnetraContainer;
import com.obnetra.entities.post.MyPlayListSPEntity;
import com.obnetra.entities.post.MyPlayListObnetra;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.MyPlayListVideoActivity;
import com.obnetra.filmigaane.adapters.MyPlayListAdapter;
import com.obnetra.filmigaane.adapters.MyPlayListSectionedRecyclerViewAdapter;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.listener.TabShowListener;
import com.obnetra.filmigaane.mvpviews.MyPlayLstMshemarooPreferenceView;
import com.obnetra.filmigaane.presenter.MyPlayLstMshemarooPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * This Fragment is Show all Playlist data.
 */
public class MyPlayListFragment extends Fragment implements MyPlayListAdapter.OnItemClickListenerVideoList,
        MyPlayListSectionedRecyclerViewAdapter.OnItemClickMyPlyListHeaderSsection, MyPlayLstMshemarooPreferenceView {

    private static final String TAG = MyPlayListFragment.class.getSimpleName();
    /**
     * obnetraClsArrayList holds the server playlists, trimmed to at most three, and
     * myplayArrayList holds one entry per local database playlist. Both are replaced, not changed
     * in place, each time they are refreshed.
     */
    private ArrayList<MyPlayListObnetraCls> obnetraClsArrayList = new ArrayList<>(), myplayArrayList = new ArrayList<>();
    /**
     * Server items come first, then local items. Click positions are resolved against this list,
     * so it must be rebuilt whenever the adapter is.
     */
    private ArrayList<MyPlayListObnetraCls> obnetraClsArrayListtemp;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManagerList;
    private MyPlayLstMshemarooPresenter myPlayLstMshemarooPresenter;
    private MyPlayListSectionedRecyclerViewAdapter mSectionedAdapter;
    private MyPlayListAdapter myPlayListAdapter;

    private String categoryId;
    /**
     * uniqueRequestId is the id passed to the presenter for the server request.
     */
    private int uniqueRequestId = 971, uniqueRequestIdP = 972;
    private SwipeRefreshLayout rellayHomeswiperefresh;
    private Utilities utilities;
    private RelativeLayout rlTopParent;
    private TabShowListener tabShowListener;

    /**
     * The section titles: index 0 is the server section and index 1 is the local section. Header
     * clicks are matched against these strings.
     */
    private ArrayList<String> stringArrayList = new ArrayList<>();


    public MyPlayListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_playlist, null);
        utilities = new Utilities(getActivity());
        // getArguments() must be non-null and should carry CATEGORY_ID, which is sent with the
        // server request and passed on to the "see all" screen.
        categoryId = getArguments().getString("CATEGORY_ID");

        // These two titles must be added before loadPlaylists runs, since it reads indexes 0 and
        // 1.
        stringArrayList.add(getActivity().getString(R.string.shemaro_playlist));
        stringArrayList.add(getActivity().getString(R.string.my_playlist_local));

        obnetraClsArrayList = new ArrayList<>();

        // The local list must be filled and the RecyclerView bound before loadPlaylists builds the
        // adapter.
        getmyplaylistDB();
        bindRecyclerview(view);
        bindrefreshview(view);
        onscrolllistner();
        // The local playlists show at once, also when the server has none or cannot be reached.
        loadPlaylists();
        servicecall(1);

        // setTheme uses rlTopParent, so it has to run after bindRecyclerview has found that view.
        setTheme();

        ((MainActivity) getActivity()).setToolbarTitle(getResources().getString(R.string.my_playlist_local));

        return view;
    }

    /**
     * Fills myplayArrayList from the database. Each entry gets only a title, with no id or image,
     * so clicks on local items pass only the name in a meaningful way.
     */
    private void getmyplaylistDB(){
        if (myplayArrayList != null) {
            myplayArrayList.clear();
        }
        myplayArrayList = new ArrayList<>();

        DatabaseHelper db = new DatabaseHelper(getActivity());
        ArrayList<String> localpayList = db.getAllPlaylists();

        for(int i=0; i<localpayList.size();i++) {
            MyPlayListObnetraCls myPlayListObnetraCls = new MyPlayListObnetraCls();
            myPlayListObnetraCls.setListtitle(localpayList.get(i));
            myplayArrayList.add(myPlayListObnetraCls);
        }
    }

    /**
     * This method is used to set theme.
     */
    private void setTheme() {
        if(utilities.ifNightMode()){
            rlTopParent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black));
        } else{
            rlTopParent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.off_white));
        }
    }

    /**
     * This method is use for the binding view and recyclerview setup.
     *
     * @param view
     */
    private void bindRecyclerview(View view) {
        rlTopParent = (RelativeLayout) view.findViewById(R.id.rl_top_parent);
        recyclerView = (RecyclerView) view.findViewById(R.id.home__rclvw);
        // A grid with a span count of 1 lays items out as a single-column list.
        layoutManagerList = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManagerList);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * This method is use for the swipe refresh layout.
     *
     * @param view
     */
    private void bindrefreshview(View view) {
        rellayHomeswiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.home_swiperefreshlay);
    }

    /**
     * This method is use for the onscroll listener.
     */
    private void onscrolllistner() {
        // A pull only clears the spinner. No data is reloaded on refresh.
        rellayHomeswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                rellayHomeswiperefresh.setRefreshing(false);
            }
        });

        // Any scroll movement or scroll-state change turns off the swipe-to-refresh gesture.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rellayHomeswiperefresh.setEnabled(false);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                rellayHomeswiperefresh.setEnabled(false);
            }
        });
    }

    /**
     * This method is use for the setup with MyPlayListAdapter.
     *
     * @param response
     */
    private void setupvideolistadapter(MyPlayListObnetraContainer response) {
        if (obnetraClsArrayList != null) {
            obnetraClsArrayList.clear();
        }
        obnetraClsArrayList = new ArrayList<>();

        // Only the first three server playlists are kept. For example, a response of 5 keeps
        // indexes 0 to 2, while a response of 2 keeps both.
        if (response.getResponse().getMyPlayListObnetra().size() > 3)
            for (int i = 0; i < 3; i++) {
                obnetraClsArrayList.add(response.getResponse().getMyPlayListObnetra().get(i));
            }
        else {
            obnetraClsArrayList.addAll(response.getResponse().getMyPlayListObnetra());
        }

        // The list is rebuilt with the trimmed server items followed by the unchanged local items.
        loadPlaylists();
    }

    /**
     * Load playlists.
     */
    public void loadPlaylists() {

        // A new merged list is made on each call, so an adapter built earlier is never touched by
        // a later refresh.
        obnetraClsArrayListtemp = new ArrayList<>();
        obnetraClsArrayListtemp.addAll(obnetraClsArrayList);
        obnetraClsArrayListtemp.addAll(myplayArrayList);

        List<MyPlayListSectionedRecyclerViewAdapter.Section> sections = new ArrayList<>();
        // Each Section takes the item index its header goes before. The server header sits at 0,
        // and the local header sits after the last server item. For example, with 3 server and 2
        // local playlists, the local header comes before merged index 3.
        sections.add(new MyPlayListSectionedRecyclerViewAdapter.Section(0, stringArrayList.get(0)));
        sections.add(new MyPlayListSectionedRecyclerViewAdapter.Section(obnetraClsArrayList.size(), stringArrayList.get(1)));

        // Every call makes new adapters and sets them on the RecyclerView, so the scroll position
        // and any earlier adapter state are dropped.
        myPlayListAdapter = new MyPlayListAdapter(obnetraClsArrayListtemp, getContext(), false);
        myPlayListAdapter.setOnItemClickListener(this);
        MyPlayListSectionedRecyclerViewAdapter.Section[] dummy = new MyPlayListSectionedRecyclerViewAdapter.Section[sections.size()];
        mSectionedAdapter = new MyPlayListSectionedRecyclerViewAdapter(getActivity(), R.layout.section, R.id.section_text, R.id.section_relly, myPlayListAdapter);
        mSectionedAdapter.setSections(sections.toArray(dummy));
        mSectionedAdapter.setOnItemClickMyPlyListHeaderSsection(this);
        recyclerView.setAdapter(mSectionedAdapter);

    }

    /**
     * This method is used to notify playlist.
     */
    public void notifyPlaylistCreated() {
        // The local list is read again from the database, so the new playlist shows.
        getmyplaylistDB();
        loadPlaylists();
    }

    /**
     * This method is used to set tab listener.
     * @param tabShowListener
     */
    public void setTabListener(TabShowListener tabShowListener){
        this.tabShowListener = tabShowListener;
    }


    /**
     * This callback method is give the single playlist item.
     *
     * @param view
     * @param position
     * @param context
     */
    @Override
    public void onItemClick(View view, int position, Context context) {
        Intent intent = new Intent(getActivity(), MyPlayListVideoActivity.class);
        // position is an index into obnetraClsArrayListtemp, so it has to count items only, not
        // section headers.
        intent.putExtra("CATEGORY_ID", obnetraClsArrayListtemp.get(position).getId());
        intent.putExtra("CATEGORY_NAME", obnetraClsArrayListtemp.get(position).getListtitle());
        intent.putExtra("CATEGORY_IMAGEURL", obnetraClsArrayListtemp.get(position).getImage());
        // Any index past the last server item is a local playlist. For example, with 3 server
        // items, positions 0 to 2 send false and position 3 onward send true. With no server
        // items, every position is local.
        if(position > obnetraClsArrayList.size()-1){
            intent.putExtra("LOCAL_PLAYLIST", true);
        }else{
            intent.putExtra("LOCAL_PLAYLIST", false);
        }
        startActivity(intent);
        AnalyticsHelper.getInstance(getActivity()).TrackEvent("MyPlaylist Screen", "Obnetra Playlist View", obnetraClsArrayListtemp.get(position).getListtitle() + " - Item Click", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tabs, theme and adapter styling are reapplied on each resume, so changes to text size or
        // night mode made elsewhere show when the user returns. Any exception is only printed.
        try {
            if (tabShowListener != null) {
                tabShowListener.showTabs();
            }
            setTheme();

            if (myPlayListAdapter != null) {
                // Passes the current text size and night-mode flag so the adapter can restyle its
                // rows.
                myPlayListAdapter.notifyDataSetChanged(utilities.getTextSize(), utilities.ifNightMode());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is use for server hit by MyPlayLstMshemarooPresenter.
     *
     * @param loadintPage
     */
    private void servicecall(int loadintPage) {
        MyPlayListObnetra myPlayListObnetra = new MyPlayListObnetra();
        MyPlayListSPEntity myPlayListSPEntity = new MyPlayListSPEntity();
        // The page number is sent as a string, and only page 1 is requested by this class.
        myPlayListSPEntity.setPageNo(Integer.toString(loadintPage));
        myPlayListSPEntity.setCategoryId(categoryId);
        // The credential and device fields are sent as null. Only the stored-procedure parameters
        // carry data.
        myPlayListObnetra.setDBToken(null);
        myPlayListObnetra.setDeviceId(null);
        myPlayListObnetra.setPassword(null);
        myPlayListObnetra.setUserName(null);
        myPlayListObnetra.setSPParameters(myPlayListSPEntity);

        // With no connection, only a toast is shown, and the locally built list stays as it is.
        if (utilities.isOnline()) {
            myPlayLstMshemarooPresenter = new MyPlayLstMshemarooPresenter(myPlayListObnetra, this, uniqueRequestId);
            myPlayLstMshemarooPresenter.start();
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
    public void showplaylistshemaroo(MyPlayListObnetraContainer response) {
        // On a null or empty list the local playlists shown at creation stay. The presenter is
        // stopped either way after one response.
        if (response.getResponse().getMyPlayListObnetra() != null && response.getResponse().getMyPlayListObnetra().size() > 0) {

            setupvideolistadapter(response);
        }
        if (myPlayLstMshemarooPresenter != null) {
            myPlayLstMshemarooPresenter.stop();
        }
    }

    @Override
    public void showError(String error) {
        // The error text from the presenter is ignored, and a fixed "data not available" message
        // is shown instead.
        utilities.showToast(getString(R.string.datanotava_error));
    }

    @Override
    public void onItemClickPlayListHeader(String header, int position) {
        MyPlayList_AllFragment myPlayList_allFragment = new MyPlayList_AllFragment();
        // The header is matched case-insensitively to decide which set "see all" should show. If
        // neither title matches, the fragment opens with no arguments.
        if (header.equalsIgnoreCase(stringArrayList.get(0))) {
            Bundle bundle = new Bundle();
            bundle.putString("CATEGORY_ID", categoryId);
            bundle.putBoolean("LOCAL_PLAYLIST", false);
            myPlayList_allFragment.setArguments(bundle);

        } else if (header.equalsIgnoreCase(stringArrayList.get(1))) {
            Bundle bundle = new Bundle();
            bundle.putString("CATEGORY_ID", categoryId);
            bundle.putBoolean("LOCAL_PLAYLIST", true);
            myPlayList_allFragment.setArguments(bundle);
        }
        AnalyticsHelper.getInstance(getActivity()).TrackEvent("MyPlaylist Screen", "Obnetra Playlist View", getString(R.string.see_all) + " - Click", null);
        AddFragment(myPlayList_allFragment);
    }

    /**
     * This is the fragment transaction method for replacing the current fragment.
     *
     * @param fragment_all
     */
    private void AddFragment(Fragment fragment_all) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The new fragment replaces this one in fragment_container_home. Adding it to the back
        // stack lets the back button return here, after which onCreateView runs again.
        transaction.replace(R.id.fragment_container_home, fragment_all);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // No menu items are added. The call only keeps the default behaviour enabled by
        // setHasOptionsMenu.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts screen tracking under the analytics id from resources, paired with the onStop
        // call below.
        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "MyPlaylist Screen");
    }

    @Override
    public void onStop() {
        // Stops the presenter so a response does not arrive while the fragment is not visible. It
        // may already have been stopped by showplaylistshemaroo, so stop is called on it more than
        // once in that case.
        if (myPlayLstMshemarooPresenter != null) {
            myPlayLstMshemarooPresenter.stop();
        }
        AnalyticsHelper.getInstance(getActivity()).onStop("MyPlaylist Screen");
        super.onStop();
    }

}
