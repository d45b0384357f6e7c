/*
 * Shows a paged list of discussion topics for one category, fetched through two presenters whose
 * results come back through the view callbacks. `pageCount` asks once for the total number of
 * pages, and `servicecall` asks for one list page at a time, starting at page 1. Each page that
 * arrives is appended to `discussListClsArrayList`, and a new adapter is built over that list.
 * Reaching the end of the list calls `onLoadMore`, which raises `icurrentPCount` until it reaches
 * `iTotalPCont`. Pull-to-refresh goes back to page 1. Clicking a topic opens
 * `DiscussWebViewFragment` with the topic's URL.
 */
package com.obnetra.filmigaane.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnetra.entities.getresult.DiscussContainer;
import com.obnetra.entities.getresult.DiscussListCls;
import com.obnetra.entities.getresult.PageCountContainer;
import com.obnetra.entities.post.DiscussListPost;
import com.obnetra.entities.post.DiscussListSpEntity;
import com.obnetra.entities.post.PageCount;
import com.obnetra.entities.post.PageCountSpEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.adapters.DiscussForumAdapter;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.listener.TabShowListener;
import com.obnetra.filmigaane.mvpviews.DiscussPreferenceView;
import com.obnetra.filmigaane.mvpviews.PageCountPreferenceView;
import com.obnetra.filmigaane.presenter.DiscussLvPresenter;
import com.obnetra.filmigaane.presenter.PageCountPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;

/**
 * Serves as the adapter's click and load-more listener and as the view for both presenters, so
 * every network result and every list event ends in a method of this class.
 */
public class DiscussFragment extends Fragment implements DiscussForumAdapter.OnItemClickListenerVideoList, OnLoadMoreListener, DiscussPreferenceView, PageCountPreferenceView
{
    private static final String TAG = "DiscussFragment";
    private RecyclerView recyclerView;
    private SwipeRefreshLayout rellayHomeswiperefresh;

    /**
     * Holds every page received so far; each new adapter is built over this same list, and refresh
     * replaces it with an empty one.
     */
    private ArrayList<DiscussListCls> discussListClsArrayList = new ArrayList<>();
    private GridLayoutManager layoutManagerList;
    /**
     * `iPosition` is the saved scroll position, `icurrentPCount` is the last requested page
     * (counted from 1), and `iTotalPCont` is the total from the page-count reply. `iTotalPCont`
     * starts at 1, so no load-more runs until that reply arrives.
     */
    private int iPosition = 0, icurrentPCount = 1, iTotalPCont = 1;
    private int uniqueRequestId = 55, uniqueRequestIdP = 56;
    /**
     * True from the time a load-more request is sent until its result is shown or its error is
     * handled.
     */
    private boolean bislLoadmore = false;
    private DiscussForumAdapter discussForumAdapter;
    private DiscussLvPresenter discussLvPresenter;
    private PageCountPresenter pageCountPresenter;
    /**
     * Prefix of the preference key for the permission flag; `onItemClick` and
     * `onRequestPermissionsResult` must build the same key.
     */
    final String STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    private String categoryId;
    private TextView tvNoData;
    private TabShowListener tabShowListener;
    private Utilities utilities;
    private RelativeLayout rlTopParent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_discuss, null);
        utilities = new Utilities(getActivity());
        // The fragment must be created with arguments holding `CATEGORY_ID`, because both requests
        // send this value.
        categoryId = getArguments().getString("CATEGORY_ID");
        tvNoData = view.findViewById(R.id.tv_no_data);
        rlTopParent = (RelativeLayout) view.findViewById(R.id.rl_top_parent);
        // The views must be bound before `onscrolllistner` attaches listeners to them, and
        // `utilities` must exist before the two requests check the network.
        bindRecyclerview(view);
        bindrefreshview(view);
        onscrolllistner();
        // Both requests start together, so page 1 may arrive before the page count; until the
        // count arrives, `iTotalPCont` stays 1 and `onLoadMore` does nothing.
        pageCount();
        servicecall(icurrentPCount);
        return view;
    }

    private void bindRecyclerview(View view)
    {
        recyclerView = (RecyclerView) view.findViewById(R.id.home__rclvw);
        // A span count of 1 makes the grid a single-column list.
        layoutManagerList = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManagerList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setHasFixedSize(true);
    }

    private void bindrefreshview(View view)
    {
        rellayHomeswiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.home_swiperefreshlay);

    }

    private void onscrolllistner()
    {
        rellayHomeswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                if(discussListClsArrayList!=null)
                {
                    discussListClsArrayList.clear();
                }
                // so the adapter is told that its rows are gone
                if(discussForumAdapter!=null)
                {
                    discussForumAdapter.notifyDataSetChanged();
                }
                // A fresh list and page 1 mean the next `showdiscusslist` builds its adapter from
                // the first page only.
                discussListClsArrayList = new ArrayList<>();
                iPosition = 0;
                icurrentPCount = 1;
                servicecall(icurrentPCount);
                // The refresh spinner stops straight away instead of waiting for the result.
                rellayHomeswiperefresh.setRefreshing(false);
            }
        });

        // Both callbacks allow pull-to-refresh only while item 0 is the first completely visible
        // row. Any other position turns it off, including -1 when no row is completely visible.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                iPosition = layoutManagerList.findFirstCompletelyVisibleItemPosition();
                if (iPosition != 0)
                {
                    rellayHomeswiperefresh.setEnabled(false);
                } else
                {
                    rellayHomeswiperefresh.setEnabled(true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                iPosition = layoutManagerList.findFirstCompletelyVisibleItemPosition();
                if (iPosition != 0)
                {
                    rellayHomeswiperefresh.setEnabled(false);
                } else
                {
                    rellayHomeswiperefresh.setEnabled(true);
                }
            }
        });
    }

    /**
     * Sends the category with null credentials, and the reply arrives in `showPageCount`. When
     * offline, only a toast is shown and `iTotalPCont` stays 1.
     */
    private void pageCount()
    {
        if (utilities.isOnline())
        {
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
        } else
        {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * A new adapter is set on every page, which resets the scroll. After a load-more,
     * `ensureVisibleList` uses the saved `iPosition` to bring the list back near where the user
     * was.
     */
    private void setupvideolistadapter(DiscussContainer discussContainer)
    {
        discussListClsArrayList.addAll(discussContainer.getResponse().getDiscussList());
        discussForumAdapter = new DiscussForumAdapter(discussListClsArrayList, getContext());
        discussForumAdapter.setOnItemClickListener(this);
        discussForumAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(discussForumAdapter);

        if (bislLoadmore)
        {
            bislLoadmore = false;
            ensureVisibleList(iPosition);
        }

    }

    /**
     * For positions above 26 the target is `position - 13 + 1`, so 40 gives 28; otherwise it is
     * `position + 1`, so 10 gives 11 and is scrolled to at once. If the target is outside the
     * visible range, the list scrolls again: with rows 0 to 5 visible and a target of 11, it
     * scrolls to 11 + 1 - 5 = 7.
     */
    private void ensureVisibleList(int position)
    {
        if (recyclerView != null)
        {
            int newposition;
            if (position > 26)
            {
                newposition = position - (26 / 2) + 1;

            } else
            {
                newposition = (position) + 1;
                layoutManagerList.scrollToPosition(newposition);
            }

            // Stops for targets outside 0 to itemCount-1. When there is no adapter, this check is
            // skipped.
            if (discussForumAdapter != null && (newposition < 0 || newposition >= discussForumAdapter.getItemCount()))
            {
                return;
            }

            int iFirstVisibile = layoutManagerList.findFirstVisibleItemPosition();
            int iLastVisibile = layoutManagerList.findLastVisibleItemPosition();

            if (newposition < iFirstVisibile)
            {
                layoutManagerList.scrollToPosition(newposition);
            } else if (newposition >= iLastVisibile)
            {
                layoutManagerList.scrollToPosition((newposition + 1) - (iLastVisibile - iFirstVisibile));
            }
        }
    }

    public void setTabListener(TabShowListener tabShowListener)
    {
        this.tabShowListener = tabShowListener;
    }

    /**
     * `position` indexes `discussListClsArrayList` directly, so it must match the list the adapter
     * shows.
     */
    @Override
    public void onItemClick(View view, int position, Context context)
    {
        if (utilities.isOnline())
        {
            DiscussWebViewFragment discussWebViewFragment = new DiscussWebViewFragment();
            Bundle arguments = new Bundle();
            arguments.putString("DISCUSS_URL", discussListClsArrayList.get(position).getURL());
            discussWebViewFragment.setArguments(arguments);
            // On API 23 and above, a click before the flag is saved only requests storage
            // permissions and does not open the topic. Later clicks open it once
            // `onRequestPermissionsResult` has stored the flag.
            if (Build.VERSION.SDK_INT >= 23)
            {
                final String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                boolean bFirstTime = utilities.getFromPreferences(STORAGE_PERMISSION + "DISCUSS_FIRST_TIME_PERMISSION", false);
                if (!bFirstTime)
                {
                    requestPermissions(PERMISSIONS_STORAGE, 102);
                } else
                {
                    AddFragment(discussWebViewFragment);
                }
            } else
            {
                AddFragment(discussWebViewFragment);
            }
            // The click is tracked even when the topic was not opened because a permission request
            // was made instead.
            AnalyticsHelper.getInstance(getActivity()).TrackEvent("Discuss Screen", "Discuss Topics List View", discussListClsArrayList.get(position).getTitle() + " - Item Click", null);
        } else
        {
            utilities.showNetworkErrorToast();
        }
    }

    /**
     * `replace` with a back-stack entry means Back returns to this list.
     */
    private void AddFragment(Fragment fragment)
    {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_home, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onItemClick_Share_AddPlyList(int position, boolean bFav)
    {
    }

    /**
     * Reapplies text size and night-mode colours every time the fragment becomes visible. Any
     * exception, such as a failed cast when the host is not `MainActivity`, is printed and the
     * remaining steps are skipped.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        try
        {
            if (tabShowListener != null)
            {
                tabShowListener.showTabs();
            }
            ((MainActivity) getActivity()).setToolbarLanguage();
            ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.discuss));
            DiscussForumAdapter adapter = (DiscussForumAdapter) recyclerView.getAdapter();
            if (adapter != null)
            {
                adapter.notifyDataSetChanged(utilities.getTextSize(), utilities.ifNightMode());
            }
            if(utilities.ifNightMode())
            {
                tvNoData.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                rlTopParent.setBackgroundResource(R.color.black);
            }
            else
            {
                tvNoData.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                rlTopParent.setBackgroundResource(R.color.off_white);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stops any running list presenter before starting a new one, so only the newest page request
     * reports back. The page number is sent as a string. When offline, nothing is sent.
     */
    private void servicecall(int page)
    {
        if (utilities.isOnline())
        {
            DiscussListPost discussListPost = new DiscussListPost();
            discussListPost.setDBToken(null);
            discussListPost.setDeviceId(null);
            discussListPost.setPassword(null);
            discussListPost.setUserName(null);
            DiscussListSpEntity discussListSpEntity = new DiscussListSpEntity();
            discussListSpEntity.setCategoryId(categoryId);
            discussListSpEntity.setPageNo(Integer.toString(page));
            discussListPost.setSPParameters(discussListSpEntity);
            if(discussLvPresenter!=null)
            {
                discussLvPresenter.stop();
            }
            discussLvPresenter = new DiscussLvPresenter(discussListPost, this, uniqueRequestId);
            discussLvPresenter.start();
        } else
        {
            utilities.showNetworkErrorToast();
        }
    }

    @Override
    public void showProgress()
    {
        utilities.showProgressDialog();
    }

    @Override
    public void hideProgress()
    {
        utilities.hideProgressDialog();
    }

    /**
     * The load-more footer is ended first. A null or empty page leaves the list and adapter
     * unchanged, and the presenter is stopped once its result is handled.
     */
    @Override
    public void showdiscusslist(DiscussContainer discussContainer)
    {
        if (discussForumAdapter != null)
        {
            discussForumAdapter.onLoadMoreComplete();
        }
        if (discussContainer.getResponse().getDiscussList() != null && discussContainer.getResponse().getDiscussList().size() > 0)
        {
            setupvideolistadapter(discussContainer);
        }
        if(discussLvPresenter!=null)
        {
            discussLvPresenter.stop();
        }
    }

    /**
     * Only the list request is stopped here; the page-count request keeps running until `onStop`.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if(discussLvPresenter!=null)
        {
            discussLvPresenter.stop();
        }
    }

    /**
     * The `error` text is ignored; a generic message and the no-data label are shown.
     * `showPageCount` also calls this method when its reply carries an error.
     */
    @Override
    public void showError(String error)
    {
        Activity activity = getActivity();
        if (activity != null)
        {
            utilities.showToast(activity.getString(R.string.datanotava_error));
        }
        if (tvNoData != null)
        {
            tvNoData.setVisibility(View.VISIBLE);
        }
        // a failed load-more leaves its page to load again, and the footer stops loading
        if (bislLoadmore)
        {
            bislLoadmore = false;
            icurrentPCount = icurrentPCount - 1;
            discussForumAdapter.onLoadMoreComplete();
        }
    }

    @Override
    public Context getViewContext()
    {
        return getActivity();
    }

    /**
     * Reads only the first page-count entry. A non-empty error message counts as failure;
     * otherwise a count such as "3" sets `iTotalPCont` to 3. Any exception, such as an empty list
     * or a non-numeric count, is printed and leaves the total unchanged.
     */
    @Override
    public void showPageCount(PageCountContainer pageCountContainer)
    {
        try
        {
            if (pageCountContainer.getResponse().getPagecount().get(0).getErrorMessage() != null && !pageCountContainer.getResponse().getPagecount().get(0).getErrorMessage().equalsIgnoreCase(""))
            {
                showError("");
            } else
            {
                iTotalPCont = Integer.parseInt(pageCountContainer.getResponse().getPagecount().get(0).getPageCount());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The totalItemsCount argument is not used. With a total of 3, successive calls request pages 2 and
     * 3, then do nothing. iPosition is saved so the rebuilt adapter can scroll back.
     */
    @Override
    public void onLoadMore(int totalItemsCount)
    {
        if (icurrentPCount < iTotalPCont)
        {
            // offline no request is sent, so the page and the flag stay as they are
            if (utilities.isOnline()) {
                bislLoadmore = true;
                icurrentPCount = icurrentPCount + 1;
            }
            // Saves the first visible row, which is not necessarily completely visible, for
            // `ensureVisibleList` to restore.
            iPosition = layoutManagerList.findFirstVisibleItemPosition();
            servicecall(icurrentPCount);
        }
    }

    /**
     * Both presenters are stopped before the fragment stops, so neither reports to a stopped view.
     */
    @Override
    public void onStop()
    {
        if(discussLvPresenter!=null)
        {
            discussLvPresenter.stop();
        }
        if(pageCountPresenter!=null)
        {
            pageCountPresenter.stop();
        }
        AnalyticsHelper.getInstance(getActivity()).onStop("Discuss Screen");
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case 102:
                // The topic page needs no storage: once the user has answered, granting or
                // denying, later clicks open it. A cancelled request asks again.
                boolean answered = grantResults.length > 0;
                if (answered)
                {
                    // This key must match the one `onItemClick` reads.
                    utilities.saveInPreferences(STORAGE_PERMISSION + "DISCUSS_FIRST_TIME_PERMISSION", true);
                }
                break;

        }
    }

    /**
     * Paired with the `onStop` call under the same screen name.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "Discuss Screen");
    }
}
