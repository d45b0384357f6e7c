package com.obnetra.filmigaane;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obnetra.entities.common.MessageCls;
import com.obnetra.standin.ApiStandIn;
import com.squareup.otto.Bus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the job tests share: the API stand-in server, the host's part (accounts, permissions) and waiting for the
 * app's network answers, which Retrofit posts to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected Application app;

    @Before
    public void startHost() {
        ApiStandIn.start();
        ApiStandIn.reset();
        app = RuntimeEnvironment.getApplication();
        // each test is a fresh install in a new process: the app's statics start over
        com.obnetra.filmigaane.activity.MainActivity.bIsDrawerSet = false;
        com.obnetra.filmigaane.activity.SplashActivity.regId = "";
        com.obnetra.filmigaane.appwidget.MyWidgetProvider.alAllVideoList = null;
        setEventBus(null);
    }

    private static void setEventBus(Bus eventBus) {
        try {
            java.lang.reflect.Field bus = ObnetraFilmiGaaneApp.class.getDeclaredField("eventBus");
            bus.setAccessible(true);
            bus.set(null, eventBus);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * From now on another request fails each time the app waits for an answer: as a presenter registers on the
     * bus, a failure with an id no request uses is posted, as a failing service posts it.
     */
    protected static void anotherRequestFailsWheneverOneIsSent() {
        setEventBus(new Bus() {
            @Override
            public void register(Object object) {
                super.register(object);
                MessageCls failure = new MessageCls(-1);
                failure.setMessage("Error");
                post(failure);
            }
        });
    }

    private String[] proxyPorts;

    /** The API server stops answering: the app's calls find nothing at its address (the device keeps its network). */
    protected void serverUnreachable() throws IOException {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        proxyPorts = new String[] {System.getProperty("http.proxyPort"), System.getProperty("https.proxyPort")};
        System.setProperty("http.proxyPort", String.valueOf(closed));
        System.setProperty("https.proxyPort", String.valueOf(closed));
    }

    @After
    public void serverBack() {
        if (proxyPorts != null) {
            System.setProperty("http.proxyPort", proxyPorts[0]);
            System.setProperty("https.proxyPort", proxyPorts[1]);
        }
    }

    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Runs the main looper (and lets the app's threads and network calls work) for the given time. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            sleep(10);
        }
        assertTrue("timed out waiting for " + what, false);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(app, type);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next activity the app started (from any activity or the application), waiting up to 10 s. */
    protected Intent nextStartedActivity() {
        final Intent[] found = new Intent[1];
        waitUntil("an activity to start", () -> {
            found[0] = shadowOf(app).getNextStartedActivity();
            return found[0] != null;
        });
        return found[0];
    }

    /** Starts the activity of an intent the app started, as the host does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Intent started) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(started.getComponent().getClassName());
        return launch(type, started);
    }

    protected void click(Activity activity, String idName) {
        View view = activity.findViewById(id(idName));
        assertTrue("no view " + idName, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected int id(String idName) {
        return app.getResources().getIdentifier(idName, "id", app.getPackageName());
    }

    protected void addGoogleAccount(String name) {
        shadowOf(AccountManager.get(app)).addAccount(new Account(name, "com.google"));
    }

    /** Google Play services on the device, as a phone with Google's apps has them. */
    protected void installPlayServices() {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private NetworkInfo network;

    /** The device loses or regains its network, as ConnectivityManager reports it to the app. */
    protected void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    /**
     * Binds the row at first, then the row at second into one view, as a list reuses a row's view. With an image
     * view's id, first's picture (or its error logo) must have arrived before, and must be gone after.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected View reused(RecyclerView.Adapter adapter, int first, int second, String imageId) {
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(first));
        adapter.onBindViewHolder(holder, first);
        ImageView image = imageId == null ? null : (ImageView) holder.itemView.findViewById(id(imageId));
        Drawable placeholder = image == null ? null : image.getDrawable();
        waitUntil("the first row's picture", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image == null || image.getDrawable() != placeholder;
        });
        Drawable picture = image == null ? null : image.getDrawable();
        adapter.onBindViewHolder(holder, second);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the first row's picture is gone", image == null || image.getDrawable() != picture);
        return holder.itemView;
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
