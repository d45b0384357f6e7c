/*
 * Handles the notification action broadcasts by copying the message, id, payload and sharing type
 * extras into an intent for SplashActivity. A cancel action only dismisses the matching
 * notification, while any other action opens SplashActivity with those extras. In every case the
 * system dialogs are closed afterwards.
 */
package com.obnetra.filmigaane.pushnotification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obnetra.filmigaane.activity.SplashActivity;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        Intent natificationIntent = new Intent(context, SplashActivity.class);
        natificationIntent.putExtra("NOTIFICATION_MESSAGE", bundle.getString("NOTIFICATION_MESSAGE"));
        natificationIntent.putExtra("NOTIFICATION_ID", bundle.getInt("NOTIFICATION_ID"));
        natificationIntent.putExtra("NOTIFICATION_PAYLOAD", bundle.getString("NOTIFICATION_PAYLOAD"));
        natificationIntent.putExtra("NOTIFICATION_SHARING_TYPE", bundle.getString("NOTIFICATION_SHARING_TYPE"));

        // NEW_TASK is needed because a receiver's context is not an activity; the other flags
        // bring an existing SplashActivity forward instead of stacking a new one.
        natificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if ("com.obnetra.filmigaane.CANCEL_ACTION".equals(action)) {
            int notificationID = bundle.getInt("NOTIFICATION_ID");
            // getInt returns 0 when the id extra is missing, so an id of 0 cancels nothing.
            if (notificationID != 0) {
                NotificationManager mNotificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(notificationID);
            }
        }
        else{
            // Share, view and any other action start SplashActivity, which reads the sharing type
            // to decide what to do.
            context.startActivity(natificationIntent);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));   //to collapse the status bar
    }
}
