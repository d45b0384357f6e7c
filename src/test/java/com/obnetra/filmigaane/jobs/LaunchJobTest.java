package com.obnetra.filmigaane.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obnetra.filmigaane.JobTestBase;
import com.obnetra.filmigaane.activity.LoginActivity;
import com.obnetra.filmigaane.activity.MainActivity;
import com.obnetra.filmigaane.activity.SplashActivity;

import org.junit.Test;

/** Job 1: the launcher's splash routes to Login on a fresh install, to Home once login was skipped. */
public class LaunchJobTest extends JobTestBase {

    @Test
    public void freshInstallOpensLogin() {
        launch(SplashActivity.class, null);
        Intent next = nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void skippedLoginOpensHome() {
        prefs().edit().putBoolean("IS_SKIP", true).commit();
        launch(SplashActivity.class, null);
        Intent next = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
