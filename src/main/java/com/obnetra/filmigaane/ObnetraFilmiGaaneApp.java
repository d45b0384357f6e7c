/*
 * Sets up app-wide state when the process starts. onCreate records the instance, initialises
 * Fabric with the Twitter kits and cz, and stores the application context in sContext. getEventBus
 * hands out one shared Otto bus.
 */
package com.obnetra.filmigaane;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.obnetra.filmigaane.constants.TwitterIntegrationConstants;
import com.squareup.otto.Bus;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterCore;

import io.fabric.sdk.android.Fabric;
import unnamed.cz;

public class ObnetraFilmiGaaneApp extends MultiDexApplication
        implements TwitterIntegrationConstants {
    private static ObnetraFilmiGaaneApp mInstance;
    public static boolean isPickUp = true;
    public static Context sContext;
    /**
     * These tokens start as empty strings rather than null.
     */
    public static String sAuthToken = "";
    public static String mPushtoken = "";
    public static final String TAG = ObnetraFilmiGaaneApp.class.getSimpleName();
    private static Bus eventBus;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        TwitterAuthConfig authConfig = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");

        // Initialise the Twitter SDK kits
        Fabric.with(this,
                new Twitter(authConfig),
                new TwitterCore(authConfig),
                new cz()
        );
        // sContext stays null until this line runs, so code that reads it before onCreate finishes
        // gets null.
        sContext = this.getApplicationContext();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installing MultiDex here, before onCreate runs, lets classes in secondary dex files
        // load.
        MultiDex.install(this);
    }

    public static synchronized ObnetraFilmiGaaneApp getInstance() {
        return mInstance;
    }

    public static synchronized Bus getEventBus() {
        // The bus is created lazily on the first call, and the method is synchronized so two
        // threads cannot each create a separate bus.
        if (eventBus == null) {
            eventBus = new Bus();
        }
        return eventBus;
    }
}
