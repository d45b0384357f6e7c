/*
 * Handles GCM callbacks and turns incoming push messages into stored, displayed notifications. On
 * registration it copies the registration id into SplashActivity.regId. Each message with a "body"
 * extra is checked against the do-not-disturb hours in showNotification1. If allowed,
 * generateNotification1 saves it to NotificationDB and builds a notification that opens
 * SplashActivity and offers a Share broadcast action. GetBitmapFromUrl then tries to fetch the
 * optional image on a background thread and posts the notification when it finishes. Deletion and
 * error callbacks only log and forward a text to CommonUtilities.displayMessage.
 */
package com.obnetra.filmigaane.pushnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.SplashActivity;
import com.obnetra.filmigaane.database.NotificationDB;
import com.obnetra.filmigaane.utilities.Utilities;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class GCMIntentService extends GCMBaseIntentService {

    private static final String TAG = "GCMIntentService";

    public GCMIntentService() {
        // Passes the sender id to the base service.
        super("YOUR_GCM_SENDER_ID");
    }

    /**
     * Method called on device registered
     */
    @Override
    protected void onRegistered(Context context, String registrationId) {
        try {
            Log.i(TAG, "Device registered: regId = " + registrationId);
            CommonUtilities.displayMessage(context, "From GCM: device successfully registered!");
            // Reads the id back from GCMRegistrar rather than using the parameter, and keeps it in
            // a static field that SplashActivity shares.
            SplashActivity.regId = GCMRegistrar.getRegistrationId(this);
            Log.v("GCMIntentService", "regId = " + SplashActivity.regId);
        } catch (Exception e) {
            // Any failure is only printed, so registration handling never throws back into the
            // base service.
            e.printStackTrace();
        }
    }


    /**
     * Method called on device un registred
     */
    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "Device unregistered");
        CommonUtilities.displayMessage(context, "From GCM: device successfully unregistered!");
        // This check only logs; unregistering does the same thing whether or not the server knew
        // the device.
        if (!GCMRegistrar.isRegisteredOnServer(context)) {
            Log.i(TAG, "Ignoring unregister callback");
        }
    }

    /**
     * Method called on Receiving a new message
     */
   @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i(TAG, "Received message");
        String deepLinkPayload = null;
        String imageURL = null;

        if(intent.getExtras().containsKey("deeplinking"))
            deepLinkPayload = intent.getExtras().getString("deeplinking");

        if(intent.getExtras().containsKey("image"))
            imageURL = intent.getExtras().getString("image");

        // Only a message with a "body" extra produces a notification; "deeplinking" and "image"
        // are optional. The payload is the deep link unless it is absent, empty or the text "null"
        // in any case. In those cases the message text itself becomes the payload, so deeplinking
        // "NULL" gives payload equal to the body.
        if(intent.getExtras().containsKey("body")){
            String message =  intent.getExtras().getString("body");
            Log.i(TAG, "Received message "+message);
            if(deepLinkPayload!=null){
                if(!deepLinkPayload.equalsIgnoreCase("") && !deepLinkPayload.equalsIgnoreCase("null")){
                    showNotification1(context, message,deepLinkPayload,imageURL);
                }
                else{
                    showNotification1(context, message, message,imageURL);
                }
            }
            else{
                showNotification1(context, message, message, imageURL);
            }
        }
    }

    private void showNotification1(Context context, String message,
                                   String payload, String imageURL) {
        boolean canShowNotification = false;
        Utilities utilities = new Utilities(context);
        // With management turned off, every message is shown.
        boolean isManageNOtification = utilities.getFromPreferences("MANAGE_DND_NOTIFICATIONS", true);
        if (isManageNOtification) {
            long currentTime = System.currentTimeMillis();
            int startHour = utilities.getFromPreferences("MANAGE_DND_NOTIFICATIONS_START", 23);
            int endHour = utilities.getFromPreferences("MANAGE_DND_NOTIFICATIONS_END", 7);
            Date date = new Date(currentTime);
            // Date.getHours uses the device's local time zone, so the window follows local clock
            // hours.
            int currentHour = date.getHours();
            int currentMinute = date.getMinutes();
            // Suppress notifications inside the do-not-disturb hours
            if (startHour > endHour) {
                // The window wraps midnight, so a message is shown only when endHour <= hour <
                // startHour. With start 23 and end 7, messages are shown from 07:00 to 22:59 and
                // suppressed from 23:00 to 06:59.
                if (currentHour > endHour && currentHour < startHour) {
                    canShowNotification = true;
                }
                else if (currentHour >= endHour && currentHour < startHour) {
                    canShowNotification = true;
                }
                else if (currentHour > endHour && currentHour < startHour) {
                    canShowNotification = true;
                }
                else {
                    canShowNotification = false;
                }
            } else if (startHour < endHour) {
                // The window sits inside one day, so messages are suppressed from the start hour
                // up to the end hour. With start 9 and end 17, 09:00 to 16:59 is silent.
                if (currentHour > startHour && currentHour < endHour) {
                    canShowNotification = false;
                }
                else if (currentHour >= startHour && currentHour < endHour) {
                    canShowNotification = false;
                }
                else if (currentHour > startHour && currentHour <= endHour) {
                    // Reached only when the hour equals endHour, because earlier hours matched
                    // above. With end 17, 17:00 stays silent and 17:01 onward is shown.
                    canShowNotification = endHour == currentHour && currentMinute > 0;
                }
                else {
                    // Hours before startHour or after endHour are shown.
                    canShowNotification = true;
                }
            }
            // Equal start and end hours disable the window whichever branch ran above.
            if(startHour == endHour){
                canShowNotification = true;
            }
        } else {
            canShowNotification = true;
        }
        if(canShowNotification==true){
            // The notification is posted, and the text is also forwarded to displayMessage.
            generateNotification1(context, message, payload,imageURL);
            CommonUtilities.displayMessage(context, message);
        }
    }

    private void showNotification(Context context, String message, String payload,
                                  String imageURL) {
        boolean canShowNotification = true;
        Utilities utilities = new Utilities(context);
        boolean isManageNOtification = utilities.getFromPreferences("MANAGE_DND_NOTIFICATIONS", true);
        if (isManageNOtification) {
            long currentTime = System.currentTimeMillis();
            int startHour = utilities.getFromPreferences("MANAGE_DND_NOTIFICATIONS_START", 23);
            int endHour = utilities.getFromPreferences("MANAGE_DND_NOTIFICATIONS_END", 7);
            Date date = new Date(currentTime);
            int currentHour = date.getHours();
            int currentMinute = date.getMinutes();
            // The clock is consulted only when startHour is before endHour. With the 23 and 7
            // pair, or with management off, the notification is always shown.
            if (startHour != endHour && startHour < endHour) {
                if (currentHour > startHour) {
                    if (endHour != currentHour || currentMinute <= 0) {
                        canShowNotification = false;
                    }
                }
                else if (currentHour <= endHour) {
                    if (endHour == currentHour) {
                        if (currentMinute <= 0) {
                            canShowNotification = false;
                        }
                    }
                    else if (currentHour < startHour) {
                        canShowNotification = false;
                    }
                    else {
                        canShowNotification = false;
                    }
                }
            }
        }
        if(canShowNotification==true){
            generateNotification1(context, message, payload,imageURL);
            CommonUtilities.displayMessage(context, message);
        }
    }

    /**
     * Return the format of date as String from string
     */
    public static String formatDate(long milliSeconds, String outputFormat) {
        // The GregorianCalendar round trip keeps the same instant. Formatting uses US locale names
        // and the default time zone, so pattern "dd MMM" prints an English month abbreviation.
        Date date = new Date(milliSeconds);
        Calendar cal = new GregorianCalendar(Locale.US);
        cal.setTime(date);
        Date dateRepresentation = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(outputFormat, Locale.US);
        return dateFormat.format(dateRepresentation);
    }


    @Override
    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
        // total is the count of pending messages the server reported dropping.
        String message = "From GCM: server deleted " + total + " pending messages!";
        CommonUtilities.displayMessage(context, message);
    }

    @Override
    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
        CommonUtilities.displayMessage(context, "From GCM: error (" + errorId + ").");
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        // log message
        Log.i(TAG, "Received recoverable error: " + errorId);
        Log.v("GCMIntentService", errorId);
        CommonUtilities.displayMessage(context, "From GCM: recoverable error (" + errorId + ").");
        // The base class decides whether registration is retried.
        return super.onRecoverableError(context, errorId);
    }


    public static void generateNotification1(Context context, String message ,String payload, String imageURL ) {
        // The full millisecond value is stored in the database.
        long notification_id = System.currentTimeMillis();
        // The cast keeps only the low 32 bits. That value serves as both the notification id and
        // the PendingIntent request code, so a newer notification gets its own PendingIntents
        // instead of overwriting an older one's extras.
        int id = (int) notification_id;
        NotificationDB notificationDB = new NotificationDB(context);

        // The row is written before the notification is posted, so a message is saved even if the
        // image fetch or posting is slow.
        notificationDB.insertNotification(message,payload, notification_id,imageURL);

        Intent notificationIntent = new Intent(context, SplashActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // SplashActivity receives these extras when the notification body is tapped, with the
        // sharing type set to "More".
        notificationIntent.putExtra("fromNotification",true);
        notificationIntent.putExtra("NOTIFICATION_MESSAGE", message);
        notificationIntent.putExtra("NOTIFICATION_PAYLOAD", payload);
        notificationIntent.putExtra("NOTIFICATION_SHARING_TYPE", "More");
        notificationIntent.putExtra("NOTIFICATION_ID", id);

        //Set notification information:
        PendingIntent contentIntent = PendingIntent.getActivity(context,id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // broadcast intent for the cancel action
        Intent cancelActionIntent = new Intent();
        // Carries the same id so a receiver of this broadcast can cancel exactly this
        // notification.
        Bundle cancelBundle = new Bundle();
        cancelBundle.putString("NOTIFICATION_MESSAGE", message);
        cancelBundle.putInt("NOTIFICATION_ID", id);
        cancelBundle.putString("NOTIFICATION_PAYLOAD", payload);
        cancelBundle.putString("NOTIFICATION_SHARING_TYPE", "Cancel");
        cancelActionIntent.putExtras(cancelBundle);
        cancelActionIntent.setAction("com.obnetra.filmigaane.CANCEL_ACTION");
        // All three broadcast PendingIntents share request code id but differ in action, so they
        // do not replace each other.
        PendingIntent pendingCancelIntent = PendingIntent.getBroadcast(context,
                id, cancelActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // broadcast intent for the share action
        Intent shareActionIntent = new Intent();
        Bundle shareBundle = new Bundle();
        shareBundle.putString("NOTIFICATION_MESSAGE", message);
        shareBundle.putInt("NOTIFICATION_ID", id);
        shareBundle.putString("NOTIFICATION_PAYLOAD", payload);
        shareBundle.putString("NOTIFICATION_SHARING_TYPE", "Share");
        shareActionIntent.putExtras(shareBundle);
        shareActionIntent.setAction("com.obnetra.filmigaane.SHARE_ACTION");
        PendingIntent pendingShareIntent = PendingIntent.getBroadcast(context,
                id, shareActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // broadcast intent for the view action
        Intent viewActionIntent = new Intent();
        Bundle viewBundle = new Bundle();
        viewBundle.putString("NOTIFICATION_MESSAGE", message);
        viewBundle.putInt("NOTIFICATION_ID", id);
        viewBundle.putString("NOTIFICATION_PAYLOAD", payload);
        viewBundle.putString("NOTIFICATION_SHARING_TYPE", "View");
        viewActionIntent.putExtras(viewBundle);
        viewActionIntent.setAction("com.obnetra.filmigaane.VIEW_ACTION");
        PendingIntent pendingViewIntent = PendingIntent.getBroadcast(context,
                id, viewActionIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Each setDefaults call replaces the earlier value rather than adding to it, so the last
        // call decides the defaults.
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setSmallIcon(getNotificationIcon());
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(message);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setContentIntent(contentIntent);
        // Share is the only button; tapping the body uses contentIntent instead.
        builder.addAction(0, "Share", pendingShareIntent);
        // Auto-cancel removes the notification once its body is tapped.
        builder.setAutoCancel(true);
        Bitmap largIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(largIcon);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        // Nothing is posted here; the task builds and posts the notification from this builder
        // after trying to load the image.
        GetBitmapFromUrl getBitmapFromUrl = new GetBitmapFromUrl(context, builder, message, imageURL, id);

        // Using THREAD_POOL_EXECUTOR lets image downloads run in parallel instead of queuing
        // behind other AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Run this only on HONEYCOMB or above!
            getBitmapFromUrl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Below Honeycomb, use the old execute method
            getBitmapFromUrl.execute();
        }
    }


    private static int getNotificationIcon() {
        // Lollipop and later get the jukebox drawable, and older versions get the launcher icon.
        boolean whiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return whiteIcon ? R.drawable.jukebox : R.mipmap.ic_launcher;
    }

    static class GetBitmapFromUrl extends AsyncTask<Void, Void, Void> {

        String message;
        NotificationCompat.Builder builder;
        Context context;
        int notification_id;
        /**
         * Filled in doInBackground; stays null when the URL is null, empty or "null", or when
         * download or decoding fails.
         */
        Bitmap myBitmap;
        String strImageUrl;

        GetBitmapFromUrl(Context context, NotificationCompat.Builder builder, String message, String strImageUrl, int notificationId) {
            Log.i("PUSHED_NOTIFICATION", String.valueOf(strImageUrl));
            this.strImageUrl = strImageUrl;
            this.context = context;
            this.builder = builder;
            this.notification_id = notificationId;
            this.message = message;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (strImageUrl != null) {
                    // Null, empty or "null" URLs skip the download, and the notification keeps its
                    // big-text style.
                    if (!(strImageUrl.equalsIgnoreCase("") || strImageUrl.equalsIgnoreCase("null"))) {
                        // Spaces are percent-encoded so the URL parses, for example "a b.jpg"
                        // becomes "a%20b.jpg".
                        strImageUrl = strImageUrl.replace(" ", "%20");
                        URL url = new URL(strImageUrl);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        myBitmap = BitmapFactory.decodeStream(input);
                    } else {
                        Log.i("PUSHED_NOTIFICATION", "blank or null url: " + strImageUrl);
                    }
                }
            } catch (Exception e) {
                // Any failure leaves myBitmap null, and the notification is still posted without a
                // picture.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A loaded image replaces the big-text style, with the message moved into the summary
            // line.
            if (myBitmap != null) {
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle().bigPicture(myBitmap);
                bigPictureStyle.setSummaryText(message);
                builder.setStyle(bigPictureStyle);
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = builder.build();
            // Runs on the main thread after the download attempt. Reusing notification_id replaces
            // any notification already shown with that id.
            manager.notify(notification_id, notification);
        }
    }
}
