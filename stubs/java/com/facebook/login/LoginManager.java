/*
 * Stand-in for the Facebook SDK (com.facebook.login), which no registry serves in a usable form: a
 * plain sign-in. logInWithReadPermissions signs in the device's first Google account (AccountManager,
 * type com.google) and reports, on the main looper, onSuccess with a token for it (user id and
 * token derived from the account name, the asked permissions granted) to the callback registered
 * with the CallbackManager; with no such account it reports onCancel.
 */
package com.facebook.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

public final class LoginManager {

    private static LoginManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        FacebookSdk.getApplicationContext();
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(final Activity activity, Collection<String> permissions) {
        final HashSet<String> granted = new HashSet<>(permissions);
        handler.post(new Runnable() {
            @Override
            public void run() {
                FacebookCallback<LoginResult> target = callback;
                Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
                if (accounts.length == 0) {
                    if (target != null) {
                        target.onCancel();
                    }
                    return;
                }
                String name = accounts[0].name;
                String userId = Long.toString(
                        UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE);
                String token = UUID.nameUUIDFromBytes(("token:" + name).getBytes(StandardCharsets.UTF_8)).toString();
                int at = name.indexOf('@');
                Profile.setCurrentProfile(new Profile(userId, at < 0 ? name : name.substring(0, at)));
                if (target != null) {
                    target.onSuccess(new LoginResult(new AccessToken(token, userId, name, granted)));
                }
            }
        });
    }
}
