/*
 * Shows a two-step decade and year picker and, below it, the videos for the chosen range.
 * onCreateView starts a presenter with request id 104 to fetch the decades. Its callback fills the
 * decade spinner, and picking a decade builds a ten-year spinner. Picking a year starts a
 * presenter with id 105, the decade text and the year text, and showDecadesList binds the returned
 * videos to a one-column RecyclerView whose item taps open video details. The shared iRequestID
 * decides whether the decade callback acts, and the static selected positions are handed to every
 * SpinnerAdapter.
 */
package com.obnetra.filmigaane.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.obnetra.entities.getresult.DecadeYearList;
import com.obnetra.entities.getresult.DecadesList;
import com.obnetra.entities.getresult.DecadesListContainer;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.adapters.DecadesListAdapter;
import com.obnetra.filmigaane.adapters.SpinnerAdapter;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.mvpviews.DecadesPreferenceView;
import com.obnetra.filmigaane.presenter.DecadesPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;

/**
 * Serves both as the presenter's view, receiving the decade and video callbacks, and as the click
 * listener for the video list adapter.
 */
public class DecadesFragment extends Fragment implements DecadesListAdapter.OnItemClickListenerVideoList,DecadesPreferenceView  {

    private static final String TAG = DecadesFragment.class.getSimpleName();
    private  DecadesPresenter decadesPresenter;
    private LinearLayout llDecades, llDecadesYear;
    private RecyclerView rvDecadesList;
    private Utilities utilities;
    private TextView tvDecades, tvDecadesYear;
    private ArrayList<DecadeYearList> alDecadesList, alDecadesYearList;
    ArrayList<DecadesList> alDecadesResultList;
    /**
     * Holds 104 until a year is picked and 105 afterwards; showDecadesNumberList only acts while
     * it is 104.
     */
    private int iRequestID = 0;
    /**
     * Static, so the last chosen decade and year positions carry over to new instances of this
     * fragment in the same process.
     */
    public static int iSelectedDecadePos = 0;
    public static int iSelectedYearPos = 0;
    /**
     * strStartDate holds the chosen decade text and strEndDate the chosen year text, and both are
     * sent with request 105.
     */
    private String strStartDate, strEndDate, categoryName="";
    Spinner spDecadesNumber;
    Spinner spDecadesYear;
    /**
     * Stays null until the first video result arrives; onResume checks it before reusing or
     * rebuilding the adapter.
     */
    DecadesListAdapter decadesListAdapter=null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        utilities = new Utilities(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decades, container, false);
        // Assumes the fragment was given arguments; a missing CATEGORY_NAME key yields null, which
        // then becomes the toolbar title.
        categoryName = getArguments().getString("CATEGORY_NAME");
        setupViews(view);
        // 104: request for the list of decades
        iRequestID = 104;
        // setupViews runs first so the spinners, labels and list already exist when the
        // presenter's callbacks touch them.
        decadesPresenter = new DecadesPresenter(this,104);
        decadesPresenter.start();
        ((MainActivity) getActivity()).setToolbarTitle(categoryName);
        return view;
    }

    private void setupViews(View view) {
        spDecadesNumber = (Spinner) view.findViewById(R.id.decades_sp_decades);
        spDecadesYear = (Spinner) view.findViewById(R.id.decades_sp_year);
        tvDecades = (TextView) view.findViewById(R.id.decades_tv_decades);
        tvDecadesYear = (TextView) view.findViewById(R.id.decades_tv_decades_year);
        llDecades = (LinearLayout) view.findViewById(R.id.decades_ll_decades);
        // Tapping the wrapping row opens the spinner's dropdown, so the whole row behaves like the
        // spinner.
        llDecades.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spDecadesNumber.performClick();
            }
        });
        llDecadesYear = (LinearLayout) view.findViewById(R.id.decades_ll_decades_year);
        llDecadesYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spDecadesYear.performClick();
            }
        });

        bindRecyclerView(view);
    }

    private void bindRecyclerView(View view) {
        rvDecadesList = (RecyclerView) view.findViewById(R.id.decades_rv_decadeslist);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        rvDecadesList.setLayoutManager(layoutManager);
        rvDecadesList.setHasFixedSize(true);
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
    public void showDecadesNumberList(DecadesListContainer decadesListContainer) {
        // After a year has been chosen iRequestID is 105, so any later delivery of the decade list
        // is ignored.
        if(104==iRequestID) {
            alDecadesList = decadesListContainer.getResponse().getDecadeListData();
            if(alDecadesList!=null) {
                final FragmentActivity activity = getActivity();
                // getActivity() is null once the fragment is detached, and then no adapter is
                // built.
                if(activity!=null) {
                    final SpinnerAdapter adapter = new SpinnerAdapter(activity, R.layout.spinner_row, alDecadesList, iSelectedDecadePos, iSelectedYearPos, false);
                    adapter.setDropDownViewResource(R.layout.spinner_row);
                    spDecadesNumber.setAdapter(adapter);
                    // A spinner reports its initial selection when its adapter is set. Setting
                    // this adapter therefore selects the first decade, builds the year spinner
                    // and, through its own initial selection, fires request 105 without any user
                    // tap.
                    spDecadesNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                            iSelectedDecadePos = position;
                            // The position is stored even when no row view is available yet, but
                            // the labels and year list are only updated when it is.
                            if (selectedItemView != null) {
                                // The decade is read from the displayed row text, not from
                                // alDecadesList. For example, "1970" yields years 1971 to 1980,
                                // and text that is not a plain integer makes parseInt throw
                                // NumberFormatException.
                                strStartDate = ((TextView) selectedItemView.findViewById(R.id.spinner_tv_decade)).getText().toString().trim();
                                tvDecades.setText(strStartDate);
                                setDecadeYearList(Integer.parseInt(strStartDate));
                                adapter.notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) {
                        }
                    });
                }
            }
        }
    }

    @Override
    public void showDecadesList(DecadesListContainer decadesListContainer) {
        alDecadesResultList = decadesListContainer.getResponse().getDecadesList();
        if(alDecadesResultList!=null) {
            // An empty result replaces the adapter with an empty one, which clears the previous
            // range's videos. That empty adapter gets no click listener.
            if (alDecadesResultList.size() > 0) {
                decadesListAdapter = new DecadesListAdapter(alDecadesResultList, utilities.ifNightMode(), getActivity());
                decadesListAdapter.setOnItemClickListener(this);
                rvDecadesList.setAdapter(decadesListAdapter);
            } else {
                alDecadesResultList = new ArrayList<>();
                decadesListAdapter = new DecadesListAdapter(alDecadesResultList, utilities.ifNightMode(), getActivity());
                rvDecadesList.setAdapter(decadesListAdapter);
                utilities.showToast(R.string.no_results_found);
            }
        }else{
            // A null list leaves the previous adapter and its videos in place and only shows the
            // error toast.
            utilities.showToast(R.string.server_error);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onItemClick(View view, int position, Context context) {
        final Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
        // Positions index alDecadesResultList, the same list the current adapter was built from,
        // so a tapped row maps to its entry. The name is sent as both CATEGORY_NAME and
        // VIDEO_TITLE.
        intent.putExtra("YOUTUBE_VIDEO_ID", alDecadesResultList.get(position).getYoutubeid());
        intent.putExtra("VIDEO_ID", alDecadesResultList.get(position).getId());
        intent.putExtra("CATEGORY_NAME", alDecadesResultList.get(position).getName());
        intent.putExtra("VIDEO_THUMB_URL", alDecadesResultList.get(position).getImage());
        intent.putExtra("VIDEO_TITLE", alDecadesResultList.get(position).getName());
        intent.putExtra("IS_DECADES",true);
        startActivity(intent);
        AnalyticsHelper.getInstance(getActivity()).TrackEvent("Decades Screen","Decades Video List  View",
                alDecadesResultList.get(position).getName()+" - Item Click", null);
    }

    @Override
    public Context getViewContext() {
        return null;
    }

    /**
     * Builds the ten years that follow startDate, from startDate+1 to startDate+10, and stores
     * each in the decade field, which the SpinnerAdapter displays. A new adapter and listener
     * replace the old ones on every decade change.
     */
    private void setDecadeYearList(int startDate) {
        alDecadesYearList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            DecadeYearList decade = new DecadeYearList();
            decade.setDecade(startDate + (i + 1));
            alDecadesYearList.add(decade);
        }
        final SpinnerAdapter adapter = new SpinnerAdapter(getActivity(), R.layout.spinner_row, alDecadesYearList, iSelectedDecadePos, iSelectedYearPos, true);
        adapter.setDropDownViewResource(R.layout.spinner_row);
        spDecadesYear.setAdapter(adapter);
        spDecadesYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The position is stored before the null check, as in the decade spinner.
                iSelectedYearPos = position;
                if(selectedItemView !=null) {
                    strEndDate = ((TextView) selectedItemView.findViewById(R.id.spinner_tv_decade)).getText().toString().trim();
                    tvDecadesYear.setText(strEndDate);
                    // Must be set before the call so that further decade-list callbacks are
                    // skipped.
                    iRequestID = 105;
                    callDecadesList();
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
    }

    // 105: request for the videos between the selected start and end years
    private void callDecadesList() {
        // Each year selection creates a new presenter and overwrites the field; the fragment keeps
        // no reference to the earlier one.
        decadesPresenter = new DecadesPresenter(this,105,strStartDate,strEndDate);
        decadesPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background is refreshed before the list so both follow the current night-mode
        // setting.
        setTheme();
        ((MainActivity)getActivity()).setToolbarLanguage();
        // When results already exist, an existing adapter is redrawn with the current night mode.
        // If the adapter is missing, a new one is built with the click listener attached.
        if (alDecadesResultList != null && alDecadesResultList.size() > 0) {
            if(decadesListAdapter !=null){
                decadesListAdapter.setIsNightMode(utilities.ifNightMode());
                decadesListAdapter.notifyDataSetChanged();
            }
            else{
                decadesListAdapter = new DecadesListAdapter(alDecadesResultList, utilities.ifNightMode(), getActivity());
                decadesListAdapter.setOnItemClickListener(this);
                rvDecadesList.setAdapter(decadesListAdapter);
            }
        }
    }

    private void setTheme() {
        // Night mode uses black and the normal mode uses the list colour; this runs on every
        // resume, so a mode change made elsewhere is applied on return.
        if(utilities.ifNightMode())
            rvDecadesList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black));
        else
            rvDecadesList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.rcclrlistcolor));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStop() {
        // The analytics session ends before super.onStop, mirroring onStart, which begins it after
        // super.onStart.
        AnalyticsHelper.getInstance(getActivity()).onStop("Decades Screen");
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id),"Decades Screen");
    }
}
