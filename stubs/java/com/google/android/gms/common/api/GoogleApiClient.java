/*
 * Stand-in for Google Play services base (com.google.android.gms.common.api), which no registry
 * serves: a plain sign-in client. connect() signs in the device's first Google account
 * (AccountManager, type com.google) and reports onConnected on the main looper; with no such
 * account it reports onConnectionFailed with a ConnectionResult that has no resolution. A connect()
 * signs in from the accounts on the device at that moment; on a client that is connected or
 * connecting it does nothing.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class GoogleApiClient {

    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable signIn = new Runnable() {
        @Override
        public void run() {
            finishConnect();
        }
    };
    private boolean connecting;
    private String accountName;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        connectionCallbacks = new ArrayList<>(builder.connectionCallbacks);
        failedListeners = new ArrayList<>(builder.failedListeners);
    }

    public void connect() {
        if (connecting || accountName != null) {
            return;
        }
        connecting = true;
        handler.post(signIn);
    }

    public void disconnect() {
        handler.removeCallbacks(signIn);
        connecting = false;
        accountName = null;
    }

    public boolean isConnected() {
        return accountName != null;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /** The signed-in account's name, or null when not connected (read by the Plus stand-in). */
    public String getSignedInAccountName() {
        return accountName;
    }

    private void finishConnect() {
        connecting = false;
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (accounts.length == 0) {
            accountName = null;
            ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null);
            for (OnConnectionFailedListener listener : new ArrayList<>(failedListeners)) {
                listener.onConnectionFailed(result);
            }
        } else {
            accountName = accounts[0].name;
            for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
                callbacks.onConnected(null);
            }
        }
    }

    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            this.context = context;
            addConnectionCallbacks(callbacks);
            addOnConnectionFailedListener(failedListener);
        }

        /** Only the Plus API is served; the stand-in keeps no per-API state. */
        public Builder addApi(Api<?> api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        /** A listener is registered once, however often it is added. */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            if (!connectionCallbacks.contains(callbacks)) {
                connectionCallbacks.add(callbacks);
            }
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            if (!failedListeners.contains(listener)) {
                failedListeners.add(listener);
            }
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
