/*
 * Shows one music video: it plays the video in an embedded YouTube player, fills in title, cast
 * and film text, lists YouTube suggestions for it, and lets the user like or dislike it, share it,
 * add it to a playlist or open its trivia. The starting ids come from the intent, and a fresh
 * start asks VideoInfoPresenter for the video's info. setVideoInfo then takes the YouTube id from
 * that info to start the suggestion and rating requests and to initialize the player. Each
 * presenter is given this activity as its view, and the view callbacks write into shared fields
 * such as videoInfo, youtubeVideoId, videoList and the like counts. When a video ends, the player
 * follows the repeat and shuffle preferences or walks the suggested list, and shuffle loads a
 * random stored video through the same info path.
 */
package com.obnetra.filmigaane.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.obnetra.entities.getresult.VideoInfoCls;
import com.obnetra.entities.getresult.VideoListCls;
import com.obnetra.entities.suggested.VideoCls;
import com.obnetra.entities.youtube.rating.VideoRatingCls;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.adapters.SuggestedVideosListAdapter;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.fragment.AddToPlaylistDialog;
import com.obnetra.filmigaane.fragment.TriviaDialogFragment;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.listener.OnRVListItemClickListener;
import com.obnetra.filmigaane.mvpviews.LikeDislikeView;
import com.obnetra.filmigaane.mvpviews.SuggestedVideosView;
import com.obnetra.filmigaane.mvpviews.VideoInfoView;
import com.obnetra.filmigaane.mvpviews.VideoRatingView;
import com.obnetra.filmigaane.presenter.LikeDislikePresenter;
import com.obnetra.filmigaane.presenter.SuggestedVideosPresenter;
import com.obnetra.filmigaane.presenter.VideoInfoPresenter;
import com.obnetra.filmigaane.presenter.VideoRatingPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements both the player listeners and the four view interfaces, so one instance is the
 * YouTube callback target and also the view of every presenter it creates.
 */
public class VideoDetailsActivity extends AppCompatActivity implements YouTubePlayer.OnFullscreenListener, YouTubePlayer.OnInitializedListener, OnRVListItemClickListener, LikeDislikeView, SuggestedVideosView, VideoInfoView, VideoRatingView {
    String TAG = VideoDetailsActivity.class.getSimpleName();

    /**
     * Request code for the player's recovery dialog in onInitializationFailure. It has the same
     * value, 1, as REQ_START_STANDALONE_PLAYER, so onActivityResult handles a result for either
     * one in the same way.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Request code for the service-missing dialog shown by playVideo; onActivityResult does not
     * check for it.
     */
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

    /**
     * Key passed both to the embedded player's initialize calls and to
     * YouTubeStandalonePlayer.createVideoIntent.
     */
    private static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";


    RecyclerView rvSuggestedVideos;
    LinearLayoutManager layoutManager;
    SuggestedVideosPresenter suggestedVideosPresenter;
    VideoInfoPresenter videoInfoPresenter;
    VideoRatingPresenter videoRatingPresenter;
    LikeDislikePresenter likeDislikePresenter;
    ImageView ivVideoThumb;
    ImageView ivLike, ivDislike;
    FloatingActionButton fabVideoInfo;
    TextView tvTitle, tvArtist, tvFilm, tvLikeCount, tvDislikeCount;
    LinearLayout llAddToPlaylist, llShare;
    ImageView ivShuffle, ivRepeat;


    /**
     * Suggested videos for the current YouTube id. setVideoList replaces the whole list, and both
     * onItemClick and the auto-advance in onVideoEnded index into it, so positions must match the
     * adapter built from it.
     */
    ArrayList<VideoCls> videoList = new ArrayList<VideoCls>();
    /**
     * The YouTube id being shown. It comes first from the intent and is then overwritten by each
     * setVideoInfo. Every request built from it is first checked against null, empty and the
     * literal text "null".
     */
    String youtubeVideoId;
    VideoInfoCls videoInfo;
    /**
     * Catalogue id used to fetch the info; getRandomVideoId replaces it when shuffle picks another
     * video.
     */
    int videoId;
    /**
     * Entry-mode flags from the intent. Jukebox disables the trivia button, and any of the three
     * makes showToast build a minimal info object from the extras.
     */
    boolean bJukeBox, bSearchResult, bDecades;
    String strCategoryName, strTitle, strThumbUrl;
    Utilities mUtilities;
    DatabaseHelper playlistDB;
    /**
     * Static, so all instances of this activity in the process share the fullscreen state. Only
     * onFullscreen sets it, and onBackPressed reads it.
     */
    static boolean fullscreen;
    /**
     * Set once the embedded player initializes and null until then, which is why setVideoInfo and
     * onBackPressed check it.
     */
    YouTubePlayer youTubePlayer;
    /**
     * Last counts from setVideoRating. They are saved across recreation so setupViews can show
     * them before a new rating arrives.
     */
    int likeCount, dislikeCount;
    AccountManager accountManager;
    /**
     * OAuth scope requested from AccountManager for the like and dislike calls.
     */
    String AUTH_TOKEN_TYPE = "oauth2:https://www.googleapis.com/auth/youtube";
    /**
     * Also used as a preference key prefix that records that this permission was granted.
     */
    final String GET_ACCOUNTS = Manifest.permission.GET_ACCOUNTS;

    private TriviaDialogFragment triviaDialogFragment;

    /**
     * Cleared by showToast once it builds minimal info from the intent extras, which keeps the
     * trivia button from opening a dialog for that info.
     */
    boolean bShowInfo = true;

    /**
     * Next position in videoList to play when a video ends with repeat and shuffle both off. It
     * only ever increases and is not saved with the instance state, so it starts again at 0 after
     * recreation.
     */
    private int nextPlayIndex = 0;

    /**
     * Shared by loadGoogleAds and playGoogleAd; each call replaces it with a new ad.
     */
    private InterstitialAd interstitial;


    /**
     * Reads the starting state, builds the views and the suggestion list, and fills in the info at
     * once when it is already known; otherwise the screen waits on the info request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utilities.setActivityLanguage(this);
        setContentView(R.layout.activity_video_details);
        // Built before any view or callback needs them; mUtilities backs the preferences, toasts
        // and progress dialog throughout the screen.
        mUtilities = new Utilities(this);
        playlistDB = new DatabaseHelper(this);

        // Every extra is optional, and an absent key leaves its field at the default (null, 0 or
        // false).
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("YOUTUBE_VIDEO_ID")) {
                youtubeVideoId = extras.getString("YOUTUBE_VIDEO_ID");
            }
            if (extras.containsKey("VIDEO_ID")) {
                videoId = extras.getInt("VIDEO_ID");
            }
            if (extras.containsKey("IS_JUKEBOX")) {
                bJukeBox = extras.getBoolean("IS_JUKEBOX");
            }
            if (extras.containsKey("IS_SEARCH_RESULT")) {
                bSearchResult = extras.getBoolean("IS_SEARCH_RESULT");
            }
            if (extras.containsKey("IS_DECADES")) {
                bDecades = extras.getBoolean("IS_DECADES");
            }
            if (extras.containsKey("VIDEO_TITLE")) {
                strTitle = extras.getString("VIDEO_TITLE");
            }
            if (extras.containsKey("VIDEO_THUMB_URL")) {
                strThumbUrl = extras.getString("VIDEO_THUMB_URL");
            }
            if (extras.containsKey("CATEGORY_NAME")) {
                strCategoryName = extras.getString("CATEGORY_NAME");
            }
        }

        // A saved state overrides the extras read above, including the suggestion list and the
        // counts. It also skips the info request, because videoInfo was saved too.
        if (savedInstanceState != null) {
            videoList = savedInstanceState.getParcelableArrayList(SUGGESTED_VIDEOS_LIST);
            youtubeVideoId = savedInstanceState.getString("YOUTUBE_VIDEO_ID");
            videoInfo = (VideoInfoCls) savedInstanceState.getSerializable("VIDEO_INFO");
            videoId = savedInstanceState.getInt("VIDEO_ID");
            bJukeBox = savedInstanceState.getBoolean("IS_JUKEBOX");
            bSearchResult = savedInstanceState.getBoolean("IS_SEARCH_RESULT");
            bDecades = savedInstanceState.getBoolean("IS_DECADES");
            strCategoryName = savedInstanceState.getString("CATEGORY_NAME");
            likeCount = savedInstanceState.getInt("VIDEO_LIKE_COUNT");
            dislikeCount = savedInstanceState.getInt("VIDEO_DISLIKE_COUNT");
            strTitle = savedInstanceState.getString("VIDEO_TITLE");
            strThumbUrl = savedInstanceState.getString("VIDEO_THUMB_URL");
        } else {
             /* get the video info
            * this video info will return youtube video id
            * using this youtube video id, we can fetch data from youtube
            **/
            videoInfoPresenter = new VideoInfoPresenter(this, videoId, 102);
            videoInfoPresenter.start();
        }


        // The order matters: setupViews binds the widgets that loadSuggestedVideos and
        // setVideoInfo write to, so both must run after it.
        setupActionBar();
        setupViews();
        loadSuggestedVideos();

        // For a jukebox entry, the UI is filled from whatever videoInfo holds at this point. A
        // null value takes the error branch of setVideoInfo, which shows a toast and hides the
        // info button. A restored screen is filled from the info it saved.
        if (bJukeBox || videoInfo != null) {
            setVideoInfo(videoId, videoInfo);
        }
    }

    /**
     * Loads an interstitial and shows it as soon as it is ready. A failed load or a closed ad
     * needs no action, and any exception while building the request is swallowed, so the screen
     * carries on without an ad.
     */
    void loadGoogleAds() {
        try {
            interstitial = new InterstitialAd(VideoDetailsActivity.this);
            // set the ad unit ID
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdClosed() {

                }
            });
        } catch (Exception ex) {

        }
    }


    /**
     * Starts the two YouTube requests that need youtubeVideoId: the suggested list and the rating.
     * setVideoInfo calls it only after the id has passed its validity check.
     */
    void requestYoutubeData() {

        suggestedVideosPresenter = new SuggestedVideosPresenter(this, youtubeVideoId, 101);
        suggestedVideosPresenter.start();

        // get video rating
        getVideoRating();
    }

    /**
     * Fetches the like and dislike counts. setLikeDislikeStatus runs it again after a successful
     * vote so the counts refresh.
     */
    void getVideoRating() {
        videoRatingPresenter = new VideoRatingPresenter(this, youtubeVideoId, 103);
        videoRatingPresenter.start();

    }


    /**
     * Bundle key for videoList. It is a compile-time constant, so onCreate can use it even though
     * it is declared further down.
     */
    final String SUGGESTED_VIDEOS_LIST = "SUGGESTED_VIDEOS_LIST";

    /**
     * Stores every field that onCreate restores, under the same keys. A key missing on either side
     * would leave that field at its default after rotation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(SUGGESTED_VIDEOS_LIST, videoList);
        outState.putString("YOUTUBE_VIDEO_ID", youtubeVideoId);
        outState.putSerializable("VIDEO_INFO", videoInfo);
        outState.putBoolean("IS_JUKEBOX", bJukeBox);
        outState.putBoolean("IS_SEARCH_RESULT", bSearchResult);
        outState.putBoolean("IS_DECADES", bDecades);
        outState.putInt("VIDEO_ID", videoId);
        outState.putString("CATEGORY_NAME", strCategoryName);
        outState.putInt("VIDEO_LIKE_COUNT", likeCount);
        outState.putInt("VIDEO_DISLIKE_COUNT", dislikeCount);
        outState.putString("VIDEO_TITLE", strTitle);
        outState.putString("VIDEO_THUMB_URL", strThumbUrl);

    }


    /**
     * Binds the widgets and their click handlers. Shuffle and repeat are kept in shared
     * preferences, so their icons are set from the stored values here, and each toggle flips the
     * value and the icon together.
     */
    private void setupViews() {

        rvSuggestedVideos = (RecyclerView) findViewById(R.id.rv_list_suggested_videos);
        fabVideoInfo = (FloatingActionButton) findViewById(R.id.fab_video_info);
        llAddToPlaylist = (LinearLayout) findViewById(R.id.ll_add_to_playlist);
        llShare = (LinearLayout) findViewById(R.id.ll_video_share);
        ivVideoThumb = (ImageView) findViewById(R.id.iv_video_thumb);
        tvTitle = (TextView) findViewById(R.id.tv_video_title);
        tvArtist = (TextView) findViewById(R.id.tv_video_artist);
        tvFilm = (TextView) findViewById(R.id.tv_video_film);
        tvLikeCount = (TextView) findViewById(R.id.tv_like_count);
        tvDislikeCount = (TextView) findViewById(R.id.tv_dislike_count);
        ivLike = (ImageView) findViewById(R.id.iv_like_icon);
        ivDislike = (ImageView) findViewById(R.id.iv_dislike_icon);

        ivShuffle = (ImageView) findViewById(R.id.iv_player_shuffle);
        ivRepeat = (ImageView) findViewById(R.id.iv_player_repeat);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSuggestedVideos.setLayoutManager(layoutManager);


        if (mUtilities.getFromPreferences("YOUTUBE_PLAYER_SHUFFLE", false)) {
            ivShuffle.setImageResource(R.drawable.shuffle_sel);
        } else {
            ivShuffle.setImageResource(R.drawable.shuffle);
        }

        ivShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored value on each tap instead of caching it, so this toggle and
                // onVideoEnded always see the same setting.
                if (mUtilities.getFromPreferences("YOUTUBE_PLAYER_SHUFFLE", false)) {
                    mUtilities.saveInPreferences("YOUTUBE_PLAYER_SHUFFLE", false);
                    mUtilities.showToast(getString(R.string.shuffel_disable));
                    ivShuffle.setImageResource(R.drawable.shuffle);
                } else {
                    mUtilities.saveInPreferences("YOUTUBE_PLAYER_SHUFFLE", true);
                    mUtilities.showToast(getString(R.string.shuffle_enable));
                    ivShuffle.setImageResource(R.drawable.shuffle_sel);
                }
                AnalyticsHelper.getInstance(VideoDetailsActivity.this).TrackEvent("Video Details Screen", "Video Details View", "Shuffle Button - Click", null);

            }
        });

        ivRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUtilities.getFromPreferences("YOUTUBE_PLAYER_REPEAT", false)) {
                    mUtilities.saveInPreferences("YOUTUBE_PLAYER_REPEAT", false);
                    mUtilities.showToast(getString(R.string.repeat_disable));
                    ivRepeat.setImageResource(R.drawable.repeat);
                } else {
                    mUtilities.saveInPreferences("YOUTUBE_PLAYER_REPEAT", true);
                    mUtilities.showToast(getString(R.string.repeat_enable));
                    ivRepeat.setImageResource(R.drawable.repeat_sel);
                }
                AnalyticsHelper.getInstance(VideoDetailsActivity.this).TrackEvent("Video Details Screen", "Video Details View", "Repeat Button - Click", null);

            }
        });

        if (mUtilities.getFromPreferences("YOUTUBE_PLAYER_REPEAT", false)) {
            ivRepeat.setImageResource(R.drawable.repeat_sel);
        } else {
            ivRepeat.setImageResource(R.drawable.repeat);
        }


        llAddToPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playlist and share do nothing until videoInfo exists; after a failed info load
                // it may be the minimal object built in showToast.
                if (videoInfo != null) {
                    VideoDetailsActivity.showAddToPlayListDialog(VideoDetailsActivity.this, videoInfo);
                }
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoInfo != null) {
                    shareThisVideo(VideoDetailsActivity.this, videoInfo.getName());
                    AnalyticsHelper.getInstance(VideoDetailsActivity.this).TrackEvent("Video Details Screen", "Video Details View", "Share Button - Click", null);
                }
            }
        });

        fabVideoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoInfo != null) {
                    if (!bJukeBox) {
                        // Opens the trivia dialog only when none is showing, so repeated taps do
                        // not stack dialogs. bShowInfo false blocks it for minimal info.
                        if ((triviaDialogFragment == null || !triviaDialogFragment.isVisible()) && bShowInfo) {
                            // Showing trivia using fragment
                            triviaDialogFragment = new TriviaDialogFragment();

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("VIDEO_INFO", videoInfo);
                            triviaDialogFragment.setArguments(bundle);
                            triviaDialogFragment.show(getSupportFragmentManager(), "TriviaDialogFragment");

                            AnalyticsHelper.getInstance(VideoDetailsActivity.this).TrackEvent("Video Details Screen", "Video Details View", "Info Button - Click", null);
                        }

                    }
                }
            }
        });


        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id must be non-null, non-empty and not the literal text "null"; otherwise
                // the tap only logs analytics.
                if (youtubeVideoId != null && !youtubeVideoId.equals("") && !youtubeVideoId.equalsIgnoreCase("null")) {
                    // On Android 6.0 and later, the first tap only requests GET_ACCOUNTS and
                    // returns. The dialog opens on a later tap, once onRequestPermissionsResult
                    // has stored the grant flag. Older versions go straight to the dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] permission = {GET_ACCOUNTS};
                        if (!mUtilities.getFromPreferences(GET_ACCOUNTS + "FIRST_TIME_PERMISSION", false)) {
                            requestPermissions(permission, 101);
                        } else {
                            showAccountsDialog(true);
                        }
                    } else {
                        showAccountsDialog(true);
                    }
                }
                AnalyticsHelper.getInstance(VideoDetailsActivity.this).TrackEvent("Video Details Screen", "Video Details View", "Like Button - Click", null);
            }
        });


        ivDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the like button, passing false so the vote becomes a dislike.
                if (youtubeVideoId != null && !youtubeVideoId.equals("") && !youtubeVideoId.equalsIgnoreCase("null")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] permission = {GET_ACCOUNTS};
                        if (!mUtilities.getFromPreferences(GET_ACCOUNTS + "FIRST_TIME_PERMISSION", false)) {
                            requestPermissions(permission, 101);
                        } else {
                            showAccountsDialog(false);
                        }
                    } else {
                        showAccountsDialog(false);
                    }
                }
                AnalyticsHelper.getInstance(VideoDetailsActivity.this).TrackEvent("Video Details Screen", "Video Details View", "Dislike Button - Click", null);
            }
        });

        // Shows the counts restored from a saved state, or 0 on a fresh start until setVideoRating
        // replaces them.
        tvLikeCount.setText("" + likeCount);
        tvDislikeCount.setText("" + dislikeCount);

    }


    /**
     * Only request 101 is handled, and only its first result is checked, because the buttons ask
     * for a single permission. A denial leaves the flag false, so the next tap asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // results are empty when the request was interrupted
                boolean allgood = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (allgood) {
                    mUtilities.saveInPreferences(GET_ACCOUNTS + "FIRST_TIME_PERMISSION", true);
                }
                break;
        }
    }


    /**
     * Lists the device's Google accounts; choosing one fetches a token and sends the vote.
     * names[i] and accounts[i] share an index, so the click's which picks the matching account.
     */
    private void showAccountsDialog(final boolean like) {
        accountManager = AccountManager.get(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select a Google account");
        final Account[] accounts = accountManager.getAccountsByType("com.google");
        final int size = accounts.length;
        // With no accounts the list is empty, and the message points the user to the Add Account
        // button, which opens system settings.
        if (size == 0) {
            builder.setMessage("No Accounts. Please add Google Account");
        }
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            names[i] = accounts[i].name;
        }

        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The token request is asynchronous, so the vote is sent from its callback, not
                // from here.
                getAccessToken(accounts[which], like);
            }
        });

        builder.setPositiveButton("Add Account", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startAddGoogleAccountIntent(VideoDetailsActivity.this);
            }
        });

        builder.create().show();
    }


    /**
     * Passing the activity lets AccountManager launch any consent or sign-in screen itself. The
     * null handler delivers run on the main thread, so the presenter is started there.
     */
    private void getAccessToken(Account account, final boolean like) {
        accountManager.getAuthToken(account, AUTH_TOKEN_TYPE, null, VideoDetailsActivity.this, new AccountManagerCallback<Bundle>() {
            @Override
            public void run(AccountManagerFuture<Bundle> future) {
                // getResult throws if the user cancels or authentication fails; the exception is
                // only printed and no vote is sent.
                try {
                    String accessToken = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
                    sendLikeDislikeInfo(accessToken, like);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }


    /**
     * Public and static, needing only a Context. The chooser lets the user pick any app that
     * accepts plain text.
     */
    public static void shareThisVideo(Context context, String videoName) {

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TITLE, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "I am listening to '" + videoName + "' on " + context.getString(R.string.app_name) + " App available on Google Play Store \n" + context.getString(R.string.bitly_link));
        intent.setType("text/plain");


        context.startActivity(Intent.createChooser(intent, "Share via..."));

    }


    /**
     * The two branches differ only in the action string. setLikeDislikeStatus later checks for
     * "dislike" and treats any other action as a like.
     */
    private void sendLikeDislikeInfo(String accessToken, boolean like) {
        Log.d(TAG, "like=" + like);

        if (like) {
            likeDislikePresenter = new LikeDislikePresenter(this, 108, accessToken, youtubeVideoId, "like");
            likeDislikePresenter.start();
        } else {
            likeDislikePresenter = new LikeDislikePresenter(this, 108, accessToken, youtubeVideoId, "dislike");
            likeDislikePresenter.start();
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the context is not an activity. The account-type
     * extra limits the settings screen to Google accounts.
     */
    public static void startAddGoogleAccountIntent(Context context) {
        final Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[]{"com.google"});
        context.startActivity(intent);
    }



    /*
   Initialise youtube fragment (youtube player)
    */

    void initPlayer() {

        // The player fragment is a platform fragment, so it is found through getFragmentManager
        // rather than the support manager. If the layout lacks it, nothing is initialized. Success
        // and failure come back to onInitializationSuccess and onInitializationFailure.
        YouTubePlayerFragment youtube_fragment = (YouTubePlayerFragment)
                getFragmentManager().findFragmentById(R.id.youtube_fragment);
        if (youtube_fragment != null) {
            youtube_fragment.initialize(DEVELOPER_KEY, this);
        }
    }

    /**
     * Stops each presenter that exists; ones never created are still null, hence the checks.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (suggestedVideosPresenter != null) {
            suggestedVideosPresenter.stop();
        }
        if (videoInfoPresenter != null) {
            videoInfoPresenter.stop();
        }
        if (videoRatingPresenter != null) {
            videoRatingPresenter.stop();
        }
        if (likeDislikePresenter != null) {
            likeDislikePresenter.stop();
        }

        AnalyticsHelper.getInstance(this).onStop("Video Details");

    }

    /**
     * Pairs with the analytics onStop call so the screen's visible time is reported under the same
     * name.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.getInstance(this).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "Video Details");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Asks for a playlist name and saves it through DatabaseHelper. The dismiss listener reopens
     * the add-to-playlist dialog after every close, whether by Done, Cancel or back, so the user
     * returns to choosing a playlist.
     */
    public static void showCreatePlaylistDialog(final AppCompatActivity activity, final VideoInfoCls videoCls) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        builder.setTitle(activity.getString(R.string.playlist_create));
        builder.setMessage(activity.getString(R.string.playlist_entername));

        final EditText input = new EditText(activity);
        input.setHint(activity.getString(R.string.playlist_create_hint));
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        builder.setView(input);

        input.requestFocus();
        builder.setPositiveButton(activity.getString(R.string.playlist_done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // create new playlist
                Utilities utilities = new Utilities(activity);
                DatabaseHelper dbHelper = new DatabaseHelper(activity);
                String playlistName = input.getText().toString();
                // An empty name is rejected with a toast, and a false result from addPlaylist
                // gives a different toast.
                if (!playlistName.equals("")) {
                    boolean created = dbHelper.addPlaylist("" + playlistName);
                    if (created) {
                        utilities.showToast(activity.getString(R.string.playlist_created) + playlistName + "'");
                    } else {
                        utilities.showToast("Unable to create new playlist");
                    }
                } else {
                    utilities.showToast("Playlist name cannot be empty");
                }

                dialog.dismiss();
            }
        });
        //on dismiss of Enter Playlist name popup
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                // Create 'add to playlist' dialog again
                showAddToPlayListDialog(activity, videoCls);
            }
        });
        builder.setNegativeButton(activity.getString(R.string.playlist_cancle), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // cancel also triggers the dismiss listener, so Cancel returns to the
                // add-to-playlist dialog too.
                dialog.cancel();
            }
        });
        builder.show();

        AnalyticsHelper.getInstance(activity).TrackEvent("Video Details Screen", "Video Details View", "Create Playlist - Click", null);
    }


    /** The same dialog for a video of a list: its fields go into the VideoInfoCls that the dialog reads. */
    public static void showAddToPlayListDialog(AppCompatActivity activity, VideoListCls video) {
        VideoInfoCls info = new VideoInfoCls();
        info.setId(video.getId());
        info.setName(video.getSongtitle());
        info.setPicturisedon(video.getPicturisedOn());
        info.setFilm(video.getFilm());
        info.setVideourl(video.getVideourl());
        info.setImage(video.getImage());
        info.setYoutubeid(video.getYoutubeid());
        showAddToPlayListDialog(activity, info);
    }

    /**
     * Hands the video to AddToPlaylistDialog as a serialized argument under VIDEO_INFO, the same
     * key used for the trivia dialog's argument. Fragment arguments survive fragment recreation.
     */
    public static void showAddToPlayListDialog(final AppCompatActivity activity, final VideoInfoCls videoCls) {
        AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIDEO_INFO", videoCls);
        addToPlaylistDialog.setArguments(bundle);
        addToPlaylistDialog.show(activity.getSupportFragmentManager(), "AddToPlaylistDialog");


        AnalyticsHelper.getInstance(activity).TrackEvent("Video Details Screen", "Video Details View", "Add To Playlist - Click", null);
    }


    /*
   load suggested videos into recycler view
    */
    private void loadSuggestedVideos() {
        // Builds a new adapter over the current videoList each time, because setVideoList replaces
        // the list object rather than changing it in place.
        SuggestedVideosListAdapter adapter = new SuggestedVideosListAdapter(this, videoList);
        adapter.setOnItemClickListener(this);
        rvSuggestedVideos.setAdapter(adapter);
        rvSuggestedVideos.setNestedScrollingEnabled(false);

    }


    /**
     * The toolbar title is blanked so only the category label shows. That label may be absent from
     * the layout, hence the null check.
     */
    private void setupActionBar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setTitle("");

        // set category name
        TextView tvCategoryTitle = (TextView) findViewById(R.id.tv_category_title);
        if (strCategoryName != null && tvCategoryTitle != null) {
            tvCategoryTitle.setText(strCategoryName);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;

        switch (item.getItemId()) {
            // Up navigation goes through onBackPressed, so in fullscreen it first leaves
            // fullscreen instead of closing the screen.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }


    /**
     * Opens the standalone YouTube player at time 0 with autoplay and lightbox both off. Its
     * result returns to onActivityResult under REQ_START_STANDALONE_PLAYER.
     */
    public void playVideo(String videoId) {

        Intent intent = YouTubeStandalonePlayer.createVideoIntent(this, DEVELOPER_KEY, videoId, 0, false, false);
        if (intent != null) {
            if (canResolveIntent(intent)) {
                startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
            } else {
                // Could not resolve the intent - must need to install or update the YouTube API service.
                YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(this, REQ_RESOLVE_SERVICE_MISSING).show();
            }
        }
    }


    /**
     * pos indexes videoList, the same list the adapter was built on, so the tapped row maps to its
     * video.
     */
    @Override
    public void onItemClick(View v, int pos) {
        playVideo(videoList.get(pos).getId().getVideoId());

        AnalyticsHelper.getInstance(this).TrackEvent("Video Details Screen", "Suggested Videos View", "" + videoList.get(pos).getSnippet().getTitle() + " - Item Click", null);

    }


    private static final int REQ_START_STANDALONE_PLAYER = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // A non-OK result from the standalone player carries the reason it failed; a
            // user-recoverable reason gets YouTube's own dialog.
            if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != RESULT_OK) {
                YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
                if (errorReason.isUserRecoverableError()) {
                    errorReason.getErrorDialog(this, 0).show();
                } else {
                    String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
                }
            }


            // After the standalone player returns, whatever the result, the embedded player is
            // initialized again. If the fragment is missing, the provider is null and the call
            // throws into the catch below.
            if (requestCode == REQ_START_STANDALONE_PLAYER) {
                // Initializing YouTube player view
                getYouTubePlayerProvider().initialize(DEVELOPER_KEY, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same fragment initPlayer uses, typed as a Provider, or null when the layout has
     * no such fragment.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_fragment);
    }


    /**
     * True only when at least one activity can handle the intent.
     */
    private boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }


    @Override
    public void showProgress() {
        mUtilities.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        mUtilities.hideProgressDialog();
    }


    /**
     * After a successful vote, the like and dislike flags for that YouTube id are set as a pair,
     * one true and one false. The icons update at once and the counts are fetched again. A failed
     * vote only shows a toast.
     */
    @Override
    public void setLikeDislikeStatus(String videoId, String action, boolean success) {
        if (success) {
            if (action.equals("dislike")) {
                mUtilities.saveInPreferences("like_" + videoId, false);
                mUtilities.saveInPreferences("dislike_" + videoId, true);
            } else {
                mUtilities.saveInPreferences("like_" + videoId, true);
                mUtilities.saveInPreferences("dislike_" + videoId, false);
            }
            setVideoRatingIcon();

            getVideoRating();

        } else {
            mUtilities.showToast("Unable to " + action + " this video");
        }
    }

    /**
     * Takes the counts from the rating's statistics; a null rating leaves the previous counts and
     * icons in place.
     */
    @Override
    public void setVideoRating(String videoId, VideoRatingCls videoRatingCls) {
        if (videoRatingCls != null) {
            likeCount = videoRatingCls.getStatistics().getLikeCount();
            dislikeCount = videoRatingCls.getStatistics().getDislikeCount();
            tvLikeCount.setText("" + likeCount);
            tvDislikeCount.setText("" + dislikeCount);
            setVideoRatingIcon();
        }

    }

    /**
     * Fills the screen from one VideoInfoCls and starts everything that depends on its YouTube id.
     * A null info shows an error and hides the trivia button.
     */
    @Override
    public void setVideoInfo(int videoId, VideoInfoCls videoInfoCls) {
        this.videoInfo = videoInfoCls;

        // set video info to UI
        if (videoInfo != null) {

            // The thumbnail always comes from the intent or the saved state, overwriting whatever
            // the info carried.
            videoInfo.setThumbUrl(strThumbUrl);

            // Each text field shows a placeholder when its value is null, empty or the text
            // "null".
            if (videoInfo.getName() != null && !videoInfo.getName().equals("") && !videoInfo.getName().equals("null")) {
                tvTitle.setText(videoInfo.getName());
            } else {
                tvTitle.setText("<Title Not Available>");
            }
            if (videoInfo.getStarcast() != null && !videoInfo.getStarcast().equals("") && !videoInfo.getStarcast().equals("null")) {
                tvArtist.setText(videoInfo.getStarcast());
            } else {
                tvArtist.setText("<Starcast Not Available>");
            }
            if (videoInfo.getFilm() != null && !videoInfo.getFilm().equals("") && !videoInfo.getFilm().equals("null")) {
                tvFilm.setText(videoInfo.getFilm());
            } else {
                tvFilm.setText("<Film Not Available>");
            }

            // set youtube video id
            youtubeVideoId = videoInfo.getYoutubeid();

             /* Get suggested videos of youtube using youtube video id */
            if (youtubeVideoId != null && !youtubeVideoId.equals("") && !youtubeVideoId.equalsIgnoreCase("null")) {
                requestYoutubeData();
                initPlayer();

                // getRandomVideoId requests info for a random video. When new info reaches this
                // point with shuffle on and a player already running, its video is cued and played
                // at once.
                if (mUtilities.getFromPreferences("YOUTUBE_PLAYER_SHUFFLE", false)) {
                    if (youTubePlayer != null) {
                        youTubePlayer.cueVideo(youtubeVideoId);
                        youTubePlayer.play();
                    }
                }

                setVideoRatingIcon();
            }

        } else {
            mUtilities.showToast(getString(R.string.videoinfoerror));
            fabVideoInfo.setVisibility(View.GONE);
        }

    }


    /**
     * Reads the per-video flags saved by setLikeDislikeStatus. The like flag is checked first, and
     * with neither flag set both icons show unselected.
     */
    void setVideoRatingIcon() {
        // check for like status of this video
        if (mUtilities.getFromPreferences("like_" + youtubeVideoId, false)) {
            ivLike.setImageResource(R.drawable.like_ic_sel);
            ivDislike.setImageResource(R.drawable.dislike_ic);
        } else if (mUtilities.getFromPreferences("dislike_" + youtubeVideoId, false)) {
            ivLike.setImageResource(R.drawable.like_ic);
            ivDislike.setImageResource(R.drawable.dislike_ic_sel);
        } else {
            ivLike.setImageResource(R.drawable.like_ic);
            ivDislike.setImageResource(R.drawable.dislike_ic);
        }
    }

    /**
     * Replaces the list and rebuilds the adapter. nextPlayIndex is not reset, so auto-advance
     * continues from its old position in the new list.
     */
    @Override
    public void setVideoList(String listId, ArrayList<VideoCls> list) {
        this.videoList = list;
        loadSuggestedVideos();
    }

    @Override
    public void showMessage(String strMsg) {

    }


    /**
     * Ignores the message. When the info is missing, or the screen was opened from search, decades
     * or jukebox, it builds a minimal VideoInfoCls from the intent extras and passes it through
     * setVideoInfo, so suggestions, rating and the player still start from the intent's YouTube
     * id. Starcast and film are unset, so their placeholders appear.
     */
    @Override
    public void showToast(String strMsg) {
        if (videoInfo == null || bSearchResult || bDecades || bJukeBox) {
            videoInfo = new VideoInfoCls();
            videoInfo.setId(videoId);
            videoInfo.setYoutubeid(youtubeVideoId);
            videoInfo.setName(strTitle);
            videoInfo.setThumbUrl(strThumbUrl);
            setVideoInfo(videoId, videoInfo);
            bShowInfo = false;
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Stores the player for use across the screen and attaches the state listener that drives
     * auto-play and the end-of-video choices.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {

        youTubePlayer = player;

        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

        if (youTubePlayer != null) {
            youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                @Override
                public void onLoading() {
                    AnalyticsHelper.getInstance(VideoDetailsActivity.this).TrackEvent("Video Details Screen", "YouTube Player View", "YouTube Player Video Loading", null);
                }

                @Override
                public void onLoaded(String loadedVideoId) {
                    AnalyticsHelper.getInstance(VideoDetailsActivity.this).TrackEvent("Video Details Screen", "YouTube Player View", "YouTube Player Video Loaded", null);
                    // cueVideo only loads a video, so each cued one, including those cued by
                    // onVideoEnded, starts playing here once loaded.
                    youTubePlayer.play();
                }

                @Override
                public void onAdStarted() {
                    AnalyticsHelper.getInstance(VideoDetailsActivity.this).TrackEvent("Video Details Screen", "YouTube Player View", "YouTube Player Ad Started", null);
                }

                @Override
                public void onVideoStarted() {
                    AnalyticsHelper.getInstance(VideoDetailsActivity.this).TrackEvent("Video Details Screen", "YouTube Player View", "YouTube Player Video Started", null);
                }

                // Repeat wins over shuffle, and shuffle wins over the suggested list. In list mode
                // each end plays videoList[nextPlayIndex] and advances: with three suggestions,
                // indexes 0, 1 and 2 play, and the fourth end does nothing.
                @Override
                public void onVideoEnded() {
                    if (mUtilities.getFromPreferences("YOUTUBE_PLAYER_REPEAT", false)) {
                        // Repeat replays youtubeVideoId, the id from the last info. List mode
                        // never updates that field, so after the player has moved through
                        // suggestions, repeat returns to the info's video.
                        youTubePlayer.cueVideo(youtubeVideoId);
                        youTubePlayer.play();
                    } else if (mUtilities.getFromPreferences("YOUTUBE_PLAYER_SHUFFLE", false)) {
                        // Update next video id in youTubePlayer
                        getRandomVideoId();
                    } else {
                        // Update next video id in youTubePlayer
                        if (nextPlayIndex < videoList.size()) {
                            youTubePlayer.cueVideo(videoList.get(nextPlayIndex).getId().getVideoId());
                            youTubePlayer.play();
                            nextPlayIndex++;
                        }
                    }

                    AnalyticsHelper.getInstance(VideoDetailsActivity.this).TrackEvent("Video Details Screen", "YouTube Player View", "YouTube Player Video Ended", null);
                }

                @Override
                public void onError(YouTubePlayer.ErrorReason errorReason) {
                    AnalyticsHelper.getInstance(VideoDetailsActivity.this).TrackEvent("Video Details Screen", "YouTube Player View", "YouTube Player Error", null);
                }
            });


            // Starts windowed; onFullscreen tracks later changes.
            youTubePlayer.setFullscreen(false);

        }


        // wasRestored is the player's "restored" flag. Only a fresh player is cued with the current
        // id and gets the fullscreen listener; a restored player keeps its own state.
        if (!wasRestored) {
            youTubePlayer.cueVideo(youtubeVideoId);
            youTubePlayer.play();
            youTubePlayer.setOnFullscreenListener(this);
        }
    }

    /**
     * Shows a non-cancelable waiting dialog while an interstitial loads. The dialog closes when
     * the ad loads and is shown, when it fails to load, or when it is closed. Any exception during
     * setup is swallowed.
     */
    private void playGoogleAd() {
        try {
            interstitial = new InterstitialAd(VideoDetailsActivity.this);
            // set the ad unit ID
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getResources().getString(R.string.inter_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            LayoutInflater factory = LayoutInflater.from(this);
            final View dialogView = factory.inflate(R.layout.customalert, null);
            final android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(this);
            alertBuilder.setCancelable(false).setView(dialogView);
            final android.app.AlertDialog alertDialog = alertBuilder.create();
            alertDialog.show();
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (interstitial.isLoaded()) {
                        alertDialog.dismiss();
                        interstitial.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    alertDialog.dismiss();
                }

                @Override
                public void onAdClosed() {
                    alertDialog.dismiss();
                }
            });


        } catch (Exception ex) {
        }
    }

    /**
     * Picks a random row from getAllVideoList(4): the index comes from nextInt(max - min), 0 to the
     * last row. With 0 rows nextInt throws, the catch logs it and shuffle plays nothing next.
     */
    private void getRandomVideoId() {
        try {
            ArrayList<VideoListCls> list = new ArrayList<>();
            DatabaseHelper dbHelper = new DatabaseHelper(this);
            list = dbHelper.getAllVideoList(4);
            int min = 0;
            int max = list.size();
            Random random = new Random();
            int index = random.nextInt(max - min) + min;
            if (index < list.size()) {
                // The picked row's catalogue id becomes videoId, and the info request for it
                // follows the same path as the screen's start.
                videoId = list.get(index).getId();

                videoInfoPresenter = new VideoInfoPresenter(this, videoId, 102);
                videoInfoPresenter.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back in fullscreen only leaves fullscreen, and only when a player exists; otherwise back
     * behaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (fullscreen) {
            if (youTubePlayer != null) {
                youTubePlayer.setFullscreen(false);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A user-recoverable failure shows YouTube's dialog under RECOVERY_DIALOG_REQUEST.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = String.format(getString(R.string.error_player), errorReason.toString());
        }
    }

    /**
     * Records the new state in the static flag that onBackPressed reads. The "fullscreen"
     * preference is written as false whatever the state.
     */
    @Override
    public void onFullscreen(boolean isFullscreen) {
        Log.e(TAG, "changed to fullscreen mode = " + isFullscreen);
        fullscreen = isFullscreen;
        mUtilities.saveInPreferences("fullscreen", false);

    }


}
