/*
 * Shows and edits the app's display settings (font size, language and day/night theme), plus a
 * YouTube subscription action and a link to notification settings. Each choice is written to
 * preferences through Utilities. applySettingsChanges then repaints the whole screen from those
 * stored values, so preferences are the only state shared by the buttons and the painting methods.
 * The subscription path runs from a tap, through an optional GET_ACCOUNTS permission request, a
 * Google account picker and an OAuth token fetch, into a SubscriptionPresenter, which reports back
 * through the SubscriptionView callbacks. onCreate must run setToolBar before
 * applySettingsChanges, because setDefaultLanguage writes to the toolbar.
 */
package com.obnetra.filmigaane.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnetra.entities.youtube.subscription.SubscriptionRootContainer;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.helper.AnalyticsHelper;
import com.obnetra.filmigaane.mvpviews.SubscriptionView;
import com.obnetra.filmigaane.presenter.SubscriptionPresenter;
import com.obnetra.filmigaane.utilities.Utilities;

/**
 * The Settings Screen
 *
 */
public class SettingsActivity extends AppCompatActivity implements SubscriptionView {

    String TAG = "SettingsActivity";
    /**
     * Permission requested at runtime on API 23 and above, and also the prefix of the preference
     * key that records a past grant.
     */
    final String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    private Toolbar mToolbar;

    /**
     * All view fields are bound in setupViews, and every painting method dereferences them, so
     * none of those methods may run before it.
     */
    RelativeLayout rlFontSize, rlLanguage, rlTheme, rlSubscription, rDoNotDistrb;
    ImageView ivFontSizeBkg, ivLanguageBkg, ivThemeBkg;
    TextView tvSmall, tvMedium, tvLarge, tvEnglish, tvHindi, tvDay, tvNight;
    TextView tvFontSize, tvFontSizeHelp, tvLanguage, tvLanguageHelp, tvTheme, tvThemeHelp, tvSubscription, tvSubscriptionHelp
            , tvDND, tvDNDHelp;
    LinearLayout llTopParent;
    /**
     * Title taken from the launching intent's "CATEGORY_NAME" extra; it shows on the toolbar only
     * until setDefaultLanguage replaces it with the settings title.
     */
    private String categoryName = "";

    Utilities mUtilities;
    /**
     * Stays null until an account token arrives; it is kept in a field so onStop can stop a
     * request that is still running.
     */
    SubscriptionPresenter subscriptionPresenter;
    /**
     * Assigned in showAccountsDialog and reused by gotAccount, so a token request always follows
     * the account dialog.
     */
    AccountManager accountManager;

    /**
     * The "oauth2:" prefix asks the Google account authenticator for an OAuth2 access token
     * limited to the YouTube scope that follows.
     */
    String AUTH_TOKEN_TYPE = "oauth2:https://www.googleapis.com/auth/youtube";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so any language it applies is already in effect when the
        // layout is inflated.
        Utilities.setActivityLanguage(this);
        setContentView(R.layout.activity_settings);
        mUtilities = new Utilities(SettingsActivity.this);
        categoryName = getIntent().getExtras().getString("CATEGORY_NAME");
        // Order matters: the toolbar must exist before applySettingsChanges, which sets its title.
        // As a result, the title left on screen is the settings string, not categoryName.
        setToolBar();
        setupViews();
        applySettingsChanges();
    }

    private void setupViews() {
        llTopParent = (LinearLayout) findViewById(R.id.ll_top_parent);
        rlFontSize = (RelativeLayout) findViewById(R.id.rl_settings_font_size);
        rlLanguage = (RelativeLayout) findViewById(R.id.rl_settings_language);
        rlTheme = (RelativeLayout) findViewById(R.id.rl_settings_theme);
        rlSubscription = (RelativeLayout) findViewById(R.id.rl_settings_subscription);
        rDoNotDistrb = (RelativeLayout) findViewById(R.id.rl_settings_dnd);
        ivFontSizeBkg = (ImageView) findViewById(R.id.iv_settings_font_size_bkg);
        ivLanguageBkg = (ImageView) findViewById(R.id.iv_settings_language_bkg);
        ivThemeBkg = (ImageView) findViewById(R.id.iv_settings_theme_bkg);
        tvSmall = (TextView) findViewById(R.id.tv_settings_small);
        tvMedium = (TextView) findViewById(R.id.tv_settings_medium);
        tvLarge = (TextView) findViewById(R.id.tv_settings_large);
        tvEnglish = (TextView) findViewById(R.id.tv_settings_english);
        tvHindi = (TextView) findViewById(R.id.tv_settings_hindi);
        tvDay = (TextView) findViewById(R.id.tv_settings_day);
        tvNight = (TextView) findViewById(R.id.tv_settings_night);
        tvFontSize = (TextView) findViewById(R.id.tv_settings_font_size);
        tvFontSizeHelp = (TextView) findViewById(R.id.tv_settings_font_size_help);
        tvLanguage = (TextView) findViewById(R.id.tv_settings_language);
        tvLanguageHelp = (TextView) findViewById(R.id.tv_settings_language_help);
        tvTheme = (TextView) findViewById(R.id.tv_settings_theme);
        tvThemeHelp = (TextView) findViewById(R.id.tv_settings_theme_help);
        tvSubscription = (TextView) findViewById(R.id.tv_settings_subscription);
        tvSubscriptionHelp = (TextView) findViewById(R.id.tv_settings_subscription_help);
        tvDND = (TextView) findViewById(R.id.tv_settings_dnd);
        tvDNDHelp = (TextView) findViewById(R.id.tv_settings_dnd_help);


        tvSmall.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Each font button stores a one-letter code ("S", "M" or "L") that
                // setDefaultFontSize matches case-insensitively; the screen is repainted before
                // the analytics event is sent.
                mUtilities.saveInPreferences("DEFAULT_FONT_SIZE", "S");
                applySettingsChanges();
                AnalyticsHelper.getInstance(SettingsActivity.this).TrackEvent("Setting Screen", "Setting View", "Small Font Button - Click", null);

            }
        });

        tvMedium.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mUtilities.saveInPreferences("DEFAULT_FONT_SIZE", "M");
                applySettingsChanges();
                AnalyticsHelper.getInstance(SettingsActivity.this).TrackEvent("Setting Screen", "Setting View", "Medium Font Button - Click", null);

            }
        });

        tvLarge.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mUtilities.saveInPreferences("DEFAULT_FONT_SIZE", "L");
                applySettingsChanges();
                AnalyticsHelper.getInstance(SettingsActivity.this).TrackEvent("Setting Screen", "Setting View", "Large Font Button - Click", null);

            }
        });

        tvEnglish.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Both the locale code and the localized language name are stored.
                // setDefaultLanguage picks the highlighted button by comparing the name, not the
                // code.
                mUtilities.setlanguagecode("en");
                mUtilities.saveInPreferences("DEFAULT_LANGUAGE",getString(R.string.english));
                applySettingsChanges();
                AnalyticsHelper.getInstance(SettingsActivity.this).TrackEvent("Setting Screen", "Setting View", "English Language - Click", null);

            }
        });

        tvHindi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mUtilities.setlanguagecode("hi");
                mUtilities.saveInPreferences("DEFAULT_LANGUAGE",getString(R.string.hindi));
                applySettingsChanges();
                AnalyticsHelper.getInstance(SettingsActivity.this).TrackEvent("Setting Screen", "Setting View", "Hindi Language Button - Click", null);

            }
        });

        tvDay.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The theme is stored as the localized day/night string, which setDefaultTheme
                // compares against the same string resources.
                mUtilities.saveInPreferences("DEFAULT_THEME",getString(R.string.day));
                applySettingsChanges();
                AnalyticsHelper.getInstance(SettingsActivity.this).TrackEvent("Setting Screen", "Setting View", "Day Theme Button - Click", null);

            }
        });

        tvNight.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mUtilities.saveInPreferences("DEFAULT_THEME",getString(R.string.night));
                applySettingsChanges();
                AnalyticsHelper.getInstance(SettingsActivity.this).TrackEvent("Setting Screen", "Setting View", "Night theme Button - Click", null);

            }
        });


        rlSubscription.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {


                // From API 23, GET_ACCOUNTS is a runtime permission. The stored flag is set only
                // in onRequestPermissionsResult after a grant, and it lets later taps skip the
                // request. Until then every tap asks again, and the picker opens from the result
                // callback instead of from here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] mStringArray = new String[1];
                    mStringArray[0] = GET_ACCOUNTS;
                    boolean isFirstTimePermission  = mUtilities.getFromPreferences(GET_ACCOUNTS + "FIRST_TIME_PERMISSION", false);
                    if (isFirstTimePermission) {
                        showAccountsDialog();
                    } else
                        SettingsActivity.this.requestPermissions(mStringArray, 101);
                } else {
                    showAccountsDialog();
                }

                // Logged on every tap, whether the account dialog, a permission prompt or only the
                // already-subscribed toast appeared.
                AnalyticsHelper.getInstance(SettingsActivity.this).TrackEvent("Setting Screen", "Setting View", "Youtube Subscription - Click", null);


            }
        });

        rDoNotDistrb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Notification preferences live in a separate activity; this screen keeps no state
                // for them.
                Intent notificationsListActivity = new Intent(SettingsActivity.this, ManageNotificationsDialogFragmentActivity.class);
                startActivity(notificationsListActivity);
                AnalyticsHelper.getInstance(SettingsActivity.this).TrackEvent("Setting Screen", "Setting View", "DND Button - Click", null);

            }
        });


        setText();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] listPermissionsNeeded, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, listPermissionsNeeded, grantResults);
        // Only code 101, the one the subscription click uses, is handled. A denial or an empty
        // result array (a cancelled prompt) does nothing, so the flag stays unset and the next tap
        // asks again.
        switch (requestCode) {
            case 101:
                boolean permissionAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (permissionAccepted) {
                    mUtilities.saveInPreferences(GET_ACCOUNTS + "FIRST_TIME_PERMISSION", true);
                    showAccountsDialog();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Opens a Google account picker unless a subscription was already recorded, in which case it
     * only shows a success toast. Tapping an account row starts the token fetch; the positive
     * button hands off to VideoDetailsActivity to add an account instead.
     */
    public void showAccountsDialog() {
        if (!mUtilities.getFromPreferences("YOUTUBE_SUBSCRIPTION", false)) {
            accountManager = AccountManager.get(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select a Google account");
            final Account[] accounts = accountManager.getAccountsByType("com.google");
            final int size = accounts.length;
            // With zero accounts the names array is empty, so the dialog shows just this message
            // and the Add Account button.
            if (size == 0) builder.setMessage("No Accounts. Please add Google Account");
            String[] names = new String[size];
            for (int i = 0; i < accounts.length; i++) {
                names[i] = accounts[i].name;
            }
            // which is the tapped row index, and it matches accounts because names was filled in
            // the same order.
            builder.setItems(names, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    gotAccount(accounts[which]);
                }
            });
            builder.setPositiveButton("Add Account", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Let's add an account
                    VideoDetailsActivity.startAddGoogleAccountIntent(SettingsActivity.this);
                }
            });
            builder.create().show();
        } else {
            mUtilities.showToast(getString(R.string.youtubesubscription_sucessful));

        }
    }

    /**
     * Passing the activity lets AccountManager open any consent screen itself instead of returning
     * an intent. With a null handler the callback runs on the main thread. Any failure, including
     * the user cancelling consent, is only printed, so the screen gives no feedback.
     */
    private void gotAccount(final Account account) {
        accountManager.getAuthToken(account, AUTH_TOKEN_TYPE, null, SettingsActivity.this, new AccountManagerCallback<Bundle>() {
            public void run(AccountManagerFuture<Bundle> future) {
                try {
                    Bundle bundle = future.getResult();
                    String token = bundle.getString(AccountManager.KEY_AUTHTOKEN);
                    useTasksAPI(token);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    /**
     * Builds a new presenter with this activity as its view, the fetched token, and a fixed string
     * identifier and number passed as given. start() begins the request, and results return
     * through showProgress, hideProgress, setSubscriptionInfo and showMessage. Each call replaces
     * the field, so only the latest presenter is stopped in onStop.
     */
    private void useTasksAPI(String token) {
        subscriptionPresenter = new SubscriptionPresenter(SettingsActivity.this, "UCP6uH_XlsxrXwZQ4DlqbqPg", token, 106);
        subscriptionPresenter.start();

    }

    /**
     * Repaints from stored preferences in a fixed order: text sizes, then language highlight and
     * toolbar title, then theme colors, then labels. It runs from onCreate and after every
     * settings tap, and it only assigns values and never toggles them, so repeated calls give the
     * same screen.
     */
    void applySettingsChanges() {
        setDefaultFontSize();
        setDefaultLanguage();
        setDefaultTheme();
        setText();
    }


    /**
     * Uses the Context-taking overload below API 23, where the single-argument form does not
     * exist.
     */
    public static void setTextAppearance(TextView textView, @StyleRes int styleResId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textView.setTextAppearance(textView.getContext(), styleResId);
        } else {
            textView.setTextAppearance(styleResId);
        }
    }

    /**
     * Set Default Font Size
     */

    void setDefaultFontSize() {
        // Every title and help label gets the same size from Utilities. COMPLEX_UNIT_PX means the
        // value is used as raw pixels, not scaled like sp.
        int fontSize = mUtilities.getTextSize();
        tvFontSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tvFontSizeHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tvLanguage.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tvLanguageHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tvTheme.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tvThemeHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tvSubscription.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tvSubscriptionHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tvDND.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        tvDNDHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        // The stored code defaults to "M", so with nothing saved Medium is highlighted. A value
        // matching none of the three branches leaves the previous highlight and colors unchanged.
        if (mUtilities.getFromPreferences("DEFAULT_FONT_SIZE", "M").equalsIgnoreCase("S")) {
            ivFontSizeBkg.setImageResource(R.drawable.set_btn3);
            tvSmall.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
            tvMedium.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.dark_gray));
            tvLarge.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.dark_gray));
        } else if (mUtilities.getFromPreferences("DEFAULT_FONT_SIZE", "M").equalsIgnoreCase("M")) {
            ivFontSizeBkg.setImageResource(R.drawable.set_btn4);
            tvSmall.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.dark_gray));
            tvMedium.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
            tvLarge.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.dark_gray));
        } else if (mUtilities.getFromPreferences("DEFAULT_FONT_SIZE", "M").equalsIgnoreCase("L")) {
            ivFontSizeBkg.setImageResource(R.drawable.set_btn5);
            tvSmall.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.dark_gray));
            tvMedium.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.dark_gray));
            tvLarge.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
        }

    }



    /**
     * Set Default Language
     */

    void setDefaultLanguage() {


        // Defaults to the English string, so with nothing stored English is highlighted. A stored
        // value equal to neither string changes no highlight.
        if (mUtilities.getFromPreferences("DEFAULT_LANGUAGE", getString(R.string.english)).equalsIgnoreCase(getString(R.string.english))) {
            ivLanguageBkg.setImageResource(R.drawable.set_btn1);
            tvEnglish.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
            tvHindi.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.dark_gray));
        } else if (mUtilities.getFromPreferences("DEFAULT_LANGUAGE", getString(R.string.english)).equalsIgnoreCase(getString(R.string.hindi))) {
            ivLanguageBkg.setImageResource(R.drawable.set_btn2);
            tvEnglish.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.dark_gray));
            tvHindi.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
        }

        // Replaces the category title from setToolBar on every repaint.
        mToolbar.setTitle(getString(R.string.action_settings));
    }


    /**
     * Set Default Theme
     */

    void setDefaultTheme() {
        // Day is the default. The help labels stay gray in both themes; only the background, the
        // section titles and the day/night button colors switch.
        if (mUtilities.getFromPreferences("DEFAULT_THEME", getString(R.string.day)).equalsIgnoreCase(getString(R.string.day))) {
            ivThemeBkg.setImageResource(R.drawable.set_btn1);
            tvDay.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
            tvNight.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.dark_gray));
            llTopParent.setBackgroundColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
            tvFontSize.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.black));
            tvFontSizeHelp.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
            tvLanguage.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.black));
            tvLanguageHelp.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
            tvTheme.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.black));
            tvThemeHelp.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
            tvSubscription.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.black));
            tvSubscriptionHelp.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
            tvDND.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.black));
            tvDNDHelp.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
        } else if (mUtilities.getFromPreferences("DEFAULT_THEME", getString(R.string.day)).equalsIgnoreCase(getString(R.string.night))) {
            ivThemeBkg.setImageResource(R.drawable.set_btn2);
            tvDay.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.dark_gray));
            tvNight.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
            llTopParent.setBackgroundColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_black));
            tvFontSize.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
            tvFontSizeHelp.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
            tvLanguage.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
            tvLanguageHelp.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
            tvTheme.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
            tvThemeHelp.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
            tvSubscription.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
            tvSubscriptionHelp.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
            tvDND.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.off_white));
            tvDNDHelp.setTextColor(ContextCompat.getColor(SettingsActivity.this, R.color.gray));
        }

    }


    /**
     * Re-reads each section label from string resources, so it reflects whatever locale
     * configuration is current when called. The font, language and theme choice buttons are not
     * relabelled here.
     */
    private void setText() {

        tvFontSize.setText(R.string.font_size);
        tvFontSizeHelp.setText(R.string.select_font_size);
        tvLanguage.setText(R.string.language);
        tvLanguageHelp.setText(R.string.select_language);
        tvTheme.setText(R.string.light_settings);
        tvThemeHelp.setText(R.string.select_light_settings);
        tvSubscription.setText(R.string.subscription);
        tvSubscriptionHelp.setText(R.string.select_subscription);
        tvDND.setText(R.string.dnd);
        tvDNDHelp.setText(R.string.dnd_subtitle);

    }

    /**
     * Both the toolbar navigation listener and the home menu item route to onBackPressed.
     */
    private void setToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.app_bar);
        mToolbar.setTitle(categoryName);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // After finishing through onBackPressed, the item is still passed to the superclass
            // and its result is returned.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        // Called by the presenter to show a progress dialog while its request runs; hideProgress
        // ends it.
        mUtilities.showProgressDialog();
    }

    @Override
    public void hideProgress() {
        mUtilities.hideProgressDialog();
    }

    @Override
    public void setSubscriptionInfo(String username, SubscriptionRootContainer snippet) {
        // Falls back to an empty string when the container, its snippet or the title is null, so
        // the toast still formats without a title.
        String msg = (snippet != null) && (snippet.getSnippet() != null) && (snippet.getSnippet().getTitle() != null) ? snippet.getSnippet().getTitle() : "";

        // Recording success makes later subscription taps skip the account picker and only show a
        // toast.
        mUtilities.saveInPreferences("YOUTUBE_SUBSCRIPTION", true);
        mUtilities.showToast("" + getString(R.string.subscription_success,msg));

    }

    @Override
    public void showMessage(String message) {
        mUtilities.showToast(message);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected void onStop() {
        // A presenter exists only if a token arrived in this activity instance; it is stopped
        // before analytics close and before super.onStop.
        if(subscriptionPresenter != null){
            subscriptionPresenter.stop();
        }
        AnalyticsHelper.getInstance(this).onStop("Setting");
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the analytics session for the "Setting" screen, which onStop closes, so each
        // session spans one visible period.
        AnalyticsHelper.getInstance(this).onStart(getResources().getString(R.string.GoogleAnalytics_Id), "Setting");
    }
}
