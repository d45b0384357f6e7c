/*
 * Stand-in for the Twitter SDK (com.twitter.sdk.android.core), which no registry serves:
 * the holder of the active session, kept in this stand-in's own SharedPreferences so it survives a
 * restart. TwitterCore.getSessionManager() hands out this one holder.
 */
package com.twitter.sdk.android.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class SessionManager {

    private static final String PREFERENCES = "twitter_session";
    private static final String KEY_ID = "id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SECRET = "secret";

    private final SharedPreferences prefs;

    SessionManager(Context context) {
        prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The active session, or null when none is stored. */
    public TwitterSession getActiveSession() {
        if (!prefs.contains(KEY_ID)) {
            return null;
        }
        TwitterAuthToken token = new TwitterAuthToken(prefs.getString(KEY_TOKEN, null), prefs.getString(KEY_SECRET, null));
        return new TwitterSession(token, prefs.getLong(KEY_ID, 0L), prefs.getString(KEY_USER_NAME, null));
    }

    public void setActiveSession(long id, TwitterSession session) {
        prefs.edit()
                .putLong(KEY_ID, id)
                .putString(KEY_USER_NAME, session.getUserName())
                .putString(KEY_TOKEN, session.getAuthToken().token)
                .putString(KEY_SECRET, session.getAuthToken().secret)
                .apply();
    }

    /** Clears the session with this id when it is the active one. */
    public void clearSession(long id) {
        if (prefs.contains(KEY_ID) && prefs.getLong(KEY_ID, 0L) == id) {
            prefs.edit().clear().apply();
        }
    }
}
