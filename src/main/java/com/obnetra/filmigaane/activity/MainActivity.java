/*
 * The activity runs the app's main screen: a toolbar, a side drawer, four top tabs and one content
 * container, fragment_container_home, whose fragment is swapped by tab taps, drawer items, the
 * search action, the back key and push-notification payloads. onCreate wires the drawer toggle,
 * tabs and ads, then either routes a notification payload or shows HomeFragment. onResume rebuilds
 * the drawer from the categories in DatabaseHelper and reapplies language and theme. Drawer item
 * ids are the int fields iHomeId to iLogin: setNavigationDrawerList assigns them and
 * onNavigationItemSelected compares them, so both must change together. Toolbar titles are kept in
 * CatNameEnglish and CatNameHindi, and the DEFAULT_LANGUAGE preference picks one.
 */
package com.obnetra.filmigaane.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnetra.entities.getresult.Categories;
import com.obnetra.entities.getresult.PayloadTemplate;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.constants.TwitterIntegrationConstants;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.obnetra.filmigaane.fragment.ArtistsPickFragment;
import com.obnetra.filmigaane.fragment.BestOfBestFragment;
import com.obnetra.filmigaane.fragment.DecadesFragment;
import com.obnetra.filmigaane.fragment.DiscussFragment;
import com.obnetra.filmigaane.fragment.GrideLagenderyFilmsGenerFragment;
import com.obnetra.filmigaane.fragment.HomeFragment;
import com.obnetra.filmigaane.fragment.MyPlayListFragment;
import com.obnetra.filmigaane.fragment.MyRewardsFragment;
import com.obnetra.filmigaane.fragment.SearchFragment;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.listener.BackListener;
import com.obnetra.filmigaane.listener.TabShowListener;
import com.obnetra.filmigaane.utilities.Utilities;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the drawer's item listener and as the TabShowListener handed to the tab fragments and
 * HomeFragment, so those fragments can call showTabs on it.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        TwitterIntegrationConstants,
        TabShowListener {
    /**
     * Set to true only at the end of setNavigationDrawerList. Because it is static, it stays true
     * for the whole process, even after this activity instance is gone.
     */
    public static boolean bIsDrawerSet = false;
    public DrawerLayout drawer;
    public Toolbar toolbar;
    public TabLayout allTabs;
    /**
     * Read only by getArtistPickCategoryId and getBestOfBestCategoryId. The methods here that load
     * categories use local lists with the same name and never assign this field.
     */
    public ArrayList<Categories> alCategories;
    Utilities mUtilities;
    View fragmentContainer;
    DatabaseHelper playlistDB;
    AlertDialog.Builder ExitConfirmationDialog;
    NavigationView navigationView;
    /**
     * Starts true and becomes false once setHomeFragment runs. While it is true, selecting tab 0
     * only hides the indicator and does not load the playlist fragment. That covers the automatic
     * selection of the first tab while onCreate is still running.
     */
    private boolean bHomeFragmentClicked = true;
    /**
     * Last tab position seen by the tab listener. setHomeFragment uses it to turn that tab's text
     * gray again when home replaces the content.
     */
    private int iSelectedTabPosition = 0;
    /**
     * Chooses how HomeFragment enters the container: true adds it, false replaces what is already
     * there. Only the very first load uses add. A launch with any extras overwrites this from
     * IS_ADD_HOME_SCREEN, falling back to false.
     */
    private boolean bIsAdd = true;
    /**
     * Drawer item ids from here to iLogin double as each item's order value, so the drawer lists
     * items in this numeric order whatever order the categories come in.
     */
    private int iHomeId = 0;
    private int iPlaylist = 1;
    private int iBestofBest = 2;
    private int iLegendarySingers = 3;
    private int iLegendaryComposers = 4;
    private int iJukebox = 5;
    private int iFilms = 6;
    private int iGenresMood = 7;
    private int iDecades = 8;
    private int iTweets = 9;
    private int iManageConfigure = 10;
    private int iSettings = 11;
    private int iRewards = 12;
    private int iHelp = 13;
    private int iAboutUs = 14;
    private int iLogOut = 15;
    private int iLogin = 16;
    private TwitterLoginButton twitterLoginButton;
    private InterstitialAd interstials;
    /**
     * Used by position for category items, indexes 0 to 7. Legendary singers and legendary
     * composers both use index 3 and so share the same icon.
     */
    private int[] iDrawerIcons = {R.drawable.home, R.drawable.playlist_menu, R.drawable.best_of_best,
            R.drawable.legends, R.drawable.jukebox, R.drawable.films, R.drawable.genres, R.drawable.decades,
            R.drawable.configure, R.drawable.settings, R.drawable.my_reward, R.drawable.help, R.drawable.info_ic};
    /**
     * A ColorStateList uses the first state set that matches: unchecked, then checked, then the
     * empty set as a catch-all. colorsNight and colorsDay must keep the same order.
     */
    int[][] states = new int[][]{
            new int[]{-android.R.attr.state_checked},
            new int[]{android.R.attr.state_checked},
            new int[]{},
    };
    /**
     * Night colors, one per entry of states: light text for unchecked items and the fallback, the
     * middle value for the checked item.
     */
    int[] colorsNight = new int[]{
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#007f42"),
            Color.parseColor("#FFFFFF")
    };
    /**
     * Day colors in the same order as states. Only the unchecked and fallback entries differ from
     * the night set.
     */
    int[] colorsDay = new int[]{
            Color.parseColor("#4C4C4C"),
            Color.parseColor("#007f42"),
            Color.parseColor("#4C4C4C")
    };
    /**
     * Current toolbar title in English and in the vernacular language. getLanguageTitle and the
     * search and rewards branches change them, and setToolbarLanguage shows one of them.
     */
    private String CatNameEnglish;
    private String CatNameHindi;
    /**
     * JSON text from a notification intent. It defaults to empty so the check at the end of
     * onCreate loads home when no PAYLOAD extra arrives.
     */
    private String strPayload = "";
    private String NotificationType = "";
    private String strNotiMsg = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Utilities is kept for preference reads and toasts across the whole activity.
        mUtilities = new Utilities(MainActivity.this);
        Utilities.setActivityLanguage(MainActivity.this);

        setContentView(R.layout.activity_main);

        // Both toolbar and drawer must be assigned before setDrawerState, which uses both.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CatNameEnglish = getResources().getString(R.string.app_name);
        CatNameHindi = getResources().getString(R.string.app_name_hindi);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The enabled branch never touches the listener, so null is acceptable here. The disabled
        // branch needs a non-null BackListener.
        setDrawerState(true, null);

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Ads are initialised with the app id resource before exitDialog creates any interstitial.
        MobileAds.initialize(this, getResources().getString(R.string.inter_app_id));

        // Order matters. getAllWidgets assigns allTabs, bindWidgetsWithAnEvent attaches the tab
        // listener, and then setupTabLayout adds tabs. TabLayout selects the first tab added, so
        // onTabSelected runs for position 0 while bHomeFragmentClicked is still true, which only
        // makes the indicator transparent.
        getAllWidgets();
        bindWidgetsWithAnEvent();
        setupTabLayout(null, true);


        // When the widget flag was never saved or is false, setWidgetEnabled(false, ...) is
        // applied on every launch.
        boolean bisInstalled = mUtilities.getFromPreferences(getString(R.string.bIsWidgetEnabled), false);
        if (!bisInstalled) {
            mUtilities.setWidgetEnabled(false, MainActivity.this);
        }


        // When any extras are present, a missing IS_ADD_HOME_SCREEN key reads as false, so home is
        // then loaded by replace instead of add.
        if (getIntent().getExtras() != null)
            bIsAdd = getIntent().getBooleanExtra("IS_ADD_HOME_SCREEN", false);


        if (getIntent().getExtras() != null) {
            bIsAdd = getIntent().getBooleanExtra("IS_ADD_HOME_SCREEN", false);

            // Each of these three extras is null when absent. The payload check at the end of
            // onCreate and navigateDeeplinking both treat null as having no payload.
            strPayload = getIntent().getStringExtra("PAYLOAD");
            NotificationType = getIntent().getStringExtra("NOTIFICATION_TYPE");
            strNotiMsg = getIntent().getStringExtra("NOTI_MESSAGE");


            // A "share" notification type, in any letter case, opens the share chooser. Any other
            // type, or a missing one, is routed by the payload.
            if (NotificationType != null) {
                if (NotificationType.equalsIgnoreCase("share")) {

                    // The default of 0 stands for a missing NOTI_ID, and nothing is cancelled in
                    // that case.
                    int notificationId = getIntent().getIntExtra("NOTI_ID", 0);
                    if (notificationId != 0) {
                        NotificationManager notificationManager =
                                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(notificationId);
                    }

                    createShareIntent(strNotiMsg);
                    strPayload = ""; // nothing to route to: the chooser opens over home
                } else {
                    navigateDeeplinking();
                }
            } else {
                navigateDeeplinking();
            }

        }


        // Home is loaded only when there is no payload; every deep-link target sets its own
        // content. A null payload, an empty one, the literal text "null" and a push's plain text
        // (no JSON object) all count as no payload, the same rule navigateDeeplinking applies.
        if (strPayload == null || strPayload.equals("null") || strPayload.equals("") || !strPayload.startsWith("{")) {
            setHomeFragment(bIsAdd);
        }


    }

    /**
     * Does nothing unless the payload looks like a JSON object. Otherwise it parses it into a
     * PayloadTemplate and routes through setPushNotificationNavigation, passing an empty image URL
     * and the payload ID twice: once as category id and once as notification id. That method reads
     * it as a video id for video notifications and as a category id otherwise.
     */
    private void navigateDeeplinking() {
        if (strPayload == null || strPayload.equals("null") || strPayload.equals("") || !strPayload.startsWith("{")) {

        } else {
            GsonBuilder builder = new GsonBuilder();
            // Gson applies this pattern to any Date-typed field it reads from the payload.
            builder.setDateFormat("M/d/yy hh:mm a");

            Gson gson = builder.create();
            PayloadTemplate payloadTemplate = gson.fromJson(strPayload, PayloadTemplate.class);
            setPushNotificationNavigation(payloadTemplate.getCategoryType(), payloadTemplate.getPurpose(), payloadTemplate.getCategoryName(), "", payloadTemplate.getID(), payloadTemplate.getNotificationType(), payloadTemplate.getID());
        }
    }


    /**
     * Builds a plain-text ACTION_SEND intent with the app name as subject and title, and a body
     * made of the message, a period, a line break and a store link. The user picks the target app
     * from a chooser. A missing NOTI_MESSAGE arrives as null, and Java string concatenation then
     * writes the text "null" into the body.
     */
    protected void createShareIntent(String strMsg) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT,
                getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT,
                strMsg + ".\nView this video on '" + getResources().getString(R.string.app_name) +
                        "' app on Google Play Store-"+"\n" +
                        " https://play.google.com/store/apps/details?id=com.obnetra.filmigaane ");
        share.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_name));
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, "Share via..."));
    }

    /**
     * The result code is tested first. A result of 124 reloads home by replace whatever the
     * request code, for example after PickFavSingersActivity, which is started with request code
     * 1. Only other results with request code 140 go to twitterLoginButton, which is assigned only
     * in setUpTwitterDialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 124) {
            bIsAdd = false;
            setHomeFragment(bIsAdd);
        } else if (requestCode == 140) {
            twitterLoginButton.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Request code 102 takes no action whether or not the permission was granted. Other codes only
     * reach the super call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 102: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
            }
        }
    }

    /**
     * Enabled: unlocks the drawer, shows the menu icon and adds a new ActionBarDrawerToggle whose
     * open callback hides the search keyboard. Disabled: shows a back arrow, locks the drawer
     * closed and sends navigation-icon taps to backListener, which must then be non-null. The
     * toggle sets the toolbar's navigation click handler, and the disabled branch replaces it with
     * its own.
     */
    public void setDrawerState(boolean isEnabled, final BackListener backListener) {
        if (isEnabled) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            toolbar.setNavigationIcon(R.drawable.menu_ic);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
                @Override
                public void onDrawerOpened(View drawerView) {
                    hideKeyboard();

                    super.onDrawerOpened(drawerView);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                }
            };
            drawer.addDrawerListener(toggle);
            // syncState draws the icon to match the drawer's current open or closed state. Without
            // it the toggle icon would not match the drawer until the drawer first moves.
            toggle.syncState();
        } else {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backListener.onBackPressedFragment();
                }
            });
        }
    }

    /**
     * While HomeFragment fills the container, the home_menu string is shown whatever title is
     * passed in. Otherwise the passed title is used, so title must be non-null in that case.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        String strTitle = getSupportFragmentManager().findFragmentById(R.id.fragment_container_home) instanceof HomeFragment ? getString(R.string.home_menu) : title.toString();
        setToolbarTitle(strTitle);


    }

    public void setToolbarTitle(String strTitle) {
        toolbar.setTitle(strTitle);
    }

    /**
     * Only a DEFAULT_LANGUAGE value equal to "English", ignoring case, picks the English title.
     * Every other value, including an unknown one, shows CatNameHindi.
     */
    public void setToolbarLanguage() {
        if (mUtilities.getFromPreferences("DEFAULT_LANGUAGE", "English").equalsIgnoreCase("English")) {


            setToolbarTitle(CatNameEnglish);
        } else {

            setToolbarTitle(CatNameHindi);
        }
    }

    /**
     * With a list, every category is scanned and the last name match sets both titles; with no
     * match the previous titles stay. A null list resets them to the app-name strings. Home and
     * playlist drawer items pass null, so their toolbar shows the app name.
     */
    private void getLanguageTitle(ArrayList<Categories> alCategories, String title) {
        if (alCategories != null) {
            for (int OuterCount = 0; OuterCount < alCategories.size(); OuterCount++) {
                if (alCategories.get(OuterCount).getName().equalsIgnoreCase(title)) {
                    CatNameEnglish = alCategories.get(OuterCount).getName();
                    CatNameHindi = alCategories.get(OuterCount).getVernacularname();


                }

            }

        } else {
            CatNameEnglish = getResources().getString(R.string.app_name);
            CatNameHindi = getResources().getString(R.string.app_name_hindi);
        }

        setToolbarLanguage();
    }

    /**
     * Makes the tab indicator transparent so no tab looks selected, then adds or replaces
     * HomeFragment tagged with its class name. The replace path also turns the last selected tab's
     * text gray. commit only schedules the transaction, so the tab listener set afterwards is in
     * place before the fragment runs its lifecycle. Clearing bHomeFragmentClicked lets later tab-0
     * selections load the playlist.
     */
    private void setHomeFragment(boolean bIsAdd) {
        allTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.transparent_tab_indicator));
        HomeFragment fragment = new HomeFragment();
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        boolean fragmentPopped = manager.findFragmentByTag(backStateName) != null;
        FragmentTransaction ft = manager.beginTransaction();
        if (bIsAdd) {
            ft.add(R.id.fragment_container_home, fragment, backStateName);
        } else {
            resetSelectedTabColor(iSelectedTabPosition);
            ft.replace(R.id.fragment_container_home, fragment, backStateName);
        }
        ft.commit();

        fragment.setTabListener(this);
        setToolbarTitle(getString(R.string.home_menu));
        bHomeFragmentClicked = false;
    }

    /**
     * to initialize the widgets.
     */
    private void getAllWidgets() {
        // bindWidgetsWithAnEvent and setupTabLayout both need allTabs. fragmentContainer is also
        // used by setTheme for its background.
        allTabs = (TabLayout) findViewById(R.id.tabs);
        fragmentContainer = findViewById(R.id.fragment_container_home);

    }

    /**
     * Adds the four top tabs with default or vernacular titles and their custom views.
     */

    private void setupTabLayout(ArrayList<Categories> alCategories, boolean byDefaultName) {

        // Removing old tabs first lets a repeat call rebuild the four tabs instead of appending
        // four more.
        if (allTabs != null) {
            allTabs.removeAllTabs();
        }

        // onCreate calls this with no list and default names. The vernacular branch needs a
        // non-null list; a tab whose category is not found gets an empty title.
        if (byDefaultName) {
            allTabs.addTab(allTabs.newTab().setText(getResources().getString(R.string.my_playlist)));
            allTabs.addTab(allTabs.newTab().setText(getResources().getString(R.string.best_of_best)));
            allTabs.addTab(allTabs.newTab().setText(getResources().getString(R.string.artists_pick)));
            allTabs.addTab(allTabs.newTab().setText(getResources().getString(R.string.discuss)));
        } else {
            String CatPlaylist = "";
            String CatBestofBest = "";
            String CatArtistspick = "";
            String CatDiscuss = "";
            for (int OuterCount = 0; OuterCount < alCategories.size(); OuterCount++) {
                Categories categories = alCategories.get(OuterCount);
                // Categories are matched by getString values here, which follow the current
                // locale. setupTabLayoutText matches by getEnglishString instead.
                if (categories.getName().equalsIgnoreCase(getString(R.string.playlist_menu)))
                    CatPlaylist = alCategories.get(OuterCount).getVernacularname();
                else if (categories.getName().equalsIgnoreCase(getString(R.string.best_of_best)))
                    CatBestofBest = alCategories.get(OuterCount).getVernacularname();
                else if (categories.getName().equalsIgnoreCase(getString(R.string.artist_pick)))
                    CatArtistspick = alCategories.get(OuterCount).getVernacularname();
                else if (categories.getName().equalsIgnoreCase(getString(R.string.discuss)))
                    CatDiscuss = alCategories.get(OuterCount).getVernacularname();
            }


            allTabs.addTab(allTabs.newTab().setText(CatPlaylist));
            allTabs.addTab(allTabs.newTab().setText(CatBestofBest));
            allTabs.addTab(allTabs.newTab().setText(CatArtistspick));
            allTabs.addTab(allTabs.newTab().setText(CatDiscuss));
        }

        // Each tab gets an inflated tab_layout view with the tab's text copied in. selectTab,
        // unSelectTab and resetSelectedTabColor later color child 0 of that RelativeLayout, so
        // tab_title must stay its first child.
        int height = 0;
        for (int iCount = 0; iCount < allTabs.getTabCount(); iCount++) {
            TabLayout.Tab tab = allTabs.getTabAt(iCount);


            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_layout, allTabs, false);
            TextView tabTextView = (TextView) relativeLayout.findViewById(R.id.tab_title);
            tabTextView.setText(tab.getText());
            tab.setCustomView(relativeLayout);
            // Keeps only the last tab's layout height. It is used just for the log line.
            height = relativeLayout.getLayoutParams().height;


        }

        Log.e("height", height + "");


    }

    /**
     * Set the theme
     */
    private void setTheme() {
        int[] colors;
        boolean isNight;
        // Only a DEFAULT_THEME value equal to the night string, ignoring case, gives the dark
        // drawer. The default empty string and any other value give the light one.
        if (mUtilities.getFromPreferences("DEFAULT_THEME", "").equalsIgnoreCase(getString(R.string.night))) {

            navigationView.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.black));
            colors = colorsNight;
            isNight = true;

        } else {

            navigationView.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.white));
            colors = colorsDay;
            isNight = false;
        }
        // Each entry of states is paired with the color at the same index, so a checked drawer
        // item gets the middle color of the chosen set.
        ColorStateList csl = new ColorStateList(states, colors);
        navigationView.setItemTextColor(csl);
        navigationView.setItemIconTintList(csl);


        // The content area gets a background that matches the drawer, either black or white.
        if (fragmentContainer != null) {
            if (isNight)
                fragmentContainer.setBackgroundResource(R.color.black);
            else
                fragmentContainer.setBackgroundResource(R.color.white);

        }


    }


    /**
     * Selecting a tab records its position, loads its fragment and turns its text black.
     * Unselecting turns its text gray.
     */
    private void bindWidgetsWithAnEvent() {
        allTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                iSelectedTabPosition = tab.getPosition();
                setCurrentTabFragment(iSelectedTabPosition);
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                unSelectTab(tab);
            }

            // Reselecting fires when the tab is already selected but the container shows something
            // else, such as home or a drawer page. It reloads the tab's fragment only when the
            // type differs and, unlike onTabSelected, ignores bHomeFragmentClicked, so tapping tab
            // 0 while home shows loads the playlist.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_home);
                iSelectedTabPosition = tab.getPosition();
                switch (tab.getPosition()) {
                    case 0: {
                        if (!(fragment instanceof MyPlayListFragment)) {
                            MyPlayListFragment playlistFragment = new MyPlayListFragment();
                            playlistFragment.setTabListener(MainActivity.this);
                            replaceFragment(playlistFragment, getString(R.string.playlist_menu));
                            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Home Top Tabs Section View", getString(R.string.playlist_menu) + " - Click", null);
                        }
                    }
                    break;
                    case 1: {
                        if (!(fragment instanceof BestOfBestFragment)) {
                            BestOfBestFragment bestOfBestFragment = new BestOfBestFragment();
                            bestOfBestFragment.setTabListener(MainActivity.this);
                            replaceFragment(bestOfBestFragment, getString(R.string.best_of_best));
                            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Home Top Tabs Section View", getString(R.string.best_of_best) + " - Click", null);

                        }
                    }
                    break;
                    case 2: {
                        if (!(fragment instanceof ArtistsPickFragment)) {
                            ArtistsPickFragment pickFragment = new ArtistsPickFragment();
                            pickFragment.setTabListener(MainActivity.this);
                            replaceFragment(pickFragment, getString(R.string.artist_pick));
                            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Home Top Tabs Section View", getString(R.string.artist_pick) + " - Click", null);

                        }
                    }
                    break;
                    case 3: {
                        if (!(fragment instanceof DiscussFragment)) {
                            DiscussFragment discussFragment = new DiscussFragment();
                            discussFragment.setTabListener(MainActivity.this);
                            replaceFragment(discussFragment, getString(R.string.discuss));
                            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Home Top Tabs Section View", getString(R.string.discuss) + " - Click", null);

                        }
                    }
                    break;
                }
                selectTab(tab);
                // A reselect always leaves the indicator purple, even when the fragment was
                // already there.
                allTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(MainActivity.this, R.color.purple_tab_indicator));
            }
        });

    }

    /**
     * Reads the custom view set in setupTabLayout. Any missing view along the way turns the call
     * into a no-op.
     */
    void selectTab(TabLayout.Tab tab) {
        if (tab != null) {
            RelativeLayout relativeLayout = (RelativeLayout) tab.getCustomView();
            if (relativeLayout != null) {
                TextView tabTextView = (TextView) relativeLayout.getChildAt(0);
                if (tabTextView != null) {
                    tabTextView.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                }
            }
        }
    }

    /**
     * Same lookup as selectTab, with the gray tab text color.
     */
    void unSelectTab(TabLayout.Tab tab) {
        if (tab != null) {
            RelativeLayout relativeLayout = (RelativeLayout) tab.getCustomView();
            if (relativeLayout != null) {
                TextView tabTextView = (TextView) relativeLayout.getChildAt(0);
                if (tabTextView != null) {
                    tabTextView.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray_tab_text));
                }
            }
        }
    }

    /**
     * To display the selected tab fragment
     *
     * @param selectedTabPosition
     */
    private void setCurrentTabFragment(int selectedTabPosition) {
        // In each case the fragment is replaced only when the container holds a different type, so
        // selecting a tab whose fragment already shows changes nothing but the analytics event.
        // Case 0 also waits for bHomeFragmentClicked to be false. Until then it only clears the
        // indicator, which leaves home in place during startup.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_home);
        switch (selectedTabPosition) {
            case 0: {
                if (!bHomeFragmentClicked) {
                    if (!(fragment instanceof MyPlayListFragment)) {
                        MyPlayListFragment playlistFragment = new MyPlayListFragment();
                        playlistFragment.setTabListener(MainActivity.this);
                        replaceFragment(playlistFragment, getString(R.string.playlist_menu));
                        allTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(MainActivity.this, R.color.purple_tab_indicator));
                    }
                } else {
                    allTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(MainActivity.this, R.color.transparent_tab_indicator));
                }
                // The click is tracked even when no fragment was swapped.
                AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Home Top Tabs Section View", getString(R.string.playlist_menu) + " - Click", null);

            }
            break;
            case 1: {
                if (!(fragment instanceof BestOfBestFragment)) {
                    BestOfBestFragment bestOfBestFragment = new BestOfBestFragment();
                    bestOfBestFragment.setTabListener(MainActivity.this);
                    replaceFragment(bestOfBestFragment, getString(R.string.best_of_best));
                    allTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(MainActivity.this, R.color.purple_tab_indicator));
                }
                AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Home Top Tabs Section View", getString(R.string.best_of_best) + " - Click", null);
            }
            break;
            case 2: {
                if (!(fragment instanceof ArtistsPickFragment)) {
                    ArtistsPickFragment pickFragment = new ArtistsPickFragment();
                    pickFragment.setTabListener(MainActivity.this);
                    replaceFragment(pickFragment, getString(R.string.artist_pick));
                    allTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(MainActivity.this, R.color.purple_tab_indicator));
                }
                AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Home Top Tabs Section View", getString(R.string.artist_pick) + " - Click", null);
            }
            break;
            case 3: {
                if (!(fragment instanceof DiscussFragment)) {
                    DiscussFragment discussFragment = new DiscussFragment();
                    discussFragment.setTabListener(MainActivity.this);
                    replaceFragment(discussFragment, getString(R.string.discuss));
                    allTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(MainActivity.this, R.color.purple_tab_indicator));
                }
                AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Home Top Tabs Section View", getString(R.string.discuss) + " - Click", null);
            }
            break;
        }
    }

    /**
     * Replace and add the fragment to fragment mangager of the appcompat activity.
     *
     * @param newFragment
     */

    private void replaceFragment(Fragment newFragment, String categName) {
        // The fragment is tagged with its class name. Its CATEGORY_ID comes from the stored
        // category whose name equals categName, ignoring case. For example, a match with id 7
        // becomes "7", the last match wins when names repeat, and no match puts null into the
        // bundle. The transaction is not added to the back stack, so onBackPressed returns to home
        // instead of the previous tab.
        String backStateName = newFragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        boolean fragmentPopped = manager.findFragmentByTag(backStateName) != null;

        String catID = null;

        // The database is queried on every replace, so ids follow the latest stored categories.
        DatabaseHelper db = new DatabaseHelper(this);
        ArrayList<Categories> alCategories = db.getAllCategories();
        if (alCategories.size() > 0)
            for (int i = 0; i < alCategories.size(); i++) {

                if (alCategories.get(i).getName().equalsIgnoreCase(categName)) {
                    catID = Integer.toString(alCategories.get(i).getId());
                }
            }

        Bundle bundle = new Bundle();
        bundle.putString("CATEGORY_ID", catID);
        newFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container_home, newFragment, backStateName);
        ft.commit();
    }

    /**
     * Checks run in this order: an open drawer closes first; then, if home is showing, the exit
     * dialog is rebuilt and shown; otherwise home replaces the current content. super is never
     * called, so the back stack entry that search adds is not popped here.
     */
    @Override
    public void onBackPressed() {
        boolean bHomeVisible = getHomevisible();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (bHomeVisible) {
                exitDialog();
                ExitConfirmationDialog.show();

            } else {
                setHomeFragment(false);
            }
        }
    }

    /**
     * Compares the exact class of each visible fragment with HomeFragment, so a subclass would not
     * count. It returns on the first match.
     */
    private boolean getHomevisible() {
        boolean bisHomeVisible = false;
        List<Fragment> visibleFragments = getVisibleFragments();
        if (visibleFragments != null) {
            for (int iOuterCount = 0; iOuterCount < visibleFragments.size(); iOuterCount++) {
                Class currentFragmentName = visibleFragments.get(iOuterCount).getClass();
                if (currentFragmentName.toString().equals(HomeFragment.class.toString())) {

                    return true;

                }
            }
        }

        return bisHomeVisible;
    }

    /**
     * Yes dismisses the dialog and starts loading an interstitial, which is shown once loaded. The
     * activity finishes and the process is killed after that ad is closed, or at once when the ad
     * fails to load (offline, or no ad to show).
     */
    void exitDialog() {
        String appName = getResources().getString(R.string.app_name);
        // A fresh builder replaces the field on every call. onBackPressed shows it right after
        // this method returns.
        ExitConfirmationDialog = new AlertDialog.Builder(MainActivity.this);
        ExitConfirmationDialog.setTitle(appName);

        String exitMessage = getString(R.string.home_exitmsg);
        ExitConfirmationDialog.setMessage(exitMessage);
        ExitConfirmationDialog.setPositiveButton(R.string.home_exit_yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                // Each press of Yes creates and loads a new interstitial. The listener below
                // decides when the activity ends.
                interstials = new InterstitialAd(MainActivity.this);
                interstials.setAdUnitId(getResources().getString(R.string.inter_id));

                AdRequest adRequest = new AdRequest.Builder().build();

                interstials.loadAd(adRequest);

                interstials.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        // The ad is shown only if it reports loaded. Closing it leads to
                        // onAdClosed, which ends the app.
                        if (interstials.isLoaded()) {
                            interstials.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A load failure reuses the close path, so exit does not wait on an ad
                        // that will never show.
                        onAdClosed();
                    }

                    @Override
                    public void onAdClosed() {
                        finish();
                        // finish alone would leave the process running. killProcess then ends
                        // every activity and service in it.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                });


                dialog.dismiss();
            }

        });

        ExitConfirmationDialog.setNegativeButton(R.string.home_exit_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);

        // Search is hidden when any visible fragment is SearchFragment. getVisibleFragments never
        // returns null, so the empty branch below handles the case of no visible fragment by
        // hiding only the playlist button.
        List<Fragment> visibleFragments = getVisibleFragments();
        if (visibleFragments != null)
            if (visibleFragments.size() > 0) {

                for (int iOuterCount = 0; iOuterCount < visibleFragments.size(); iOuterCount++) {
                    Class currentFragmentName = visibleFragments.get(iOuterCount).getClass();
                    if (currentFragmentName.toString().equals(SearchFragment.class.toString())) {
                        MenuItem Searchitem = menu.findItem(R.id.search_btn);
                        Searchitem.setVisible(false);
                        break;
                    }
                }
                // Only the first visible fragment decides the playlist button
                for (int iOuterCount = 0; iOuterCount < visibleFragments.size(); iOuterCount++) {
                    Class currentFragmentName = visibleFragments.get(iOuterCount).getClass();
                    String strFragName = currentFragmentName.toString();
                    // A playlist screen shows the create-playlist button. A rewards screen hides
                    // search as well. Any other first fragment hides the playlist button.
                    if (strFragName.equalsIgnoreCase(MyPlayListFragment.class.toString())) {
                        MenuItem ccplyalistItem = menu.findItem(R.id.playlist_btn);
                        ccplyalistItem.setVisible(true);
                        break;
                    } else if (strFragName.equalsIgnoreCase(MyRewardsFragment.class.toString())) {
                        MenuItem Searchitem = menu.findItem(R.id.search_btn);
                        Searchitem.setVisible(false);
                        MenuItem ccplyalistItem = menu.findItem(R.id.playlist_btn);
                        ccplyalistItem.setVisible(false);
                        break;
                    } else {
                        MenuItem ccplyalistItem = menu.findItem(R.id.playlist_btn);
                        ccplyalistItem.setVisible(false);
                        break;
                    }
                }

            } else {
                MenuItem ccplyalistItem = menu.findItem(R.id.playlist_btn);
                ccplyalistItem.setVisible(false);
            }

        return true;
    }

    /**
     * Returns an empty list when the manager has no fragments. Otherwise it keeps the non-null
     * ones that report isVisible. Only fragments of this activity's manager are included, not
     * child fragments.
     */
    public List<Fragment> getVisibleFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> allFragments = fragmentManager.getFragments();
        if (allFragments == null || allFragments.isEmpty()) {
            return Collections.emptyList();
        }
        List<Fragment> visibleFragments = new ArrayList<>();
        for (Fragment fragment : allFragments) {
            if (fragment != null && fragment.isVisible()) {
                visibleFragments.add(fragment);
            }
        }
        return visibleFragments;
    }

    /**
     * Search sets both title fields to the same search string so either language shows it,
     * replaces the content, pushes a back stack entry and hides the tabs. The playlist button
     * opens the create dialog. The drawer icon is tracked and closes the keyboard before the item
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean retValue = true;
        if (id == R.id.search_btn) {
            CatNameEnglish = getResources().getString(R.string.search);
            CatNameHindi = getResources().getString(R.string.search);

            SearchFragment searchFragment = new SearchFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container_home, searchFragment);
            transaction.addToBackStack(null);
            transaction.commit();
            allTabs.setVisibility(View.GONE);
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Action Menu View", getString(R.string.search) + " - Click", null);
            return true;

        } else if (id == R.id.playlist_btn) {
            showMyPlayListDialog();
        } else {
            if (id == android.R.id.home) {
                AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", "Menu Button - Click", null);
                hideKeyboard();
            }
            retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Home is tested in its own if, outside the chain below. Since iHomeId equals no other id,
        // only this branch runs for it.
        if (id == iHomeId) {
            setHomeFragment(false);
            getLanguageTitle(null, getString(R.string.home_menu));
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.home_menu) + " - Click", null);

        }
        if (id == iPlaylist) {
            // Selecting the tab in code fires onTabSelected, or onTabReselected when it is already
            // selected, and that listener swaps the fragment.
            TabLayout.Tab tab = allTabs.getTabAt(0);
            tab.select();
            getLanguageTitle(null, getString(R.string.playlist_menu));
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.playlist_menu) + " - Click", null);
        } else if (id == iBestofBest) {
            TabLayout.Tab tab = allTabs.getTabAt(1);
            tab.select();
            getLanguageTitle(null, getEnglishString(R.string.best_of_best));
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.best_of_best) + " - Click", null);
        } else if (id == iLegendarySingers || id == iLegendaryComposers) {
            String strIntentName = "";
            DatabaseHelper db = new DatabaseHelper(this);
            ArrayList<Categories> alCategories = db.getAllCategories();
            if (alCategories.size() > 0) {
                if (id == iLegendarySingers) {
                    strIntentName = getEnglishString(R.string.legends_singer_menu);
                    AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.legends_singer_menu) + " - Click", null);
                } else {
                    strIntentName = getEnglishString(R.string.legends_composer_menu);
                    AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.legends_composer_menu) + " - Click", null);
                }

                for (int iOuterCount = 0; iOuterCount < alCategories.size(); iOuterCount++) {
                    if (alCategories.get(iOuterCount).getName().equalsIgnoreCase(strIntentName)) {
                        String strPurpose = alCategories.get(iOuterCount).getPurpose();

                        // A purpose of film or genre, in any letter case, is passed through.
                        // Anything else becomes the literal text "null" for the fragment.
                        if (strPurpose.equalsIgnoreCase("fILM") || strPurpose.equalsIgnoreCase("Genre")) {
                            setLegendaryfragment(item.getTitle().toString(), 3, alCategories.get(iOuterCount).getId(), strPurpose);
                        } else {
                            setLegendaryfragment(item.getTitle().toString(), 3, alCategories.get(iOuterCount).getId(), "null");
                        }
                    }
                }
            }

            getLanguageTitle(alCategories, strIntentName);


        } else if (id == iJukebox) {
            // Jukebox follows the same lookup as the legendary items but uses CATEGORY_VALUE 4.
            DatabaseHelper db = new DatabaseHelper(this);
            ArrayList<Categories> alCategories = db.getAllCategories();
            if (alCategories.size() > 0)
                for (int iOuterCount = 0; iOuterCount < alCategories.size(); iOuterCount++) {
                    if (alCategories.get(iOuterCount).getName().equalsIgnoreCase(getEnglishString(R.string.jukebox_menu))) {

                        String strPurpose = alCategories.get(iOuterCount).getPurpose();

                        if (strPurpose.equalsIgnoreCase("fILM") || strPurpose.equalsIgnoreCase("Genre")) {
                            setLegendaryfragment(item.getTitle().toString(), 4, alCategories.get(iOuterCount).getId(), strPurpose);
                        } else {
                            setLegendaryfragment(item.getTitle().toString(), 4, alCategories.get(iOuterCount).getId(), "null");
                        }

                    }

                }
            getLanguageTitle(alCategories, getString(R.string.jukebox_menu));
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.jukebox_menu) + " - Click", null);
        } else if (id == iFilms) {
            // Films uses CATEGORY_VALUE 2. Unlike the other category items, the title updates only
            // when categories exist.
            DatabaseHelper db = new DatabaseHelper(this);
            ArrayList<Categories> alCategories = db.getAllCategories();
            if (alCategories.size() > 0) {
                for (int iOuterCount = 0; iOuterCount < alCategories.size(); iOuterCount++) {
                    if (alCategories.get(iOuterCount).getName().equalsIgnoreCase(getEnglishString(R.string.films_menu))) {

                        String strPurpose = alCategories.get(iOuterCount).getPurpose();

                        if (strPurpose.equalsIgnoreCase("fILM") || strPurpose.equalsIgnoreCase("Genre")) {
                            setLegendaryfragment(item.getTitle().toString(), 2, alCategories.get(iOuterCount).getId(), strPurpose);
                        } else {
                            setLegendaryfragment(item.getTitle().toString(), 2, alCategories.get(iOuterCount).getId(), "null");
                        }
                    }

                }
                getLanguageTitle(alCategories, getEnglishString(R.string.films_menu));
            }
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.films_menu) + " - Click", null);

        } else if (id == iGenresMood) {
            // Genres and mood uses CATEGORY_VALUE 1.
            DatabaseHelper db = new DatabaseHelper(this);
            ArrayList<Categories> alCategories = db.getAllCategories();
            if (alCategories.size() > 0)
                for (int iOuterCount = 0; iOuterCount < alCategories.size(); iOuterCount++) {
                    if (alCategories.get(iOuterCount).getName().equalsIgnoreCase(getEnglishString(R.string.genre_mood_menu))) {

                        String strPurpose = alCategories.get(iOuterCount).getPurpose();

                        if (strPurpose.equalsIgnoreCase("fILM") || strPurpose.equalsIgnoreCase("Genre")) {
                            setLegendaryfragment(item.getTitle().toString(), 1, alCategories.get(iOuterCount).getId(), strPurpose);
                        } else {
                            setLegendaryfragment(item.getTitle().toString(), 1, alCategories.get(iOuterCount).getId(), "null");
                        }
                    }

                }
            getLanguageTitle(alCategories, getEnglishString(R.string.genre_mood_menu));
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.genre_mood_menu) + " - Click", null);

        } else if (id == iDecades) {
            // Tabs are hidden before the decades page replaces the content.
            hideTabs();
            setDecadesFragment(item.getTitle().toString());
            DatabaseHelper db = new DatabaseHelper(this);
            ArrayList<Categories> alCategories = db.getAllCategories();
            getLanguageTitle(alCategories, getEnglishString(R.string.decades));
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.decades) + " - Click", null);
        } else if (id == iManageConfigure) {
            // Started with request code 1. onActivityResult reloads home when the result code is
            // 124.
            Intent intent = new Intent(MainActivity.this, PickFavSingersActivity.class);
            intent.putExtra(getString(R.string.bIsFromNavDrawer), true);
            startActivityForResult(intent, 1);
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.manage_configure_menu) + " - Click", null);
        } else if (id == iSettings) {
            Intent iCategoryDetailsIntent = new Intent(MainActivity.this,
                    SettingsActivity.class);
            iCategoryDetailsIntent
                    .putExtra("CATEGORY_NAME", item.getTitle().toString());
            MainActivity.this
                    .startActivity(iCategoryDetailsIntent);
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.action_settings) + " - Click", null);
        } else if (id == iRewards) {
            Log.e("Login user-", mUtilities.getFromPreferences("USER_ID", 0) + "");
            // Rewards open only when a non-zero USER_ID is stored and IS_LOGIN is true. The titles
            // below change either way but are not applied to the toolbar here.
            if (mUtilities.getFromPreferences("USER_ID", 0) != 0 && mUtilities.getFromPreferences("IS_LOGIN", false)) {
                hideTabs();
                setRewardsFragment(item.getTitle().toString());
            } else {
                mUtilities.showToast(getString(R.string.validation_login));
            }

            CatNameEnglish = getEnglishString(R.string.my_rewards);
            CatNameHindi = getString(R.string.my_rewards);
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.my_rewards) + " - Click", null);

        } else if (id == iHelp) {
            Intent iCategoryDetailsIntent = new Intent(MainActivity.this,
                    UserGuideActivity.class);
            iCategoryDetailsIntent
                    .putExtra("CATEGORY_NAME", item.getTitle().toString());
            MainActivity.this
                    .startActivity(iCategoryDetailsIntent);
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.help_menu) + " - Click", null);
        } else if (id == iAboutUs) {
            Intent iCategoryDetailsIntent = new Intent(MainActivity.this,
                    AboutUs.class);
            iCategoryDetailsIntent
                    .putExtra("CATEGORY_NAME", item.getTitle().toString());
            MainActivity.this
                    .startActivity(iCategoryDetailsIntent);
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.about_us) + " - Click", null);
        } else if (id == iLogOut) {
            LogOtDialogbox();
        } else if (id == iLogin) {
            // The main screen finishes before LoginActivity starts, so back from login does not
            // return here.
            finish();
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            AnalyticsHelper.getInstance(MainActivity.this).TrackEvent("Home Screen", "Side Menu Drawer View", getString(R.string.login) + " - Click", null);
        } else if (id == iTweets) {
            TwitterLoginWindowInit();
        }

        // Every item, including those that open another activity, closes the drawer and hides the
        // search keyboard. Returning true shows the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        hideKeyboard();
        return true;
    }

    /**
     * An active session with a non-empty user name goes straight to TweetListActivity. No session,
     * or a blank name, opens the login popup.
     */
    private void TwitterLoginWindowInit() {
        TwitterSession session = null;
        if (TwitterCore.getInstance().getSessionManager() != null) {
            session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        }

        if (session == null) {
            setUpTwitterDialog();
        } else {
            String userhashname = session.getUserName();
            session.getUserId();
            if (userhashname == null || userhashname.equals("")) {
                setUpTwitterDialog();
            } else {
                Intent intent = new Intent(MainActivity.this, TweetListActivity.class);
                startActivity(intent);
            }
        }

    }

    /**
     * Shows a focusable popup centered over cm_root_layout that closes on an outside touch, with a
     * dark or light background chosen by night mode. The window behind it is dimmed. A successful
     * login stores the session as active, saves the user name with "@" in front, the user id, the
     * session id and the token's describeContents value, then opens TweetListActivity. A failure
     * shows a toast and closes the popup.
     */
    private void setUpTwitterDialog() {
        boolean isNightTheme = mUtilities.ifNightMode();

        // showAtLocation uses this view from the activity layout to get a window token, so it must
        // be attached.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.cm_root_layout);
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.twitter_login_popup, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        if (isNightTheme) {
            popupWindow.setBackgroundDrawable(ActivityCompat.getDrawable(MainActivity.this, R.drawable.twitter_login_window_bg_dark));
            TextView mTitle = (TextView) popupView.findViewById(R.id.tlp_login_text);
            mTitle.setTextColor(Color.parseColor("#FFFFFF"));
        } else
            popupWindow.setBackgroundDrawable(ActivityCompat.getDrawable(MainActivity.this, R.drawable.twitter_login_window_bg));

        // Closes the popup window when touch outside.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setAnimationStyle(R.style.animationdialog);
        if (popupWindow.isShowing())
            popupWindow.dismiss();
        popupWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
        WindowManager wm;
        WindowManager.LayoutParams p;
        ViewGroup container;

        // From API 23 the popup content is wrapped in one more parent view
        if (Build.VERSION.SDK_INT >= 23) {
            container = (ViewGroup) popupWindow.getContentView().getParent().getParent();
        } else {
            container = (ViewGroup) popupWindow.getContentView().getParent();
        }
        wm = (WindowManager) MainActivity.this.getSystemService(MainActivity.this.WINDOW_SERVICE);
        // The popup's root container carries the window layout params, and updateViewLayout
        // applies the changed ones to that window.
        p = (WindowManager.LayoutParams) container.getLayoutParams();

        // Assigning the flags replaces the window's other flags instead of adding to them.
        // dimAmount 0.7 makes the content behind 70 percent dark.
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = (float) 0.7;
        wm.updateViewLayout(container, p);

        // Stored in the field so onActivityResult can forward the login result to this button.
        twitterLoginButton = (TwitterLoginButton) popupView.findViewById(R.id.tlp_login_btn);
        twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {

                TwitterSession session = result.data;

                TwitterCore.getInstance().getSessionManager().setActiveSession(session.getId(), session);
                TwitterAuthToken authToken = session.getAuthToken();


                String userhashname = "@" + session.getUserName();
                long userId = session.getUserId();
                long id = session.getId();
                int desc = authToken.describeContents();

                mUtilities.saveInPreferences(getString(R.string.twitter_user_hash_name), userhashname);
                mUtilities.saveInPreferences(getString(R.string.twitter_user_id), userId);
                mUtilities.saveInPreferences(getString(R.string.twitter_id), id);
                mUtilities.saveInPreferences(getString(R.string.twitter_content_description), desc);

                if (popupWindow.isShowing())
                    popupWindow.dismiss();

                Intent intent = new Intent(MainActivity.this, TweetListActivity.class);
                startActivity(intent);

            }

            @Override
            public void failure(TwitterException e) {

                mUtilities.showToast("Failed to login. Try again");
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });


    }

    /**
     * Confirming clears only IS_LOGIN and leaves USER_ID, which is enough to block the rewards
     * page. It then finishes this screen and opens LoginActivity. Cancel just closes the dialog.
     */
    private void LogOtDialogbox() {
        android.support.v7.app.AlertDialog.Builder builder;
        builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle("");
        builder.setMessage(getString(R.string.home_logoutmsg));
        builder.setPositiveButton(getString(R.string.home_logout_ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {

                mUtilities.saveInPreferences("IS_LOGIN", false);
                finish();
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(getString(R.string.home_logout_cancel), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }
        });
        builder.show();

    }

    /**
     * Only a SearchFragment in the container has a keyboard to hide here. Any other content is
     * left alone.
     */
    void hideKeyboard() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_home);
        if (currentFragment instanceof SearchFragment) {
            ((SearchFragment) currentFragment).hideKeyboard();
        }
    }

    /**
     * Clears the tab indicator and replaces the content with the grid fragment. For example, id 12
     * becomes CATEGORY_ID "12", and CATEGORY_VALUE picks the page kind: 1 genres, 2 films, 3
     * legendary, 4 jukebox. It uses no tag and no back stack, so back returns to home.
     */
    private void setLegendaryfragment(String headerText, int iCategoryValue, int id, String purpose) {
        String catID = Integer.toString(id);
        allTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(MainActivity.this, R.color.transparent_tab_indicator));
        GrideLagenderyFilmsGenerFragment legendaryFilmsFragment = new GrideLagenderyFilmsGenerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CATEGORY_NAME", headerText);
        bundle.putInt("CATEGORY_VALUE", iCategoryValue);
        bundle.putString("CATEGORY_ID", catID);
        bundle.putString("CATEGORY_PURPOSE", purpose);
        legendaryFilmsFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_home, legendaryFilmsFragment);
        transaction.commit();
    }

    /**
     * Replaces the content with the rewards page, passing the drawer title as CATEGORY_NAME. It
     * clears the indicator and adds no back stack entry.
     */
    private void setRewardsFragment(String headerText) {
        allTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(MainActivity.this, R.color.transparent_tab_indicator));
        MyRewardsFragment myRewardsFragment = new MyRewardsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CATEGORY_NAME", headerText);
        myRewardsFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_home, myRewardsFragment);
        transaction.commit();


    }

    /**
     * Tagged with the class name like the tab fragments. The drawer or payload name is passed as
     * CATEGORY_NAME.
     */
    private void setDecadesFragment(String headerText) {
        allTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(MainActivity.this, R.color.transparent_tab_indicator));
        DecadesFragment decadesFragment = new DecadesFragment();

        String backStateName = decadesFragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        boolean fragmentPopped = manager.findFragmentByTag(backStateName) != null;

        Bundle bundle = new Bundle();
        bundle.putString("CATEGORY_NAME", headerText);
        decadesFragment.setArguments(bundle);

        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.fragment_container_home, decadesFragment, backStateName);
        ft.commit();
    }

    /**
     * To reset the color of tab
     *
     * @param position
     */

    private void resetSelectedTabColor(int position) {
        int iTabCount = allTabs.getTabCount();
        if (position >= 0 && position < iTabCount) {
            TabLayout.Tab previousTab = allTabs.getTabAt(position);
            RelativeLayout relativeLayout = (RelativeLayout) previousTab.getCustomView();
            TextView tabTextView = (TextView) relativeLayout.getChildAt(0);
            tabTextView.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.gray_tab_text));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * All three steps share one try, so an exception in setNavigationList skips setTheme for this
     * resume. The error is only printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            Utilities.setActivityLanguage(MainActivity.this);
            setNavigationList();
            setTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every drawer item is added in group 0, so removing group 0 clears the old list and repeated
     * resumes do not stack duplicates. With no stored categories the drawer stays empty, since the
     * fixed items are added inside setNavigationDrawerList, and the tab titles keep their last
     * values.
     */
    private void setNavigationList() {
        if (mUtilities.getFromPreferences("DEFAULT_LANGUAGE", "English").equalsIgnoreCase("English")) {
            navigationView.getMenu().removeGroup(0);
            DatabaseHelper db = new DatabaseHelper(this);
            ArrayList<Categories> alCategories = db.getAllCategories();

            if (alCategories.size() > 0)
                setNavigationDrawerList(alCategories, true);

            setToolbarTitle(getResources().getString(R.string.app_name));

        } else {
            navigationView.getMenu().removeGroup(0);
            DatabaseHelper db = new DatabaseHelper(this);
            ArrayList<Categories> alCategories = db.getAllCategories();
            if (alCategories.size() > 0)
                setNavigationDrawerList(alCategories, false);

            // The non-English branch uses this fixed Devanagari title instead of a string
            // resource.
            setToolbarTitle("फिल्मी गीत");
        }
    }

    /**
     * Passes the current DEFAULT_LANGUAGE preference with the resource id to Utilities. Category
     * names from the database are compared with the text it returns.
     */
    String getEnglishString(int strId) {
        String strEnglish = mUtilities.getDefaultString(MainActivity.this, mUtilities.getFromPreferences("DEFAULT_LANGUAGE", "English"), strId);
        return strEnglish;
    }

    /**
     * Checks run in this order: category name against decades, best of best, artist pick, my
     * playlist and discuss; then a video notification type; then category types Type1 to Type3.
     * strCategName and notiType must be non-null. If nothing matches, the container stays empty,
     * because onCreate skips home for JSON payloads.
     */
    private void setPushNotificationNavigation(String strCatType, String strPurpose, String strCategName, String strImgUrl, String strCatID, String notiType, String notiID) {

        if (strCategName.equalsIgnoreCase(getEnglishString(R.string.decades))) {
            hideTabs();
            setDecadesFragment(strCategName);
        } else if (strCategName.equalsIgnoreCase(getEnglishString(R.string.best_of_best))) {
            replaceFragment(new BestOfBestFragment(), getString(R.string.best_of_best));
            showTabs();
        } else if (strCategName.equalsIgnoreCase(getEnglishString(R.string.artist_pick))) {
            replaceFragment(new ArtistsPickFragment(), getString(R.string.artist_pick));
            showTabs();
        } else if (strCategName.equalsIgnoreCase(getEnglishString(R.string.my_playlist))) {
            replaceFragment(new MyPlayListFragment(), getString(R.string.my_playlist));
            showTabs();
        } else if (strCategName.equalsIgnoreCase(getEnglishString(R.string.discuss))) {
            replaceFragment(new DiscussFragment(), getString(R.string.discuss));
            showTabs();
        } else if (!notiType.equals("null") && notiType.equalsIgnoreCase("video")) {
            // Home is loaded under the video screen so back from it lands on content. The id is
            // passed as text and as an int; Integer.parseInt throws NumberFormatException when it
            // is not numeric.
            setHomeFragment(bIsAdd);
            Intent intent = new Intent(this, VideoDetailsActivity.class);
            intent.putExtra("YOUTUBE_VIDEO_ID", notiID);
            intent.putExtra("VIDEO_ID", Integer.parseInt(notiID));
            intent.putExtra("CATEGORY_NAME", "Video");
            startActivity(intent);
        } else if (!strCatType.equals("null")) {
            // Type1 opens the grid fragment in genre mode, value 1, in place. Type2 and Type3 load
            // home and then open ArtistSongOfMonthWeekDayActivity with CATEGORY_VALUE 1 or 2 and
            // the empty image URL given by navigateDeeplinking.
            if (strCatType.equalsIgnoreCase("Type1")) {
                GrideLagenderyFilmsGenerFragment legendaryFilmsFragment = new GrideLagenderyFilmsGenerFragment();
                Bundle bundle = new Bundle();
                bundle.putString("CATEGORY_NAME", strCategName);
                bundle.putInt("CATEGORY_VALUE", 1);
                bundle.putString("CATEGORY_ID", strCatID);

                if (strPurpose.equalsIgnoreCase("fILM") || strPurpose.equalsIgnoreCase("Genre")) {
                    bundle.putString("CATEGORY_PURPOSE", strPurpose);
                } else {
                    bundle.putString("CATEGORY_PURPOSE", "null");
                }

                legendaryFilmsFragment.setArguments(bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container_home, legendaryFilmsFragment);
                transaction.commit();
            } else if (strCatType.equalsIgnoreCase("Type2")) {

                setHomeFragment(bIsAdd);
                Intent intent = new Intent(this, ArtistSongOfMonthWeekDayActivity.class);
                intent.putExtra("CATEGORY_NAME", strCategName);
                intent.putExtra("CATEGORY_VALUE", 1);
                intent.putExtra("CATEGORY_ID", strCatID);
                intent.putExtra("CATEGORY_IMAGEURL", strImgUrl);
                startActivity(intent);


            } else if (strCatType.equalsIgnoreCase("Type3")) {

                setHomeFragment(bIsAdd);
                Intent intent = new Intent(this, ArtistSongOfMonthWeekDayActivity.class);
                intent.putExtra("CATEGORY_NAME", strCategName);
                intent.putExtra("CATEGORY_VALUE", 2);
                intent.putExtra("CATEGORY_ID", strCatID);
                intent.putExtra("CATEGORY_IMAGEURL", strImgUrl);
                startActivity(intent);


            }
        }
    }


    /**
     * TabShowListener callback; it lets a fragment make the top tabs visible again after search,
     * decades or rewards hid them.
     */
    @Override
    public void showTabs() {
        if (allTabs != null) {
            allTabs.setVisibility(View.VISIBLE);
        }

    }

    private void hideTabs() {
        if (allTabs != null) {
            allTabs.setVisibility(View.GONE);
        }
    }

    /**
     * Each stored category whose English name matches a known entry becomes a drawer item with
     * that entry's fixed id, order and icon. Other categories are skipped, and repeated names add
     * repeated items. The fixed items then follow, with logout or login chosen by IS_LOGIN.
     * Finally the tab titles are updated and bIsDrawerSet is set.
     */
    public void setNavigationDrawerList(ArrayList<Categories> alCategories, boolean byDefaultLanguage) {
        String catTitle;
        Menu menu = navigationView.getMenu();

        for (int OuterCount = 0; OuterCount < alCategories.size(); OuterCount++) {
            Categories categories = alCategories.get(OuterCount);
            catTitle = categories.getName();

            MenuItem item = null;
            if (catTitle.equalsIgnoreCase(getEnglishString(R.string.home_menu))) {
                if (byDefaultLanguage) {
                    item = menu.add(0, iHomeId, iHomeId, catTitle);
                    item.setIcon(iDrawerIcons[0]);
                } else {
                    item = menu.add(0, iHomeId, iHomeId, categories.getVernacularname());
                    item.setIcon(iDrawerIcons[0]);
                }

            } else if (catTitle.equalsIgnoreCase(getEnglishString(R.string.playlist_menu))) {
                if (byDefaultLanguage) {
                    item = menu.add(0, iPlaylist, iPlaylist, catTitle);
                    item.setIcon(iDrawerIcons[1]);
                } else {
                    item = menu.add(0, iPlaylist, iPlaylist, categories.getVernacularname());
                    item.setIcon(iDrawerIcons[1]);
                }

            } else if (catTitle.equalsIgnoreCase(getEnglishString(R.string.best_of_best))) {
                if (byDefaultLanguage) {
                    item = menu.add(0, iBestofBest, iBestofBest, catTitle);
                    item.setIcon(iDrawerIcons[2]);
                } else {
                    item = menu.add(0, iBestofBest, iBestofBest, categories.getVernacularname());
                    item.setIcon(iDrawerIcons[2]);
                }

            } else if (catTitle.equalsIgnoreCase(getEnglishString(R.string.legends_singer_menu))) {
                if (byDefaultLanguage) {
                    item = menu.add(0, iLegendarySingers, iLegendarySingers, catTitle);
                    item.setIcon(iDrawerIcons[3]);
                } else {
                    item = menu.add(0, iLegendarySingers, iLegendarySingers, categories.getVernacularname());
                    item.setIcon(iDrawerIcons[3]);
                }

            } else if (catTitle.equalsIgnoreCase(getEnglishString(R.string.legends_composer_menu))) {
                if (byDefaultLanguage) {
                    item = menu.add(0, iLegendaryComposers, iLegendaryComposers, catTitle);
                    item.setIcon(iDrawerIcons[3]);
                } else {
                    item = menu.add(0, iLegendaryComposers, iLegendaryComposers, categories.getVernacularname());
                    item.setIcon(iDrawerIcons[3]);
                }

            } else if (catTitle.equalsIgnoreCase(getEnglishString(R.string.jukebox_menu))) {
                if (byDefaultLanguage) {
                    item = menu.add(0, iJukebox, iJukebox, catTitle);
                    item.setIcon(iDrawerIcons[4]);
                } else {
                    item = menu.add(0, iJukebox, iJukebox, categories.getVernacularname());
                    item.setIcon(iDrawerIcons[4]);
                }

            } else if (catTitle.equalsIgnoreCase(getEnglishString(R.string.films_menu))) {
                if (byDefaultLanguage) {
                    item = menu.add(0, iFilms, iFilms, catTitle);
                    item.setIcon(iDrawerIcons[5]);
                } else {
                    item = menu.add(0, iFilms, iFilms, categories.getVernacularname());
                    item.setIcon(iDrawerIcons[5]);
                }

            } else if (catTitle.equalsIgnoreCase(getEnglishString(R.string.genre_mood_menu)) || catTitle.contains(getEnglishString(R.string.genre))) {
                if (byDefaultLanguage) {
                    item = menu.add(0, iGenresMood, iGenresMood, catTitle);
                    item.setIcon(iDrawerIcons[6]);
                } else {
                    item = menu.add(0, iGenresMood, iGenresMood, categories.getVernacularname());
                    item.setIcon(iDrawerIcons[6]);
                }

            } else if (catTitle.equalsIgnoreCase(getEnglishString(R.string.decades))) {
                if (byDefaultLanguage) {
                    item = menu.add(0, iDecades, iDecades, catTitle);
                    item.setIcon(iDrawerIcons[7]);
                } else {
                    item = menu.add(0, iDecades, iDecades, categories.getVernacularname());
                    item.setIcon(iDrawerIcons[7]);
                }

            }
        }

        // The fixed items get the same text in both languages, taken from the current locale's
        // resources.
        if (byDefaultLanguage) {
            MenuItem itemtweets = menu.add(0, iTweets, iTweets, getString(R.string.filmi_gaane_tweets));
            itemtweets.setIcon(R.drawable.twitter_icon);
        } else {
            MenuItem itemtweets = menu.add(0, iTweets, iTweets, getString(R.string.filmi_gaane_tweets));
            itemtweets.setIcon(R.drawable.twitter_icon);
        }

        if (byDefaultLanguage) {
            MenuItem itemmang = menu.add(0, iManageConfigure, iManageConfigure, getString(R.string.manage_configure_menu));
            itemmang.setIcon(R.drawable.configure);
        } else {
            MenuItem itemmang = menu.add(0, iManageConfigure, iManageConfigure, getString(R.string.manage_configure_menu));
            itemmang.setIcon(R.drawable.configure);
        }


        if (byDefaultLanguage) {
            MenuItem itemsett = menu.add(0, iSettings, iSettings, getString(R.string.action_settings));
            itemsett.setIcon(R.drawable.settings);
        } else {
            MenuItem itemsett = menu.add(0, iSettings, iSettings, getString(R.string.action_settings));
            itemsett.setIcon(R.drawable.settings);
        }


        if (byDefaultLanguage) {
            MenuItem itemreward = menu.add(0, iRewards, iRewards, getString(R.string.my_rewards));
            itemreward.setIcon(R.drawable.my_reward);
        } else {
            MenuItem itemreward = menu.add(0, iRewards, iRewards, getString(R.string.my_rewards));
            itemreward.setIcon(R.drawable.my_reward);
        }


        if (byDefaultLanguage) {
            MenuItem itemhelp = menu.add(0, iHelp, iHelp, R.string.help_menu);
            itemhelp.setIcon(R.drawable.help);
        } else {
            MenuItem itemhelp = menu.add(0, iHelp, iHelp, R.string.help_menu);
            itemhelp.setIcon(R.drawable.help);
        }


        if (byDefaultLanguage) {
            MenuItem itemabtus = menu.add(0, iAboutUs, iAboutUs, R.string.about_us);
            itemabtus.setIcon(R.drawable.info_ic);
        } else {
            MenuItem itemabtus = menu.add(0, iAboutUs, iAboutUs, R.string.about_us);
            itemabtus.setIcon(R.drawable.info_ic);
        }


        // Login and logout share one icon. Only the id and the text differ.
        boolean isLogin = mUtilities.getFromPreferences("IS_LOGIN", false);


        if (isLogin) {
            if (byDefaultLanguage) {
                MenuItem iteLogOut = menu.add(0, iLogOut, iLogOut, R.string.logout);
                iteLogOut.setIcon(R.drawable.logout);
            } else {

                MenuItem iteLogOut = menu.add(0, iLogOut, iLogOut, R.string.logout);
                iteLogOut.setIcon(R.drawable.logout);
            }
        } else {
            if (byDefaultLanguage) {
                MenuItem itemLogin = menu.add(0, iLogin, iLogin, R.string.login);
                itemLogin.setIcon(R.drawable.logout);
            } else {
                MenuItem itemLogin = menu.add(0, iLogin, iLogin, R.string.login);
                itemLogin.setIcon(R.drawable.logout);
            }
        }

        setupTabLayoutText(alCategories, byDefaultLanguage);

        bIsDrawerSet = true;

    }

    /**
     * Default names use fixed resources. Vernacular names match categories by getEnglishString,
     * and a tab with no match gets a null title, which shows as empty. The loop assumes at most
     * four tabs, each with the custom view from setupTabLayout.
     */
    private void setupTabLayoutText(ArrayList<Categories> alCategories, boolean byDefaultName) {
        String title[] = new String[4];

        if (byDefaultName) {
            title[0] = getResources().getString(R.string.my_playlist);
            title[1] = getResources().getString(R.string.best_of_best);
            title[2] = getResources().getString(R.string.artists_pick);
            title[3] = getResources().getString(R.string.discuss);
        } else {

            for (int OuterCount = 0; OuterCount < alCategories.size(); OuterCount++) {
                Categories categories = alCategories.get(OuterCount);
                if (categories.getName().equalsIgnoreCase(getEnglishString(R.string.playlist_menu)))
                    title[0] = alCategories.get(OuterCount).getVernacularname();
                else if (categories.getName().equalsIgnoreCase(getEnglishString(R.string.best_of_best)))
                    title[1] = alCategories.get(OuterCount).getVernacularname();
                else if (categories.getName().equalsIgnoreCase(getEnglishString(R.string.artist_pick)))
                    title[2] = alCategories.get(OuterCount).getVernacularname();
                else if (categories.getName().equalsIgnoreCase(getEnglishString(R.string.discuss)))
                    title[3] = alCategories.get(OuterCount).getVernacularname();
            }
        }

        for (int iCount = 0; iCount < allTabs.getTabCount(); iCount++) {
            TabLayout.Tab tab = allTabs.getTabAt(iCount);
            RelativeLayout relativeLayout = (RelativeLayout) tab.getCustomView();
            TextView tabTextView = (TextView) relativeLayout.findViewById(R.id.tab_title);

            tabTextView.setText(title[iCount]);
            tab.setCustomView(relativeLayout);
        }
    }

    public void showMyPlayListDialog() {
        showCreatePlaylistDialog();
    }

    /**
     * Only an exactly empty name is rejected, so a name of spaces is passed to addPlaylist. When
     * the insert succeeds and the playlist page is showing, that page is told to refresh.
     */
    void showCreatePlaylistDialog() {
        // Kept in a field because the Done listener below uses it after this method returns.
        playlistDB = new DatabaseHelper(MainActivity.this);

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getString(R.string.playlist_create));
        builder.setMessage(getString(R.string.playlist_entername));

        final EditText input = new EditText(this);
        input.setHint("e.g. My Playlist 1");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        input.setLayoutParams(lp);
        builder.setView(input);

        builder.setPositiveButton(getString(R.string.playlist_done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strPlaylistName = "" + input.getText().toString();
                if (!strPlaylistName.equals("")) {
                    boolean isPlaylistCreated = playlistDB.addPlaylist("" + strPlaylistName);
                    if (isPlaylistCreated) {
                        mUtilities.showToast("New Playlist created '" + strPlaylistName + "'");
                        notifyPlaylistCreated();
                    } else
                        mUtilities.showToast("Unable to create new playlist");
                } else
                    mUtilities.showToast(getString(R.string.playlistname_notempty));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.playlist_cancle), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Only a MyPlayListFragment in the container is notified. Any other content ignores the new
     * playlist.
     */
    private void notifyPlaylistCreated() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container_home);
        if (fragment instanceof MyPlayListFragment) {
            ((MyPlayListFragment) fragment).notifyPlaylistCreated();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The analytics screen session opens with the tracking id. onStop closes it under the same
        // screen name, before the superclass stops.
        AnalyticsHelper.getInstance(MainActivity.this).onStart(getResources().getString(R.string.GoogleAnalytics_Id),"Home Screen");
    }

    @Override
    protected void onStop() {
        AnalyticsHelper.getInstance(MainActivity.this).onStop("Home Screen");
        super.onStop();
    }

    /**
     * Scans the alCategories field, where the first name match wins. It returns "0" when the field
     * is null or nothing matches.
     */
    public String getArtistPickCategoryId() {
        if (alCategories != null)
            for (int i = 0; i < alCategories.size(); i++) {
                if (alCategories.get(i).getName().equalsIgnoreCase(getEnglishString(R.string.artist_pick))) {
                    return alCategories.get(i).getId().toString();
                }
            }
        return "0";
    }

    /**
     * Same lookup as getArtistPickCategoryId, for the best of best category.
     */
    public String getBestOfBestCategoryId() {
        if (alCategories != null)
            for (int i = 0; i < alCategories.size(); i++) {
                if (alCategories.get(i).getName().equalsIgnoreCase(getEnglishString(R.string.best_of_best))) {
                    return alCategories.get(i).getId().toString();
                }
            }
        return "0";
    }

    /**
     * Loads an interstitial behind a non-cancelable progress dialog. Loading, failing and closing
     * each dismiss the dialog, and a loaded ad is then shown. Any exception while setting up is
     * ignored.
     */
    private void playGoogleAd() {
        try {

            interstials = new InterstitialAd(this);
            interstials = new InterstitialAd(this);

            interstials.setAdUnitId(getResources().getString(R.string.inter_id));

            AdRequest adRequest = new AdRequest.Builder().build();

            interstials.loadAd(adRequest);
            LayoutInflater li = LayoutInflater.from(this);
            View promptsView = li.inflate(R.layout.customalert, null);

            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setView(promptsView);

            // create alert dialog
            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            interstials.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    if (interstials.isLoaded()) {
                        alertDialog.dismiss();
                        interstials.show();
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

        } catch (Exception e) {

        }


    }

}
