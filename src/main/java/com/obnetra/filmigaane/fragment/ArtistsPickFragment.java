/*
 * Fragment that shows a paged list of videos for one category, with pull-to-refresh and load-more.
 * onCreateView takes the category from the CATEGORY_ID argument, or from MainActivity when that is
 * null, sets up the list, and then requests the page total and page 1 through two presenters.
 * Results come back through showPageCount, showvideolist and showError. icurrentPCount holds the
 * last page requested and iTotalPCont the page total, while bRefresh and bislLoadmore tell
 * setupvideolistadapter whether to replace videoLists or extend it. Taps open
 * VideoDetailsActivity, and the share and add-to-playlist actions go to that activity's static
 * helpers.
 */
package com.obnetra.filmigaane.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obnetra.entities.getresult.ArtistsPickContainer;
import com.obnetra.entities.getresult.PageCountContainer;
import com.obnetra.entities.getresult.VideoListCls;
import com.obnetra.entities.post.PageCount;
import com.obnetra.entities.post.PageCountSpEntity;
import com.obnetra.entities.post.VideoListPost;
import com.obnetra.entities.post.VideoListSpEntity;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.adapters.ArtistsPickAdapter;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.OnLoadMoreListener;
import com.obnetra.filmigaane.listener.TabShowListener;
import com.obnetra.filmigaane.mvpviews.ArtistPickVLPreferenceView;
import com.obnetra.filmigaane.mvpviews.PageCountPreferenceView;
import com.obnetra.filmigaane.presenter.ArtistsPickVLPresenter;
import com.obnetra.filmigaane.presenter.PageCountPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;

public class ArtistsPickFragment extends Fragment implements ArtistsPickAdapter.OnItemClickListenerVideoList, OnLoadMoreListener,
        ArtistPickVLPreferenceView, PageCountPreferenceView {

    private static final String TAG = "ArtistsPickFragment";
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManagerList;
    private ArtistsPickAdapter artistsPickAdapter;
    /**
     * Items shown in the list, indexed by adapter position in onItemClick and in the share and
     * playlist actions.
     */
    private ArrayList<VideoListCls> videoLists = new ArrayList<>();
    private SwipeRefreshLayout rellayHomeswiperefresh;
    /**
     * Holds the first fully visible position from scroll events, or the first visible position
     * when load-more starts; ensureVisibleList uses it to place the list after a page is appended.
     */
    private int iPosition = 0;
    private String categoryId;
    private Utilities utilities;
    private ArtistsPickVLPresenter artistsPickVLPresenter;
    private PageCountPresenter pageCountPresenter;
    private TabShowListener tabShowListener;
    /**
     * Both start at 1, so onLoadMore requests nothing more until showPageCount sets a larger
     * total.
     */
    private int icurrentPCount = 1;
    private int iTotalPCont = 1;
    /**
     * Request ids handed to the presenters: 3 for the video list and 4 for the page count.
     */
    private int uniqueRequestId = 3;
    private int uniqueRequestIdP = 4;
    private boolean bislLoadmore = false;
    private boolean bRefresh = false;
    LinearLayout llTopParent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artist_pick, null);
        utilities = new Utilities(getActivity());
        // getArguments must not be null here; the MainActivity fallback only works when
        // MainActivity hosts this fragment.
        categoryId = getArguments().getString("CATEGORY_ID");
        if (categoryId == null) {
            categoryId = ((MainActivity) getActivity()).getArtistPickCategoryId();
        }
        llTopParent = (LinearLayout) view.findViewById(R.id.ll_top_parent);
        // a view made again (back from the back stack) starts at page 1 with an adapter of its own
        artistsPickAdapter = null;
        icurrentPCount = 1;
        bindRecyclerview(view);
        bindrefreshview(view);
        onscrolllistner();
        // The page count and page 1 are requested together. The count only decides whether
        // onLoadMore fetches more, so it may arrive after the list.
        pageCount();
        servicecall(icurrentPCount);
        return view;
    }

    private void bindRecyclerview(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.home__rclvw);
        // A grid with one column lays items out as a single list, and the visibility checks use
        // its positions.
        layoutManagerList = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManagerList);
        recyclerView.setHasFixedSize(true);
    }

    private void bindrefreshview(View view) {
        rellayHomeswiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.home_swiperefreshlay);
    }

    private void onscrolllistner() {
        rellayHomeswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and redrawn at once. bRefresh then makes the next response
                // replace the list and build a new adapter instead of appending to it.
                if (videoLists != null) {
                    videoLists.clear();
                }
                if (artistsPickAdapter != null)
                    artistsPickAdapter.notifyDataSetChanged(utilities.getTextSize(), utilities.ifNightMode());
                bRefresh = true;
                iPosition = 0;
                icurrentPCount = 1;
                servicecall(icurrentPCount);
                // The refresh spinner is hidden right away, not when the response arrives.
                rellayHomeswiperefresh.setRefreshing(false);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refresh is enabled only while item 0 is fully visible, so a pull refreshes only
                // from the top. When no item is fully visible the position is -1 and refresh is
                // disabled as well.
                iPosition = layoutManagerList.findFirstCompletelyVisibleItemPosition();
                if (iPosition != 0) {
                    rellayHomeswiperefresh.setEnabled(false);
                } else {
                    rellayHomeswiperefresh.setEnabled(true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The same top-of-list check runs on each change of scroll state.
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
        if (utilities.isOnline()) {
            PageCount count = new PageCount();
            // The credential fields are sent as null, and only the category id is filled in.
            count.setDBToken(null);
            count.setDeviceId(null);
            count.setPassword(null);
            count.setUserName(null);

            PageCountSpEntity countSpEntity = new PageCountSpEntity();
            countSpEntity.setCategoryId(categoryId);
            count.setSPParameters(countSpEntity);

            // A running page-count presenter is stopped before it is replaced, so at most one is
            // held.
            if (pageCountPresenter != null) {
                pageCountPresenter.stop();
            }
            pageCountPresenter = new PageCountPresenter(count, this, uniqueRequestIdP);
            pageCountPresenter.start();
        } else {
            utilities.showNetworkErrorToast();
        }
    }


    private void setupvideolistadapter(ArtistsPickContainer artistContainer) {
        // There are three cases. After a refresh the list is replaced and the adapter dropped so a
        // new one is built, on load-more the new page is appended to the current list, and
        // otherwise the list is replaced.
        if (bRefresh) {
            bRefresh = false;
            artistsPickAdapter = null;
            videoLists = artistContainer.getResponse().getArtistSPicksvideo();
        } else if (bislLoadmore)
            videoLists.addAll(artistContainer.getResponse().getArtistSPicksvideo());
        else
            videoLists = artistContainer.getResponse().getArtistSPicksvideo();

        // An existing adapter is only notified, with the current text size and night mode. A new
        // adapter gets both listeners and is attached to the list.
        if (artistsPickAdapter != null) {
            artistsPickAdapter.notifyDataSetChanged(utilities.getTextSize(), utilities.ifNightMode());
        } else {
            artistsPickAdapter = new ArtistsPickAdapter(videoLists, getContext());
            artistsPickAdapter.setOnItemClickListener(this);
            artistsPickAdapter.setOnLoadMoreListener(this);
            recyclerView.setAdapter(artistsPickAdapter);
        }
        // After a page is appended, the list scrolls relative to the position saved in onLoadMore.
        if (bislLoadmore) {
            bislLoadmore = false;
            ensureVisibleList(iPosition);
        }
    }

    private void ensureVisibleList(int position) {
        if (recyclerView == null) {
            return;
        }
        // A position above 26 is moved back by 12 without scrolling, so 30 becomes 18. A position
        // of 26 or below is moved forward by 1 and scrolled to, so 10 becomes 11.
        if (position > 26) {
            position = (((position - 13) + 1));
        } else {
            position += 1;
            layoutManagerList.scrollToPosition(position);
        }
        // A position outside the adapter's items stops here, before any scrolling based on the
        // visible range.
        if (artistsPickAdapter != null && (position < 0 || position >= artistsPickAdapter.getItemCount())) {
            return;
        }
        // A position before the visible range is scrolled to directly. One at or past the last
        // visible item is shifted back by the span of the range: with items 5 to 9 visible,
        // position 11 gives 11 - (9 - 5) + 1 = 8.
        int rangeStart = layoutManagerList.findFirstVisibleItemPosition();
        int rangeEnd = layoutManagerList.findLastVisibleItemPosition();
        if (position < rangeStart) {
            layoutManagerList.scrollToPosition(position);
        } else if (position >= rangeEnd) {
            int positionToGo = position - (rangeEnd - rangeStart);
            layoutManagerList.scrollToPosition(positionToGo + 1);
        }
    }


    public void setTabListener(TabShowListener listener) {
        tabShowListener = listener;
    }

    @Override
    public void onItemClick(View view, int position, Context context) {
        // The position must be valid in videoLists. The tapped video's YouTube id, id, image and
        // title go along as extras, with the artist-pick label as the category name.
        Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
        intent.putExtra("YOUTUBE_VIDEO_ID", videoLists.get(position).getYoutubeid());
        intent.putExtra("VIDEO_ID", videoLists.get(position).getId());
        intent.putExtra("VIDEO_THUMB_URL", videoLists.get(position).getImage());
        intent.putExtra("VIDEO_TITLE", videoLists.get(position).getSongtitle());
        intent.putExtra("CATEGORY_NAME", getString(R.string.artist_pick));
        startActivity(intent);
        AnalyticsHelper.getInstance(getActivity()).TrackEvent("Artist Pick Screen", "Artist Pick  View", videoLists.get(position).getSongtitle() + " - Click", null);
    }

    @Override
    public void onItemClick_Share_AddPlyList(int position, boolean isFromMorePopUp) {
        // Share passes true and add-to-playlist false, as in the other video lists.
        VideoListCls video = videoLists.get(position);
        if (isFromMorePopUp) {
            VideoDetailsActivity.shareThisVideo(getActivity(), video.getSongtitle());
        } else {
            VideoDetailsActivity.showAddToPlayListDialog((AppCompatActivity) getActivity(), video);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The casts require a MainActivity host, and any failure in this block is only printed.
        // Toolbar, list text size, night mode colours and background are applied again each time
        // the screen resumes.
        try {
            if (tabShowListener != null)
                tabShowListener.showTabs();
            ((MainActivity) getActivity()).setToolbarLanguage();
            ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.artists_pick));
            if (artistsPickAdapter != null)
                artistsPickAdapter.notifyDataSetChanged(utilities.getTextSize(), utilities.ifNightMode());
            if (utilities.ifNightMode()) {
                llTopParent.setBackgroundResource(R.color.black);
            } else {
                llTopParent.setBackgroundResource(R.color.off_white);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops any earlier list presenter and requests one page of the category. When offline it only
     * shows a toast, and no request is sent.
     */
    private void servicecall(int pageNo) {
        if (utilities.isOnline()) {
            VideoListPost post = new VideoListPost();
            post.setDBToken(null);
            post.setDeviceId(null);
            post.setPassword(null);
            post.setUserName(null);
            VideoListSpEntity spEntity = new VideoListSpEntity();
            spEntity.setCategoryId(categoryId);
            spEntity.setPageNo(Integer.toString(pageNo));
            post.setSPParameters(spEntity);
            if (artistsPickVLPresenter != null) {
                artistsPickVLPresenter.stop();
            }
            artistsPickVLPresenter = new ArtistsPickVLPresenter(post, this, uniqueRequestId);
            artistsPickVLPresenter.start();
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
    public void showvideolist(ArtistsPickContainer container) {
        // The adapter's load-more state is cleared for every response, empty ones included.
        if (artistsPickAdapter != null) {
            artistsPickAdapter.onLoadMoreComplete();
        }
        try {
            // A null list does nothing, and an empty page shows the end-of-list toast and leaves
            // the list unchanged. In both cases bislLoadmore stays true.
            if (container.getResponse().getArtistSPicksvideo() != null) {
                if (container.getResponse().getArtistSPicksvideo().size() > 0) {
                    setupvideolistadapter(container);
                } else {
                    utilities.showToast(getString(R.string.end_of_list));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the video-list request is stopped here. The page-count request keeps running until
        // onDestroy.
        if (artistsPickVLPresenter != null) {
            artistsPickVLPresenter.stop();
        }
    }

    @Override
    public void showError(String error) {
        Activity activity = getActivity();
        if (activity != null)
            utilities.showToast(activity.getString(R.string.datanotava_error));
        // a failed load-more leaves its page to load again
        if (bislLoadmore) {
            bislLoadmore = false;
            // For example, a failed request for page 3 sets the count back to 2, so the next
            // onLoadMore asks for page 3 again.
            icurrentPCount = icurrentPCount - 1;
        }
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showPageCount(PageCountContainer pageContainer) {
        try {
            // The total comes from the first page-count entry and is used only when that entry's
            // error message is null or empty; a count of "5" then lets load-more reach page 5. A
            // non-empty message goes to showError. A missing entry or a count that is not a number
            // is only printed, and the previous total is kept.
            if (pageContainer.getResponse().getPagecount().get(0).
                    getErrorMessage() == null ||
                    pageContainer.getResponse().getPagecount().get(0).
                            getErrorMessage().equalsIgnoreCase("")) {
                iTotalPCont = Integer.parseInt(pageContainer.getResponse().
                        getPagecount().get(0).getPageCount().toString());
            } else
                showError("");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(int totalItemsCount) {
        // Pages are requested only while some remain: with page 5 of 5 loaded, nothing happens.
        if (icurrentPCount < iTotalPCont) {
            // offline no request is sent, so the page and the flag stay as they are
            if (utilities.isOnline()) {
                bislLoadmore = true;
                icurrentPCount = icurrentPCount + 1;
            }
            // The first visible position is saved before the request, so ensureVisibleList can
            // scroll relative to it once the page arrives.
            this.iPosition = layoutManagerList.findFirstVisibleItemPosition();
            servicecall(icurrentPCount);
            Toast.makeText(getActivity(), R.string.loadmore_video, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        // The video-list request is stopped here as well as in onPause, and the screen's analytics
        // session ends.
        if (artistsPickVLPresenter != null) {
            artistsPickVLPresenter.stop();
        }
        AnalyticsHelper.getInstance(getActivity()).onStop("Artist Pick");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // the page count may still arrive while the screen is stopped
        if (pageCountPresenter != null) {
            pageCountPresenter.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id),
                "Artist Pick");
    }
}
