/*
 * Handles the widget's left and right arrow broadcasts. It shifts the three stored positions
 * (previous, current, next) in the default shared preferences by one, makes sure the shared video
 * list in MyWidgetProvider is loaded, and redraws the widget for the new current video. When that
 * video has an image URL, the redraw waits for ImageDownloadTask, which fetches the bitmap on a
 * worker thread, leaves it in bitmapImg and rereads the stored positions. Otherwise the logo is
 * shown at once. Each redraw rebuilds both arrow buttons, whose broadcasts come back here, and the
 * play button.
 */
package com.obnetra.filmigaane.appwidget;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.obnetra.entities.getresult.VideoListCls;
import com.obnetra.filmigaane.R;
import com.obnetra.filmigaane.activity.VideoDetailsActivity;
import com.obnetra.filmigaane.database.DatabaseHelper;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

public class MyWidgetIntentReceiver extends BroadcastReceiver {
    /**
     * Last downloaded thumbnail, written by ImageDownloadTask.onPostExecute just before the redraw
     * that reads it; null when the download failed.
     */
    private Bitmap bitmapImg = null;
    private DatabaseHelper databaseHelper;
    private String msg[] = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Defaults 0, 1, 2 match what MyWidgetProvider.onUpdate seeds for a list of three or more.
        int iPrev = getFromPreferences(WidgetKeys.PREV_POSITION, 0, context);
        int iCurrent = getFromPreferences(WidgetKeys.CURRENT_POSITION, 1, context);
        int iNext = getFromPreferences(WidgetKeys.NEXT_POSITION, 2, context);

        Log.e("receive prev-", iPrev + "");
        Log.e("receive curr-", iCurrent + "");
        Log.e("receive next-", iNext + "");

        // A tap moves the positions one step, which are stored as those of the video now shown.
        int iStep = intent.getAction().equals(WidgetUtils.WIDGET_UPDATE_ACTION_RIGHT) ? 1 : -1;
        // Example: stored 0, 1, 2 and a right tap save 1, 2, 3, so video 2 is drawn. Any action
        // other than the right one also steps back by one, though only the left action then
        // redraws.
        saveInPreferences(WidgetKeys.PREV_POSITION, iPrev += iStep, context);
        saveInPreferences(WidgetKeys.CURRENT_POSITION, iCurrent += iStep, context);
        saveInPreferences(WidgetKeys.NEXT_POSITION, iNext += iStep, context);

        if (intent.getAction().equals(WidgetUtils.WIDGET_UPDATE_ACTION_RIGHT)) {
            databaseHelper = new DatabaseHelper(context);
            fillVideoList(context);
            // Nothing is drawn for an empty list. The arrow builders below give no intent at
            // either end, which keeps the shifted iCurrent inside the list when their arrows are
            // tapped.
            if (MyWidgetProvider.alAllVideoList.size() > 0) {
                String imageUrl = MyWidgetProvider.alAllVideoList.get(iCurrent).getImage();
                if (imageUrl != null && !imageUrl.equals("")) {
                    // The redraw happens in onPostExecute, which reads the positions just saved
                    // above rather than these locals.
                    new ImageDownloadTask(context, imageUrl).execute();
                } else {
                    // Both save flags are false because the positions were already shifted above.
                    updateWidgetPictureAndButtonListener(context, true, MyWidgetProvider.getTitle(iCurrent), false, false, iCurrent, iNext, iPrev);
                }
            }
        } else if (intent.getAction().equals(WidgetUtils.WIDGET_UPDATE_ACTION_LEFT)) {
            // fillVideoList makes its own DatabaseHelper, so none is created on this path.
            fillVideoList(context);
            if (MyWidgetProvider.alAllVideoList.size() > 0) {
                String imageUrl = MyWidgetProvider.alAllVideoList.get(iCurrent).getImage();
                if (imageUrl != null && !imageUrl.equals("")) {
                    new ImageDownloadTask(context, imageUrl).execute();
                } else {

                    Log.e("widget", "in receive iCurrent-" + iCurrent);
                    updateWidgetPictureAndButtonListener(context, true, MyWidgetProvider.getTitle(iCurrent), false, false, iCurrent, iNext, iPrev);
                }
            }
        }
    }

    /**
     * The list loads while the static field is null or empty (the app's own widget update empties
     * it). Categories 0 to 3 are appended in that order, and every stored position indexes into
     * that order.
     */
    private void fillVideoList(Context context) {
        databaseHelper = new DatabaseHelper(context);
        if(MyWidgetProvider.alAllVideoList==null || MyWidgetProvider.alAllVideoList.size()==0){
            MyWidgetProvider.alAllVideoList =new ArrayList<VideoListCls>();
            // Always true after the line above; the category 0 list replaces the empty one.
            if (MyWidgetProvider.alAllVideoList.size() == 0) {
                MyWidgetProvider.alAllVideoList = databaseHelper.getAllVideoList(0);
                ArrayList<VideoListCls> alVideoList = null;
                alVideoList = databaseHelper.getAllVideoList(1);
                if (alVideoList != null && alVideoList.size() > 0) {
                    MyWidgetProvider.alAllVideoList.addAll(alVideoList);
                }
                alVideoList = databaseHelper.getAllVideoList(2);
                if (alVideoList != null && alVideoList.size() > 0) {
                    MyWidgetProvider.alAllVideoList.addAll(alVideoList);
                }
                alVideoList = databaseHelper.getAllVideoList(3);
                if (alVideoList != null && alVideoList.size() > 0) {
                    MyWidgetProvider.alAllVideoList.addAll(alVideoList);
                }
            }
        }
    }

    /**
     * Returns the right-arrow broadcast while iNext is inside the list, else null. Example: five
     * videos and positions 3, 4, 5 give iNext 5, not below 5, so the last video gets no right
     * intent. Every call in this class passes isNeedToSave false.
     */
    public PendingIntent buildButtonPendingIntentRight(Context context, boolean isNeedToSave, int iCurrent, int iNext, int iPrev) {

        if (iNext < MyWidgetProvider.alAllVideoList.size()) {
            if (isNeedToSave) {
                saveInPreferences(WidgetKeys.NEXT_POSITION, iNext + 1, context);
                saveInPreferences(WidgetKeys.PREV_POSITION, iPrev + 1, context);
                saveInPreferences(WidgetKeys.CURRENT_POSITION, iCurrent + 1, context);
            }
        } else {
            return null;
        }


        Intent intent = new Intent();
        intent.setAction(WidgetUtils.WIDGET_UPDATE_ACTION_RIGHT);
        // Request code 0 is shared with the left intent, but their actions differ, so the two stay
        // separate PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * With isNeedToSave, moves all three positions back by one, local iPrev included. It returns
     * the left broadcast only while iPrev is 0 or more. Example: 0, 1, 2 still get an intent;
     * after the tap they become -1, 0, 1 and the next redraw gets null.
     */
    public PendingIntent buildButtonPendingIntentLeft(Context context, boolean isNeedToSave, int iCurrent, int iNext, int iPrev) {

        if (isNeedToSave) {
            iPrev--;
            saveInPreferences(WidgetKeys.NEXT_POSITION, iNext - 1, context);
            saveInPreferences(WidgetKeys.PREV_POSITION, iPrev, context);
            saveInPreferences(WidgetKeys.CURRENT_POSITION, iCurrent - 1, context);
        }
        if (iPrev >= 0) {

        } else {
            return null;
        }
        Intent intent = new Intent();
        intent.setAction(WidgetUtils.WIDGET_UPDATE_ACTION_LEFT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * The play button here carries no extras. Extras don't count in PendingIntent matching, so
     * with flags 0 an existing one for this activity is reused unchanged.
     */
    private void showNewData(Context context, boolean defaultImage, int currentPosition) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        Intent intent = new Intent(context, VideoDetailsActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        views.setOnClickPendingIntent(R.id.widget_iv_play, pendingIntent);

        views.setTextViewText(R.id.widget_tv_title, MyWidgetProvider.getTitle(currentPosition));
        if (defaultImage) {
            views.setImageViewResource(R.id.widget_iv_thumb, R.drawable.drawer_logo_new);
        } else {
            views.setImageViewBitmap(R.id.widget_iv_thumb, bitmapImg);
        }
        MyWidgetProvider.pushWidgetUpdate(context, views);
    }


    /**
     * Rebuilds the whole widget for iCurrent. The right arrow uses isNeedToSave and the left uses
     * isGoLeft as their save flags, and defaultImage picks the logo over bitmapImg.
     */
    private void updateWidgetPictureAndButtonListener(Context context, boolean defaultImage, String msg, boolean isNeedToSave, boolean isGoLeft, int iCurrent, int iNext, int iPrev) {

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

        views.setOnClickPendingIntent(R.id.widget_iv_right, buildButtonPendingIntentRight(context, isNeedToSave, iCurrent, iNext, iPrev));
        views.setOnClickPendingIntent(R.id.widget_iv_left, buildButtonPendingIntentLeft(context, isGoLeft, iCurrent, iNext, iPrev));
        Log.e("widget pos current--", iCurrent + "");

        Intent intent = new Intent(context, VideoDetailsActivity.class);
        // The song title goes under the CATEGORY_NAME key.
        intent.putExtra("YOUTUBE_VIDEO_ID", MyWidgetProvider.alAllVideoList.get(iCurrent).getYoutubeid());
        intent.putExtra("VIDEO_ID", MyWidgetProvider.alAllVideoList.get(iCurrent).getId());
        intent.putExtra("CATEGORY_NAME", MyWidgetProvider.alAllVideoList.get(iCurrent).getSongtitle());

        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, so the play button
        // opens this video and not an earlier one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widget_iv_play, pendingIntent);

        views.setTextViewText(R.id.widget_tv_title, msg);

        if (defaultImage) {
            views.setImageViewResource(R.id.widget_iv_thumb, R.drawable.drawer_logo_new);
        } else {
            views.setImageViewBitmap(R.id.widget_iv_thumb, bitmapImg);
        }
        // Replaces the views of every instance of MyWidgetProvider.
        MyWidgetProvider.pushWidgetUpdate(context, views);

    }


    class ImageDownloadTask extends AsyncTask<Void, Integer, Bitmap> {
        private String url;
        private Context context;

        ImageDownloadTask(Context context, String strUrl) {
            this.context = context;
            this.url = strUrl;
        }

        protected Bitmap doInBackground(Void... params) {
            Bitmap bmp = null;
            try {
                // Picasso's get() loads synchronously, which is allowed on this worker thread; an
                // IOException leaves bmp null.
                bmp = Picasso.with(context).load(url).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bmp;
        }

        protected void onPostExecute(Bitmap bitmap) {
            bitmapImg = bitmap;
            // Defaults are 0 here, unlike the 0, 1, 2 defaults in onReceive. A null bitmap still
            // goes to setImageViewBitmap because defaultImage is passed false.
            int iNext = getFromPreferences(WidgetKeys.NEXT_POSITION, 0, context);
            int iPrev = getFromPreferences(WidgetKeys.PREV_POSITION, 0, context);
            int iCurrent = getFromPreferences(WidgetKeys.CURRENT_POSITION, 0, context);
            updateWidgetPictureAndButtonListener(context, false, MyWidgetProvider.getTitle(iCurrent), false ,false, iCurrent, iNext, iPrev);
        }
    }

    /**
     * Returns the int stored under strId, or position when the key is absent.
     */
    public int getFromPreferences(String strId, int position, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(strId, position);
    }


    /**
     * commit() writes synchronously on the calling thread; its boolean result is not checked.
     */
    public void saveInPreferences(String strId, int position, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(strId, position);
        editor.commit();
    }

}
