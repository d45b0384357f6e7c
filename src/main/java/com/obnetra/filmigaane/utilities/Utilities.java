package com.obnetra.filmigaane.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.appwidget.MyWidgetProvider;

import java.util.Locale;

/**
 * Shared helpers for screens, adapters and services: typed access to the default
 * SharedPreferences, font size, day/night theme, language, network state, the progress dialog and
 * toasts.
 *
 * All values live in PreferenceManager.getDefaultSharedPreferences, because the home-screen widget
 * (MyWidgetProvider, MyWidgetIntentReceiver) reads PREV/CURRENT/NEXT_POSITION from there.
 *
 * Settings values, as SettingsActivity stores them:
 * DEFAULT_FONT_SIZE "S", "M" (default) or "L";
 * DEFAULT_THEME getString(R.string.day) or getString(R.string.night), unset meaning day;
 * DEFAULT_LANGUAGE getString(R.string.english) or getString(R.string.hindi), unset meaning English,
 * together with the locale code "en" or "hi" that setlanguagecode keeps under LANGUAGE_CODE.
 */
public class Utilities {

    /** Locale code of the chosen language, written by setlanguagecode; unset means "en". */
    private static final String LANGUAGE_CODE = "LANGUAGE_CODE";
    private static final String DEFAULT_LANGUAGE_CODE = "en";

    private Context mContext;
    private SharedPreferences mPreferences;
    private ProgressDialog mProgressDialog;

    public Utilities(Context context) {
        this.mContext = context;
        this.mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // ---------------------------------------------------------------- preferences

    public String getFromPreferences(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public boolean getFromPreferences(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public int getFromPreferences(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public long getFromPreferences(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    public void saveInPreferences(String key, String value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void saveInPreferences(String key, boolean value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void saveInPreferences(String key, int value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void saveInPreferences(String key, long value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    // ---------------------------------------------------------------- font size and theme

    /**
     * The list text size in pixels for the stored DEFAULT_FONT_SIZE: S = 12sp, M = 14sp, L = 16sp,
     * converted with this context's display metrics. Callers apply it with COMPLEX_UNIT_PX and add
     * or subtract 2 px for titles and dates. An unset or unknown value counts as M.
     */
    public int getTextSize() {
        String size = getFromPreferences("DEFAULT_FONT_SIZE", "M");
        float sp;
        if (size.equalsIgnoreCase("S")) {
            sp = 12;
        } else if (size.equalsIgnoreCase("L")) {
            sp = 16;
        } else {
            sp = 14;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                mContext.getResources().getDisplayMetrics()));
    }

    /**
     * True when DEFAULT_THEME holds the night string, compared the way SettingsActivity and
     * MainActivity compare it. Unset means day.
     */
    public boolean ifNightMode() {
        return getFromPreferences("DEFAULT_THEME", "").equalsIgnoreCase(mContext.getString(R.string.night));
    }

    // ---------------------------------------------------------------- language

    /**
     * Applies the stored language (LANGUAGE_CODE, "en" when unset) to the activity's resources.
     * Screens call it before setContentView, and again in onResume, so layouts and strings come
     * from the chosen language.
     */
    public static void setActivityLanguage(Activity activity) {
        String code = PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(LANGUAGE_CODE, DEFAULT_LANGUAGE_CODE);
        applyLocale(activity.getResources(), code);
    }

    /**
     * Stores the chosen locale code ("en" or "hi") and applies it at once to this context's
     * resources. SettingsActivity calls it before it saves DEFAULT_LANGUAGE from
     * getString(R.string.english|hindi), so that value is read in the new language.
     */
    public void setlanguagecode(String code) {
        saveInPreferences(LANGUAGE_CODE, code);
        applyLocale(mContext.getResources(), code);
    }

    /**
     * Applies the given locale code to the application's resources, so contexts other than
     * activities (services, receivers, the widget) use the app's language too. An empty code means
     * the stored language (LANGUAGE_CODE, "en" when unset); the splash screen passes "" at
     * start-up.
     */
    public void setDefaultLang(String code) {
        if (code == null || code.equals("")) {
            code = getFromPreferences(LANGUAGE_CODE, DEFAULT_LANGUAGE_CODE);
        }
        applyLocale(mContext.getApplicationContext().getResources(), code);
    }

    /**
     * The string strId in the default (English) resources, whatever language the screen shows.
     * MainActivity compares the result with the English category names from the server.
     * language is the stored DEFAULT_LANGUAGE: when it is English the context already resolves
     * English strings.
     */
    public String getDefaultString(Context context, String language, int strId) {
        if (language != null && language.equalsIgnoreCase("English")) {
            return context.getString(strId);
        }
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(Locale.ENGLISH);
            return context.createConfigurationContext(config).getString(strId);
        }
        // Before API 17 the shared resources are switched to English for the lookup and back.
        Locale current = resources.getConfiguration().locale;
        config.locale = Locale.ENGLISH;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        String value = resources.getString(strId);
        applyLocale(resources, current.getLanguage());
        return value;
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, String code) {
        Locale locale = new Locale(code);
        Configuration config = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    // ---------------------------------------------------------------- network, dialogs, toasts

    /**
     * True when there is an active, connected network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows one non-cancelable progress dialog; calling it again while it shows does nothing.
     * The context must be an activity.
     */
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setMessage(mContext.getString(R.string.utilities_progress_message));
            mProgressDialog.setCancelable(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showNetworkErrorToast() {
        showToast(mContext.getString(R.string.utilities_network_error));
    }

    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int messageResId) {
        Toast.makeText(mContext, messageResId, Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------- views and widget

    /**
     * Fades the image in; called once a header image has loaded.
     */
    public void doAnim(ImageView imageView) {
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(1000);
        imageView.startAnimation(fadeIn);
    }

    /**
     * Records whether the home-screen widget has videos to show (preference key
     * getString(R.string.bIsWidgetEnabled), which MainActivity reads) and enables or disables the
     * MyWidgetProvider component to match.
     */
    public void setWidgetEnabled(boolean enabled, Context context) {
        saveInPreferences(context.getString(R.string.bIsWidgetEnabled), enabled);
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, MyWidgetProvider.class),
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
