/*
 * Shows one category of items as a three-column grid loaded page by page from presenters: genres,
 * films, legendary singers or jukeboxes, chosen by the CATEGORY_VALUE argument. onCreateView reads
 * the arguments and wires the grid, pull-to-refresh, More button and scroll listeners. It then
 * asks one presenter for the page count and another for page 1. Each list presenter calls back
 * into its show...Data method, which hands the list to setupvideolistadapter. That method either
 * fills the grid or, when the More button started the request, opens AlphaListview with the
 * received list. iPageNum, iPageCount and the flags bislLoadmore and bisMoreBtnClick are shared by
 * these callbacks and decide which path a reply takes.
 */
package com.obnetra.filmigaane.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.obnetra.entities.common.FilmsLegendaryGenerClsEntity;
import com.obnetra.entities.getresult.FilmsListContainer;
import com.obnetra.entities.getresult.GenerModesContainer;
import com.obnetra.entities.getresult.JukeBoxContainer;
import com.obnetra.entities.getresult.LegendarySingersContainer;
import com.obnetra.entities.getresult.PageCountContainer;
import com.obnetra.entities.post.FilmsListPost;
import com.obnetra.entities.post.GenerFilmsJukeboxLegendrySPEntity;
import com.obnetra.entities.post.GenreModesPost;
import com.obnetra.entities.post.JukeboxListPost;
import com.obnetra.entities.post.LegendarySingersPost;
import com.obnetra.entities.post.LegendarySingersSpEntity;
import com.obnetra.entities.post.PageCount;
import com.obnetra.entities.post.PageCountSpEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.AlphaListview;
import com.obnetra.filmigaane.activity.GenerFilmLegendaryJukeboxVideoListActivity;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.adapters.GrideLagenderyFilmsGenerAdapter;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.listener.TabShowListener;
import com.obnetra.filmigaane.mvpviews.GrideLagenderyFilmsGenerPreferenceView;
import com.obnetra.filmigaane.mvpviews.PageCountPreferenceView;
import com.obnetra.filmigaane.presenter.FilmListPresenter;
import com.obnetra.filmigaane.presenter.GenreAndModesPresenter;
import com.obnetra.filmigaane.presenter.JukeBoxPresenter;
import com.obnetra.filmigaane.presenter.LagenderySingersPresenter;
import com.obnetra.filmigaane.presenter.PageCountPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;

/**
 * Serves as the adapter's click and load-more listener and as the view that both the list
 * presenters and the page-count presenter report to, so every reply lands on this instance.
 */
public class GrideLagenderyFilmsGenerFragment extends Fragment implements GrideLagenderyFilmsGenerAdapter.OnItemClickListener, OnLoadMoreListener, GrideLagenderyFilmsGenerPreferenceView,PageCountPreferenceView{

    /**
     * Backing list of the grid. On page 1 it becomes the received list object itself, and later
     * pages are appended to it. The adapter is built on this same object, so item clicks index
     * into it.
     */
    private ArrayList<FilmsLegendaryGenerClsEntity> dataArrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    private GrideLagenderyFilmsGenerAdapter grideLagenderyFilmsGenerAdapter;
    private String categoryName = "  ";
    private Utilities utilities;
    private GenreAndModesPresenter genreAndModesPresenter;
    private FilmListPresenter filmListPresenter;
    private LagenderySingersPresenter lagenderySingersPresenter;
    private JukeBoxPresenter jukeBoxPresenter;
    private PageCountPresenter pageCountPresenter;
    /**
     * Request id given to every list presenter; the page-count presenter gets uniqueRequestIdP
     * instead.
     */
    private int uniqueRequestId = 7;
    private int uniqueRequestIdP = 22;
    /**
     * Selects the list kind: 1 genres, 2 films, 3 legendary singers, 4 jukeboxes. Any other value,
     * such as the 0 fallback when the argument is absent, sends no list request and makes no
     * analytics call.
     */
    private int iDisplayValue = 2;
    /**
     * First visible grid position, recorded before a load-more so the grid can be scrolled back
     * near it once the new adapter is set.
     */
    private int iPosition = 0;
    /**
     * One-based page last requested. onLoadMore raises it, showError lowers it again after a
     * failed load-more, and refresh resets it to 1.
     */
    private int iPageNum = 1;
    /**
     * Total pages reported by the server. It stays 1 until showPageCount parses a value, so until
     * then onLoadMore requests nothing and the More button goes straight to AlphaListview.
     */
    private int iPageCount = 1;
    private String purpose = "null";
    /**
     * Set while a load-more request is outstanding; tells setupvideolistadapter to restore the
     * scroll position.
     */
    private boolean bislLoadmore = false;
    /**
     * Set while a More-button request is outstanding. It makes every request builder send page 0
     * and routes the reply to AlphaListview instead of the grid.
     */
    private boolean bisMoreBtnClick = false;
    /**
     * Passed through unchanged to the activities this fragment opens.
     */
    private boolean bRightArea = false;
    private GridLayoutManager layoutManagerList;

    private Button btnMore;
    private SwipeRefreshLayout rellayHomeswiperefresh;
    private String categoryId;
    String strTableName;
    private TabShowListener tabShowListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gridelagendryfilmegener, null);
        utilities = new Utilities(getActivity());
        // A fragment created without arguments fails here with a NullPointerException; missing
        // string keys just yield null.
        Bundle bundle = getArguments();
        categoryName = bundle.getString("CATEGORY_NAME");
        strTableName = bundle.getString("TABLE_NAME");
        bRightArea = bundle.getBoolean("IS_RIGHT_AREA");
        iDisplayValue = bundle.getInt("CATEGORY_VALUE",0);
        categoryId = bundle.getString("CATEGORY_ID");
        purpose = bundle.getString("CATEGORY_PURPOSE");
        // Order matters. The grid and refresh layout must be bound before onscrolllistner attaches
        // listeners to them and before setthemecolore colours the grid. The page-count and page-1
        // requests go out independently, so the count may arrive after the first page.
        initToolbar();
        bindRecyclerview(view);
        bindrefreshview(view);
        onmoreBtnclick(view);
        onscrolllistner();
        pageCount();
        initialServiceCall();
        setthemecolore();
        return view;
    }

    /**
     * Black grid background in night mode, transparent otherwise; onResume runs it again so a mode
     * change made elsewhere shows on return.
     */
    private void setthemecolore() {
        if (utilities.ifNightMode()){
            recyclerView.setBackgroundColor(Color.BLACK);
        }else {
            recyclerView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Dispatches to the request builder for the current kind. Each builder reads iPageNum and
     * bisMoreBtnClick at call time, so callers set those first.
     */
    private void initialServiceCall() {
        switch (iDisplayValue){
            case 1:
                serviceCallGenresList();
                break;
            case 2:
                serviceCallFilmList();
                break;
            case 3:
                serviceCallLegendarySingerList(iPageNum);
                break;
            case 4:
                serviceCallJukeboxList();
                break;
        }
    }

    /**
     * The host must be MainActivity, or the cast throws ClassCastException. The main tab strip is
     * hidden while this grid is shown.
     */
    private void initToolbar() {
        MainActivity mainActivity = ((MainActivity) getActivity());
        mainActivity.setToolbarTitle(categoryName);
        mainActivity.allTabs.setVisibility(View.GONE);
    }

    private void bindrefreshview(final View view ) {
        rellayHomeswiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.home_swiperefreshlay);
    }


    private void onscrolllistner() {
        // Refresh empties the grid, returns to page 1 and requests it again. The spinner is
        // stopped at once rather than when the reply arrives.
        rellayHomeswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                        if (dataArrayList != null) {
                            dataArrayList.clear();
                        }
                        // the emptied list is the adapter's, so the grid is told
                        if (grideLagenderyFilmsGenerAdapter != null) {
                            grideLagenderyFilmsGenerAdapter.notifyDataSetChanged();
                        }
                        // A fresh list is assigned, so the adapter keeps the old, now empty one
                        // until the page-1 reply replaces both.
                        dataArrayList = new ArrayList<FilmsLegendaryGenerClsEntity>();
                        iPosition = 0;
                        iPageNum = 1;
                    initialServiceCall();
                rellayHomeswiperefresh.setRefreshing(false);
            }
        });

        // Pull-to-refresh is enabled only while the item at position 0 is fully visible; further
        // down, a downward swipe scrolls the grid instead.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                iPosition = layoutManagerList.findFirstCompletelyVisibleItemPosition();
                if (iPosition != 0){
                    rellayHomeswiperefresh.setEnabled(false);
                }else {
                    rellayHomeswiperefresh.setEnabled(true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
               // Repeats the same check whenever the scroll state changes, such as when scrolling
               // comes to rest.
               iPosition = layoutManagerList.findFirstCompletelyVisibleItemPosition();
                if (iPosition != 0){
                    rellayHomeswiperefresh.setEnabled(false);
                }else {
                    rellayHomeswiperefresh.setEnabled(true);
                }
            }
        });

    }
    private void onmoreBtnclick(View view) {
        btnMore = (Button)view.findViewById(R.id.legendry_btn_more);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When more pages remain, the request sends page 0 because the flag is set, and
                // the grid keeps its page. On the last page, the list loaded so far is handed
                // over directly.
                if (iPageNum < iPageCount){
                    bisMoreBtnClick = true;
                    initialServiceCall();
                }else {
                    //call  AlphaListview activity
                    Intent intent = new Intent(getActivity(), AlphaListview.class);
                    // Passes the items loaded so far. For example, with iPageCount 3 and pages 1
                    // to 3 loaded by scrolling, the list holds all three pages.
                    intent.putParcelableArrayListExtra("LIST",dataArrayList);
                    intent.putExtra("CATEGORY_VALUE",iDisplayValue);
                    intent.putExtra("CATEGORY_NAME",categoryName);
                    intent.putExtra("TABLE_NAME",strTableName);
                    intent.putExtra("IS_RIGHT_AREA",bRightArea);
                    startActivity(intent);
                }

                // The event is tracked on both paths, whether a request was sent or the activity
                // was opened.
                AnalyticsHelper.getInstance(getActivity()).TrackEvent(categoryName+ " Collection View", categoryName+" Grid View", "More Button - Click", null);
            }
        });
    }
    /**
     * The parameter shadows the field, and the only caller passes the field. Of the four list
     * requests, only this one also sends categoryId and purpose from the arguments.
     */
    private void serviceCallLegendarySingerList(int iPageNum) {
        if (utilities.isOnline()){
            LegendarySingersPost legendarySingersPost = new LegendarySingersPost();
            // Token, device id and credentials are sent as null, as in every request built here.
            legendarySingersPost.setDBToken(null);
            legendarySingersPost.setDeviceId(null);
            legendarySingersPost.setPassword(null);
            legendarySingersPost.setUserName(null);
            LegendarySingersSpEntity legendarySingersSpEntity = new LegendarySingersSpEntity();
            legendarySingersSpEntity.setCategoryId(categoryId);
            legendarySingersSpEntity.setPurpose(purpose);
            // Page 0 is sent while a More-button request is pending; otherwise the current page is
            // sent, so iPageNum 3 becomes "3".
            if (bisMoreBtnClick){
                legendarySingersSpEntity.setPageNo(Integer.toString(0));
            }else {
                legendarySingersSpEntity.setPageNo(Integer.toString(iPageNum));
            }
            legendarySingersPost.setSPParameters(legendarySingersSpEntity);
            // Each request gets a new presenter. It is kept in the field so the reply callback and
            // onStop can stop it, and it overwrites any earlier one.
            lagenderySingersPresenter = new LagenderySingersPresenter(legendarySingersPost,this,uniqueRequestId);
            lagenderySingersPresenter.start();
        }else {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * Same pattern as the singers request but without category or purpose; the reply comes through
     * showFilmListData.
     */
    private void serviceCallFilmList() {
        if (utilities.isOnline()){
            FilmsListPost filmsListPost = new FilmsListPost();
            filmsListPost.setDBToken(null);
            filmsListPost.setDeviceId(null);
            filmsListPost.setPassword(null);
            filmsListPost.setUserName(null);
            GenerFilmsJukeboxLegendrySPEntity filmsJukeboxLegendrySPEntity = new GenerFilmsJukeboxLegendrySPEntity();
            if (bisMoreBtnClick){
                filmsJukeboxLegendrySPEntity.setPageNo(Integer.toString(0));
            }else {
                filmsJukeboxLegendrySPEntity.setPageNo(Integer.toString(iPageNum));
            }
            filmsListPost.setSPParameters(filmsJukeboxLegendrySPEntity);
            filmListPresenter = new FilmListPresenter(filmsListPost,this,uniqueRequestId);
            filmListPresenter.start();
        }else {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * Genre requests reuse the page-only parameter entity and reply through showGenerAndModeData.
     */
    private void serviceCallGenresList() {
        if (utilities.isOnline()){
            GenreModesPost genreModesPost = new GenreModesPost();
            genreModesPost.setDBToken(null);
            genreModesPost.setDeviceId(null);
            genreModesPost.setPassword(null);
            genreModesPost.setUserName(null);
            GenerFilmsJukeboxLegendrySPEntity generFilmsJukeboxLegendrySPEntity = new GenerFilmsJukeboxLegendrySPEntity();
            if (bisMoreBtnClick){
                generFilmsJukeboxLegendrySPEntity.setPageNo(Integer.toString(0));
            }else {
                generFilmsJukeboxLegendrySPEntity.setPageNo(Integer.toString(iPageNum));
            }
            genreModesPost.setSPParameters(generFilmsJukeboxLegendrySPEntity);
            genreAndModesPresenter  = new GenreAndModesPresenter(genreModesPost,this,uniqueRequestId);
            genreAndModesPresenter.start();
        }else {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * Jukebox requests, built the same way and answered through showJukeBoxData.
     */
    private void serviceCallJukeboxList() {
        if (utilities.isOnline()){
            JukeboxListPost jukeboxListPost = new JukeboxListPost();
            jukeboxListPost.setDBToken(null);
            jukeboxListPost.setDeviceId(null);
            jukeboxListPost.setPassword(null);
            jukeboxListPost.setUserName(null);
            GenerFilmsJukeboxLegendrySPEntity filmsJukeboxLegendrySPEntity = new GenerFilmsJukeboxLegendrySPEntity();
            if (bisMoreBtnClick){
                filmsJukeboxLegendrySPEntity.setPageNo(Integer.toString(0));
            }else {
                filmsJukeboxLegendrySPEntity.setPageNo(Integer.toString(iPageNum));
            }
            jukeboxListPost.setSPParameters(filmsJukeboxLegendrySPEntity);
            jukeBoxPresenter  = new JukeBoxPresenter(jukeboxListPost,this,uniqueRequestId);
            jukeBoxPresenter.start();
        }else {
            utilities.showNetworkErrorToast();
        }
    }

    private void bindRecyclerview(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.legendry__rclvw);
        // Three items per row.
        layoutManagerList = new GridLayoutManager(getContext(),3);
        recyclerView.setLayoutManager(layoutManagerList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setHasFixedSize(true);
    }
    /**
     * Asks for the number of pages in categoryId's category under its own request id;
     * showPageCount stores the reply in iPageCount.
     */
    private void pageCount() {
        if (utilities.isOnline()){
            PageCount pageCount = new PageCount();
            pageCount.setDBToken(null);
            pageCount.setDeviceId(null);
            pageCount.setPassword(null);
            pageCount.setUserName(null);
            PageCountSpEntity pageCountSpEntity = new PageCountSpEntity();
            pageCountSpEntity.setCategoryId(categoryId);
            pageCount.setSPParameters(pageCountSpEntity);
            pageCountPresenter = new PageCountPresenter(pageCount,this,uniqueRequestIdP);
            pageCountPresenter.start();
        }else {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * Reached from each show...Data callback, and only with a non-empty list.
     */
    private void setupvideolistadapter(ArrayList<FilmsLegendaryGenerClsEntity> list) {
        // A More-button reply never touches the grid. The flag is cleared first so the next reply
        // takes the grid path again.
        if (bisMoreBtnClick){
            bisMoreBtnClick = false;

            //call  AlphaListview activity
            Intent intent = new Intent(getActivity(), AlphaListview.class);
            intent.putParcelableArrayListExtra("LIST",list);
            intent.putExtra("CATEGORY_VALUE",iDisplayValue);
            intent.putExtra("CATEGORY_NAME",categoryName);
            intent.putExtra("TABLE_NAME",strTableName);
            intent.putExtra("IS_RIGHT_AREA",bRightArea);
            startActivity(intent);
        }else {
            // For example, 30 items from page 1 plus a 30-item page 2 leave 60 in dataArrayList.
            if (iPageNum == 1) {
                dataArrayList = list;
            } else {
                dataArrayList.addAll(list);
            }
            // A new adapter is built and set for every page instead of notifying the old one.
            grideLagenderyFilmsGenerAdapter = new GrideLagenderyFilmsGenerAdapter(dataArrayList, getActivity());
            grideLagenderyFilmsGenerAdapter.setOnItemClickListener(this);
            grideLagenderyFilmsGenerAdapter.setOnLoadMoreListener(this);
            recyclerView.setAdapter(grideLagenderyFilmsGenerAdapter);
            // After a load-more, scrolls back near the position recorded in onLoadMore.
            if (bislLoadmore) {
                bislLoadmore = false;
                ensureVisibleList(iPosition);
            }
        }
    }
    public void setTabListener(TabShowListener tabListener) {
        this.tabShowListener = tabListener;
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
    public void showFilmListData(FilmsListContainer filmsListContainer) {
        try {
            if (filmsListContainer.getResponse().getFilmsList() != null && filmsListContainer.getResponse().getFilmsList().size() > 0){
                setupvideolistadapter(filmsListContainer.getResponse().getFilmsList());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (filmListPresenter != null){
            filmListPresenter.stop();
        }
    }

    @Override
    public void showGenerAndModeData(GenerModesContainer generModesContainer) {
        try {
            if (generModesContainer.getResponse().getGenre() != null && generModesContainer.getResponse().getGenre().size() > 0){
                setupvideolistadapter(generModesContainer.getResponse().getGenre());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (genreAndModesPresenter != null){
            genreAndModesPresenter.stop();
        }
    }

    @Override
    public void showLegendarySingersData(LegendarySingersContainer legendarySingersContainer) {
        try {
            if (legendarySingersContainer.getResponse().getLegendary() != null && legendarySingersContainer.getResponse().getLegendary().size() > 0){
                setupvideolistadapter(legendarySingersContainer.getResponse().getLegendary());
            }
        }catch (Exception e){
            e.printStackTrace();
            if (lagenderySingersPresenter != null){
                lagenderySingersPresenter.stop();
            }
        }
        if (lagenderySingersPresenter != null){
            lagenderySingersPresenter.stop();
        }
    }

    @Override
    public void showJukeBoxData(JukeBoxContainer jukeBoxContainer) {
        try {
            if (jukeBoxContainer.getResponse().getJukeboxList() != null && jukeBoxContainer.getResponse().getJukeboxList().size() > 0){
                setupvideolistadapter(jukeBoxContainer.getResponse().getJukeboxList());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (jukeBoxPresenter != null){
            jukeBoxPresenter.stop();
        }
    }

    @Override
    public void showError(String strErrorMessage) {
        // a failed load-more leaves its page to load again
        if (bislLoadmore) {
            bislLoadmore = false;
            // For example, a failed request for page 3 sets iPageNum back to 2, so the next
            // onLoadMore asks for page 3 again.
            iPageNum = iPageNum - 1;
        }
    }

    @Override
    public Context getViewContext() {
        return null;
    }

    @Override
    public void showPageCount(PageCountContainer pageCountContainer) {
        try {
            if (pageCountContainer.getResponse().getPagecount().get(0).getErrorMessage() == null || pageCountContainer.getResponse().getPagecount().get(0).getErrorMessage().equalsIgnoreCase("")){
                iPageCount = Integer.parseInt(pageCountContainer.getResponse().getPagecount().get(0).getPageCount().toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(int totalItemsCount) {
        if (iPageNum < iPageCount){
            // offline no request is sent, so the page and the flag stay as they are
            if (utilities.isOnline()) {
                bislLoadmore = true;
                iPageNum ++;
            }
            // The position is recorded and the request attempted even offline; the request builder
            // then only shows the network error toast.
            iPosition = layoutManagerList.findFirstVisibleItemPosition() ;
            initialServiceCall();
            Toast.makeText(getActivity(), R.string.loadmore_video, Toast.LENGTH_SHORT).show();
        }else {
            if (pageCountPresenter != null){
                pageCountPresenter.stop();
            }
        }
    }

    @Override
    public void onStop() {
        // presenter stop
        if (filmListPresenter != null){
            filmListPresenter.stop();
        }
        if (genreAndModesPresenter != null){
            genreAndModesPresenter.stop();
        }
        if (lagenderySingersPresenter != null){
            lagenderySingersPresenter.stop();
        }
        if (jukeBoxPresenter != null){
            jukeBoxPresenter.stop();
        }
        if (pageCountPresenter != null){
            pageCountPresenter.stop();
        }
        switch (iDisplayValue){
            case 1:
                AnalyticsHelper.getInstance(getActivity()).onStop("Genres Collection View");
                break;
            case 2:
                AnalyticsHelper.getInstance(getActivity()).onStop("Films Collection View");
                break;
            case 3:
                AnalyticsHelper.getInstance(getActivity()).onStop("Legendary Singers Collection View");
                break;
            case 4:
                AnalyticsHelper.getInstance(getActivity()).onStop("Jukeboxes Collection View");
                break;
        }

        super.onStop();
    }

    @Override
    public void onItemClick(ImageView imgvwThumbnail, int position, Context context) {
        Intent intent = new Intent(getActivity(), GenerFilmLegendaryJukeboxVideoListActivity.class);
        intent.putExtra("CATEGORY_NAME",dataArrayList.get(position).getName());
        intent.putExtra("TABLE_NAME",strTableName);
        intent.putExtra("CATEGORY_VALUE",iDisplayValue);
        intent.putExtra("IS_RIGHT_AREA",bRightArea);
        intent.putExtra("CATEGORY_ID",Integer.toString(dataArrayList.get(position).getId()));
        intent.putExtra("CATEGORY_IMAGEURL",dataArrayList.get(position).getImage());
        startActivity(intent);
        AnalyticsHelper.getInstance(getActivity()).TrackEvent(categoryName+ " Collection View", categoryName+" Grid View", dataArrayList.get(position).getName() +" - Item Click",null);
    }

    /**
     * Picks a target one past the recorded position, or twelve before it once that position
     * exceeds 26. It then scrolls only if the target lies outside the visible range. For example,
     * iPosition 30 gives 30-13+1 = 18; with items 24 to 35 visible, 18 is above the first, so the
     * grid scrolls to 18.
     */
    private void ensureVisibleList(int iPosition) {
        if (recyclerView != null) {
            int iExtraPosition = iPosition;
            if (iExtraPosition > 26){
                 iExtraPosition = iPosition - 13;
                iExtraPosition = iExtraPosition + 1;
            }else {
                iExtraPosition = iExtraPosition + 1;
                layoutManagerList.scrollToPosition(iExtraPosition);
            }
            // The only caller sets the adapter just before, so the target is checked against its
            // item count.
            if (grideLagenderyFilmsGenerAdapter == null
                    || (iExtraPosition >= 0 && iExtraPosition < (grideLagenderyFilmsGenerAdapter.getItemCount()))) {
                int first = layoutManagerList.findFirstVisibleItemPosition();
                int last = layoutManagerList.findLastVisibleItemPosition();

                if (iExtraPosition < first) {
                    // Target lies above the visible range
                    layoutManagerList.scrollToPosition(iExtraPosition);
                } else if (iExtraPosition >= last) {
                    // We need to scroll down

                    int target = iExtraPosition + 1 - (last - first);
                    // For example, target 40 with items 24 to 35 visible gives 40+1-(35-24) = 30.
                    layoutManagerList.scrollToPosition(target);
                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setToolbarLanguage();
        if (categoryName != null){
            getActivity().setTitle(categoryName);
        }
        if (recyclerView != null) {
            GrideLagenderyFilmsGenerAdapter grideLagenderyFilmsGenerAdapter = ((GrideLagenderyFilmsGenerAdapter) recyclerView.getAdapter());
            if (grideLagenderyFilmsGenerAdapter != null) {
                grideLagenderyFilmsGenerAdapter.notifyDataSetChanged(utilities.getTextSize(),utilities.ifNightMode());
            }
        }
        setthemecolore();
    }


    @Override
    public void onStart() {
        // Opens the analytics screen for the current kind; kinds outside 1 to 4 open none,
        // matching onStop.
        super.onStart();
        switch (iDisplayValue){
            case 1:
                AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id),"Genres Collection View");
                break;
            case 2:
                AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id),"Films Collection View");
                break;
            case 3:
                AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id),"Legendary Singers Collection View");
                break;
            case 4:
                AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id),"Jukeboxes Collection View");
                break;
        }
    }

}
