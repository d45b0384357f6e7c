/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * registry serves: why a player could not start. SERVICE_MISSING (no app to play YouTube videos)
 * can be fixed by the user from the error dialog, which opens the store page of the YouTube app.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    SERVICE_MISSING,
    UNKNOWN_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (isUserRecoverableError()) {
            builder.setMessage("An app that plays YouTube videos is needed. Get the YouTube app?")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent store = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.google.android.youtube"));
                            try {
                                activity.startActivityForResult(store, requestCode);
                            } catch (ActivityNotFoundException ignored) {
                                // No store on this device: nothing more the user can do here.
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null);
        } else {
            builder.setMessage("The video could not be played (" + name() + ").")
                    .setPositiveButton(android.R.string.ok, null);
        }
        return builder.create();
    }
}
