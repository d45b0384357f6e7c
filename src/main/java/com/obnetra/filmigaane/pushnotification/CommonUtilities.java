package com.obnetra.filmigaane.pushnotification;

import android.content.Context;
import android.content.Intent;

/**
 * Helpers for GCMIntentService.
 */
public class CommonUtilities {

    /** Action of the broadcast that carries a push status or message text to the app's screens. */
    static final String DISPLAY_MESSAGE_ACTION = "com.obnetra.filmigaane.DISPLAY_MESSAGE";

    /** Extra holding the text. */
    static final String EXTRA_MESSAGE = "message";

    /**
     * Sends message to the app's own receivers as a DISPLAY_MESSAGE_ACTION broadcast.
     */
    public static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
