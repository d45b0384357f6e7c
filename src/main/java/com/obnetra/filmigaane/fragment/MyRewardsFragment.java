/*
 * Shows the user's rewards in a two-column grid and lets the user apply an item as the device
 * wallpaper or ringtone. On view creation it reads a reward-eligibility flag and a counter from
 * preferences. When the user is eligible and the counter is 3 or 5, it posts a wallpaper or
 * ringtone request through RewardsPresenter with this fragment as the view; showRewardsList then
 * stores the first returned reward in the local database and redisplays the database. In every
 * other case the grid is filled straight from the database. Picking an item either downloads an
 * image on a background thread for the wallpaper, or hands the URL to DownloadHelper, whose
 * onDownloadFinished callback registers the file with the media store and makes it the default
 * ringtone.
 */
package com.obnetra.filmigaane.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obnetra.entities.getresult.RewardsContainer;
import com.obnetra.entities.getresult.UserRewards;
import com.obnetra.entities.post.RewardsPost;
import com.obnetra.entities.post.RewardsSP;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.adapters.RewardsAdapter;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.helper.DownloadHelper;
import com.obnetra.filmigaane.listener.FileDownloadListener;
import com.obnetra.filmigaane.mvpviews.RewardsPreferenceView;
import com.obnetra.filmigaane.presenter.RewardsPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as three callback targets at once: the grid adapter's item listener, DownloadHelper's
 * download listener, and the view that RewardsPresenter reports progress and results to.
 */
public class MyRewardsFragment extends Fragment implements RewardsAdapter.OnItemClickListenerVideoList, FileDownloadListener, RewardsPreferenceView {

    // Variables
    private static final String TAG = "MyRewardsFragment";
    private RecyclerView recyclerView;
    private Utilities utilities;
    /**
     * Copied from the REWARDS_ELIGIBLE preference in onCreateView; the preference itself is set to
     * false once a returned reward is stored.
     */
    private boolean bIsRewardEligible = false;
    /**
     * Counter read from REWARD_DATE_COUNT_REWARDS; only the values 3 and 5 start a server request.
     */
    private int iCount=0;
    /**
     * Set to the wallpaper or ringtone string resource before a request; showRewardsList compares
     * it with the wallpaper resource to flag the stored reward.
     */
    private String strType="wallpaper";
    /**
     * Replaced on each request; any previous presenter is stopped first so only one request runs.
     */
    private RewardsPresenter rewardsPresenter;
    private DatabaseHelper rewardsDB;
    private RelativeLayout rlTopParent;
    /**
     * Read from the "CATEGORY_NAME" argument and shown as the toolbar title.
     */
    private String categoryName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called at all; that method only defers to the
        // superclass.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myrewards, null);
        bindRecyclerView(view);
        utilities = new Utilities(getActivity());
        // The fragment must be created with an argument bundle; getArguments() returns null
        // otherwise and this line throws.
        categoryName = getArguments().getString("CATEGORY_NAME");
        ((MainActivity) getActivity()).setToolbarTitle(categoryName);
        // Must be looked up before setTheme, which colours this layout.
        rlTopParent = (RelativeLayout) view.findViewById(R.id.rl_top_parent);
        // Creating Local DB helper object
        rewardsDB = new DatabaseHelper(getActivity());
        // Getting rewards eligibility
        bIsRewardEligible = utilities.getFromPreferences("REWARDS_ELIGIBLE",false);
        // Setting theme based on saved preferences
        setTheme();
        // Both permission checks run on every view creation, before any rewards are loaded.
        showPermission();
        checkSettingPermission();
        if(bIsRewardEligible) // If user is eligible for rewards
        {
            // Getting rewards count from preferences
            iCount = utilities.getFromPreferences("REWARD_DATE_COUNT_REWARDS",0);
            // The user id is stored as an int preference with default 0 and is sent as a string.
            String strUserId = String.valueOf(utilities.getFromPreferences("USER_ID",0));
            // The counter is reset to 0 before the request is built. For example, a count of 3
            // selects a wallpaper, and the next visit reads 0 and only shows the database. A count
            // of 4 leaves the counter untouched and shows the database.
            if(iCount == 3 || iCount==5) {
                // Resetting rewards count
                utilities.saveInPreferences("REWARD_DATE_COUNT_REWARDS",0);
                if(iCount==3) // Wallpaper
                {
                    strType = getString(R.string.wallpaper);
                }else if(iCount==5) // Ringtones
                {
                    strType = getString(R.string.ringtone);
                }
                // When offline the counter has already been reset here, so the user only gets a
                // toast and the stored rewards.
                if(utilities.isOnline()) {
                    // POST INPUT PARAMTERS
                    RewardsPost rewardsPost = new RewardsPost();
                    // The request carries null token, device and credential fields; only the
                    // reward type and user id in RewardsSP hold data.
                    rewardsPost.setDBToken(null);
                    rewardsPost.setDeviceId(null);
                    rewardsPost.setUserName(null);
                    rewardsPost.setPassword(null);

                    RewardsSP rewardsSP = new RewardsSP();
                    rewardsSP.setReward(strType);
                    rewardsSP.setUserId(strUserId);
                    rewardsPost.setSPParameters(rewardsSP);
                    if(iCount==5) // Resetting counter
                        utilities.saveInPreferences("REWARD_DATE_COUNT_REWARDS",0);
                    // The presenter is stopped and replaced so a second view creation cannot leave
                    // two requests running.
                    if (utilities.isOnline()) {
                        if (rewardsPresenter != null)
                            rewardsPresenter.stop();
                        rewardsPresenter = new RewardsPresenter(this, rewardsPost);
                        // The presenter holds this fragment as its RewardsPreferenceView, so
                        // results are expected through showProgress, hideProgress and
                        // showRewardsList.
                        rewardsPresenter.start();
                    } else {
                        utilities.showNetworkErrorToast();
                    }
                }else{
                    utilities.showNetworkErrorToast();
                    showRewardsFromDB();
                }
            }else {
                showRewardsFromDB();
            }
        }else{
            showRewardsFromDB();
        }
        return view;
    }

    // Function to check rewards eligibility based on current date
    private boolean isRewardsEligibleToday() {
        boolean bIsRewardsEligible = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date currentDate = sdf.parse(sdf.format(Calendar.getInstance().getTime()));
            Date rewardDate = sdf.parse(utilities.getFromPreferences("CURRENT_DATE", "2010-01-01"));
            if (currentDate.after(rewardDate)) {
                // If rewards not taken today
                bIsRewardsEligible = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bIsRewardsEligible;
    }

    // Function to bind recyclerview
    private void bindRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.myrewards_rcv);
        // GridLayout Manager with 2 items per ROW
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onItemClick(View view, int pos, Context context) {

    }

    // Adapter interface implementation
    @Override
    public void onItemClickMenu(String wallpaper, String ringtone) {
        // An empty wallpaper string marks a ringtone item. The wallpaper argument must not be
        // null, because equals is called on it.
        if(!wallpaper.equals("")){
            setWallpaper(wallpaper);
            AnalyticsHelper.getInstance(getActivity()).TrackEvent("My Rewards","My Rewards Wallpaper View","Wallpaper Menu - Item Click",null);
        }else {
            setRingTone(ringtone);
            AnalyticsHelper.getInstance(getActivity()).TrackEvent("My Rewards","My Rewards Ringtone View","Ringtone Menu - Item Click",null);
        }
    }

    // Function to set Ringtone
    private void setRingTone(String url){
        // This fragment is the listener, so a finished download arrives in onDownloadFinished with
        // the local file path.
        DownloadHelper downloadHelper = new DownloadHelper(getActivity(), this, utilities);
        downloadHelper.execute(url);
    }

    // Function to set wallpaper
    private void setWallpaper(String url){
        try {
            // A malformed URL throws here and is caught by the outer handler, so nothing is
            // downloaded.
            final URL imageUrl = new URL(url);
            // the screen's activity is kept, as the user may leave the screen while the image loads
            final Activity activity = getActivity();
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The network read and bitmap decode run on the background thread to keep
                        // the main thread free.
                        final Bitmap image = BitmapFactory.decodeStream(imageUrl.openConnection().getInputStream());
                        // The wallpaper and the toast are set on the UI thread of the activity
                        // captured above.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
                                try {
                                    wallpaperManager.setBitmap(image);
                                    utilities.showToast(activity.getResources().getString(R.string.wallpaper_set));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (IOException ioex) {
                        ioex.printStackTrace();
                    }
                }
            });
            thread.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Download helper interface implementation
    @Override
    public void onDownloadFinished(String filePath) {
        File file_download = new File(filePath);
        // Adding file to media store
        ContentValues content_values = new ContentValues();
        // From Android 10 the media store refuses a file path (_data); the bytes are copied in
        // after the insert instead.
        if (Build.VERSION.SDK_INT < 29)
            content_values.put(MediaStore.MediaColumns.DATA, file_download.getAbsolutePath());
        // These columns flag the audio as usable for ringtones and notifications but not for
        // alarms or music.
        content_values.put(MediaStore.MediaColumns.TITLE, "ringtone");
        content_values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        content_values.put(MediaStore.MediaColumns.SIZE, file_download.length());
        content_values.put(MediaStore.Audio.Media.ARTIST, R.string.app_name);
        content_values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        content_values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        content_values.put(MediaStore.Audio.Media.IS_ALARM, false);
        content_values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // The content URI is chosen from the file path, which picks the internal or the external
        // audio volume.
        Uri mediaStoreUri = MediaStore.Audio.Media.getContentUriForPath(file_download.getAbsolutePath());
        // The returned URI is used both as the copy target on Android 10 and up and as the new
        // default ringtone.
        final Uri uri = getActivity().getContentResolver().insert(mediaStoreUri, content_values);
        if (Build.VERSION.SDK_INT >= 29) {
            // try-with-resources closes the stream. A copy failure is only logged, and the code
            // still goes on to set the ringtone.
            try (OutputStream out = getActivity().getContentResolver().openOutputStream(uri)) {
                java.nio.file.Files.copy(file_download.toPath(), out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Changing the default ringtone requires the write-settings access requested in
        // checkSettingPermission; without it the settings screen is opened again.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(getActivity()))
            openAndroidPermissionsMenu();
        else
            RingtoneManager.setActualDefaultRingtoneUri(getActivity(),
                    RingtoneManager.TYPE_RINGTONE, uri);
    }

    @Override
    public void onError(String message) {

    }

    // Rewards preference view implementation
    @Override
    public void showProgress() {
        // Progress display is delegated to Utilities; the presenter drives these two calls.
        utilities.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        utilities.hideProgressDialog();
    }

    @Override
    public void showError(String errorMessage) {

    }
    // Function to show rewards from internal database
    private void showRewardsFromDB(){
        // A null list, an empty list or any exception from the database shows the no_rewards
        // toast. Otherwise a new adapter replaces the grid's contents, with this fragment as the
        // click listener so onItemClickMenu is reached.
        try {
            ArrayList<UserRewards> listRewards = rewardsDB.getAllRewards();
            if (listRewards != null && listRewards.size() > 0) {
                RewardsAdapter adapter = new RewardsAdapter(listRewards, getContext());
                adapter.setOnItemClickListener(this);
                recyclerView.setAdapter(adapter);
            }else {
                utilities.showToast(getActivity().getResources().getString(R.string.no_rewards));
            }
        }catch (Exception e){
            e.printStackTrace();
            utilities.showToast(getActivity().getResources().getString(R.string.no_rewards));
        }
    }
    @Override
    public void showRewardsList(RewardsContainer rewardsContainer) {
        // Only the first element of the response is examined.
        ArrayList<UserRewards> rewardsList = rewardsContainer.getResponse().getUserRewards();
        if(rewardsList!=null && rewardsList.size()>0) {
            // Checking for errors in response
            if(rewardsList.get(0).getStatus()==0){
                utilities.showToast(rewardsList.get(0).getErrorMsg());
            }else if(rewardsList.get(0).getId()!=null){
                // Sets isWallpaper to 1 when the request was for a wallpaper and 0 otherwise. For
                // example, a count of 5 means a ringtone, so the flag is 0.
                if(strType.equals(getActivity().getResources().getString(R.string.wallpaper)))
                    rewardsList.get(0).setIsWallpaper(1);
                else
                    rewardsList.get(0).setIsWallpaper(0);
                // Inserting rewards in local DB
                utilities.saveInPreferences("REWARDS_ELIGIBLE",false);
                rewardsDB.insertReward(rewardsList.get(0));
            }
            // Showing rewards from DB
            showRewardsFromDB();
        }else {
            utilities.showToast(getActivity().getResources().getString(R.string.no_rewards));
        }
    }

    @Override
    public Context getViewContext() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applying the theme on resume picks up a night-mode change made while this screen was
        // away.
        setTheme();
        ((MainActivity)getActivity()).setToolbarLanguage();
    }

    private void setTheme() {
        // Black background in night mode, white otherwise. This needs rlTopParent, so it can only
        // run after onCreateView has bound the view.
        if(utilities.ifNightMode()){
            rlTopParent.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.black));
        }else {
            rlTopParent.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void openAndroidPermissionsMenu() {
        // Opens the system screen for this package's modify-system-settings toggle, which takes
        // the user out of the app.
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    private void checkSettingPermission() {
        // The runtime check exists only from API 23. While access is missing, the settings screen
        // opens on every view creation.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean settingsCanWrite = Settings.System.canWrite(getActivity());
            Log.d("Setting", "Can Write Settings: " + settingsCanWrite);
            if(!settingsCanWrite) {
                openAndroidPermissionsMenu();
            }
        }
    }

    private void showPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 102 identifies this request. The request is made only when storage
            // write access is missing.
            String perArray[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS};
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(perArray, 102);
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        //Google Analytics
        AnalyticsHelper.getInstance(getActivity()).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "My Rewards");
    }

    @Override
    public void onStop() {
        AnalyticsHelper.getInstance(getActivity()).onStop("My Rewards");
        super.onStop();
    }
}
