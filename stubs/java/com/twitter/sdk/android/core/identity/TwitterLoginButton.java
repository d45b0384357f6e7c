/*
 * Stand-in for the Twitter SDK (com.twitter.sdk.android.core.identity), which no registry serves:
 * a plain sign-in button. A click signs in the device's first Google account (AccountManager, type
 * com.google), makes it the active session and calls the callback's success with a Result holding
 * that TwitterSession (user name from the account, user id and token derived from it); with no
 * such account it calls failure.
 */
package com.twitter.sdk.android.core.identity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterLoginButton extends Button {

    private Callback<TwitterSession> callback;

    public TwitterLoginButton(Context context) {
        super(context);
        init();
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logIn();
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        this.callback = callback;
    }

    /** The stand-in signs in on the click itself and starts no activity, so no result is its own. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void logIn() {
        if (callback == null) {
            throw new IllegalStateException("Callback must not be null, did you call setCallback?");
        }
        Account[] accounts = AccountManager.get(getContext()).getAccountsByType("com.google");
        if (accounts.length == 0) {
            callback.failure(new TwitterException("No account to sign in with on this device"));
            return;
        }
        TwitterSession session = TwitterSession.forAccount(accounts[0].name);
        TwitterCore.getInstance().getSessionManager().setActiveSession(session.getId(), session);
        callback.success(new Result<>(session));
    }
}
