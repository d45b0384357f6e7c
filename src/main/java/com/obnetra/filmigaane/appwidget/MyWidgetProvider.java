/*
 * Draws the home-screen widget on each system update. It loads the shared static video list from
 * the database, seeds the previous, current and next positions in the default shared preferences
 * by list size, and renders the current video's title, thumbnail, play button and arrows. The
 * arrows send broadcasts to MyWidgetIntentReceiver, which reuses alAllVideoList, getTitle and
 * pushWidgetUpdate from here. With an image URL, drawing waits for ImageDownloadTask, which loads
 * the bitmap on a worker thread and then redraws from the stored positions.
 */
package com.obnetra.filmigaane.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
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

public class MyWidgetProvider extends AppWidgetProvider {
    /**
     * Holds categories 0 to 3 in order, shared with the receiver; every stored position indexes
     * into it.
     */
    public static ArrayList<VideoListCls> alAllVideoList;
    /**
     * Thumbnail handed from ImageDownloadTask to the redraw it starts.
     */
    Bitmap bitmapImg;
    private DatabaseHelper databaseHelper;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        int iNext, iPrev, iCurrent;
        fillVideoList(context, appWidgetIds);
        // With an empty list, nothing is drawn and the stored positions are left as they were.
        if (alAllVideoList.size() > 0) {
            // Seeded prev, current, next: one video gives 0, 0, 0; two give 0, 0, 1; three or more
            // give 0, 1, 2, so the second video shows first.
            if (alAllVideoList.size() == 1) {
                saveInPreferences(WidgetKeys.NEXT_POSITION, 0, context);
                saveInPreferences(WidgetKeys.PREV_POSITION, 0, context);
                saveInPreferences(WidgetKeys.CURRENT_POSITION, 0, context);

            } else if (alAllVideoList.size() == 2) {
                saveInPreferences(WidgetKeys.NEXT_POSITION, 1, context);
                saveInPreferences(WidgetKeys.PREV_POSITION, 0, context);
                saveInPreferences(WidgetKeys.CURRENT_POSITION, 0, context);
            } else {
                saveInPreferences(WidgetKeys.PREV_POSITION, 0, context);
                saveInPreferences(WidgetKeys.CURRENT_POSITION, 1, context);
                saveInPreferences(WidgetKeys.NEXT_POSITION, 2, context);
            }
            // Read back right after saving, so these defaults never apply.
            iPrev = getFromPreferences(WidgetKeys.PREV_POSITION, 0, context);
            iCurrent = getFromPreferences(WidgetKeys.CURRENT_POSITION, 1, context);
            iNext = getFromPreferences(WidgetKeys.NEXT_POSITION, 2, context);
            Log.e("receive prev-", iPrev + "");
            Log.e("receive curr-", iCurrent + "");
            Log.e("receive next-", iNext + "");

            String imageUrl = alAllVideoList.get(iCurrent).getImage();
            String title = getTitle(iCurrent);
            // The stored positions are those of the video shown, so nothing is shifted when the
            // widget is drawn; bIsNext becomes the save flag for the redraw after the download.
            if (imageUrl != null && !imageUrl.equals("")) {
                new ImageDownloadTask(context, imageUrl, title, false).execute();
            } else {
                updateWidgetPictureAndButtonListener(context, true, title, false, iCurrent, iNext, iPrev);
            }

        }
    }

    private void fillVideoList(Context context, int[] appWidgetIds) {
        databaseHelper = new DatabaseHelper(context);
        // An update whose first id equals WidgetKeys.WIDGET_ID only empties the list. onUpdate
        // then draws nothing, and the receiver reloads the list on the next arrow tap.
        if (appWidgetIds != null && appWidgetIds[0] == WidgetKeys.WIDGET_ID) {
            alAllVideoList = new ArrayList<VideoListCls>();
        } else {
            if (alAllVideoList == null) {
                alAllVideoList = new ArrayList<VideoListCls>();
            }
            // Loads only when empty, so a list already filled by the receiver is reused.
            if (alAllVideoList.size() == 0) {
                alAllVideoList = databaseHelper.getAllVideoList(0);
                ArrayList<VideoListCls> alVideoList = null;
                alVideoList = databaseHelper.getAllVideoList(1);
                if (alVideoList != null && alVideoList.size() > 0) {
                    alAllVideoList.addAll(alVideoList);
                }
                alVideoList = databaseHelper.getAllVideoList(2);
                if (alVideoList != null && alVideoList.size() > 0) {
                    alAllVideoList.addAll(alVideoList);
                }
                alVideoList = databaseHelper.getAllVideoList(3);
                if (alVideoList != null && alVideoList.size() > 0) {
                    alAllVideoList.addAll(alVideoList);
                }
            }
        }
    }
    /**
     * ArrayList.get throws IndexOutOfBoundsException when iCurrent is outside the list.
     */
    public static String getTitle(int iCurrent){
        return alAllVideoList.get(iCurrent).getSongtitle();
    }

    /**
     * Returns the right broadcast for any list but a single video, with no end check. With
     * isNeedToSave, two videos reset to next 1, prev 0, current 0, and longer lists move each
     * position forward; for example, 0, 1, 2 become 1, 2, 3.
     */
    public PendingIntent buildButtonPendingIntentRight(Context context, boolean isNeedToSave, int iCurrent, int iNext, int iPrev) {
        if (alAllVideoList.size() == 1) {
            return null;
        } else if (alAllVideoList.size() == 2) {
            if (isNeedToSave) {
                saveInPreferences(WidgetKeys.NEXT_POSITION, 1, context);
                saveInPreferences(WidgetKeys.PREV_POSITION, 0, context);
                saveInPreferences(WidgetKeys.CURRENT_POSITION, 0, context);
            }
        } else {
            if (isNeedToSave) {
                saveInPreferences(WidgetKeys.NEXT_POSITION, iNext + 1, context);
                saveInPreferences(WidgetKeys.PREV_POSITION, iPrev + 1, context);
                saveInPreferences(WidgetKeys.CURRENT_POSITION, iCurrent + 1, context);
            }
        }
        Intent intent = new Intent();
        intent.setAction(WidgetUtils.WIDGET_UPDATE_ACTION_RIGHT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Addresses the component rather than a widget id, so every instance gets these views.
     */
    public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
        ComponentName myWidget = new ComponentName(context, MyWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(myWidget, remoteViews);
    }

    /**
     * Returns null for a single video. Otherwise, with saving, positions 1, 2, 3 become 0, 1, 2
     * and keep the arrow, while 0, 1, 2 become -1, 0, 1 and return null, since the shifted iPrev
     * must be 0 or more.
     */
    public PendingIntent buildButtonPendingIntentLeft(Context context, boolean isNeedToSave, int iCurrent, int iNext, int iPrev) {
        if (alAllVideoList.size() == 1) {
            return null;
        }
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
     * One flag drives saving for both arrows. If it were true, the left builder would overwrite
     * the right builder's forward shift with a backward one from the same arguments. Every call in
     * this class passes false.
     */
    private void updateWidgetPictureAndButtonListener(Context context, boolean defaultImage, String msg, boolean isNeedToSave, int iCurrent, int iNext, int iPrev) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        views.setOnClickPendingIntent(R.id.widget_iv_right, buildButtonPendingIntentRight(context, isNeedToSave, iCurrent, iNext, iPrev));
        views.setOnClickPendingIntent(R.id.widget_iv_left, buildButtonPendingIntentLeft(context, isNeedToSave, iCurrent, iNext, iPrev));
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("YOUTUBE_VIDEO_ID", alAllVideoList.get(iCurrent).getYoutubeid());
        intent.putExtra("VIDEO_ID", alAllVideoList.get(iCurrent).getId());
        intent.putExtra("CATEGORY_NAME", alAllVideoList.get(iCurrent).getSongtitle());

        // FLAG_UPDATE_CURRENT puts this video's extras into a matching PendingIntent that exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widget_iv_play, pendingIntent);
        views.setTextViewText(R.id.widget_tv_title, msg);
        // False shows bitmapImg, which may be null after a failed download.
        if (defaultImage) {
            views.setImageViewResource(R.id.widget_iv_thumb, R.drawable.drawer_logo_new);
        } else {
            views.setImageViewBitmap(R.id.widget_iv_thumb, bitmapImg);
        }
        pushWidgetUpdate(context, views);
    }

    /**
     * Returns the stored int for strId, or the given default when absent.
     */
    public int getFromPreferences(String strId, int position, Context context) {
        SharedPreferences preferences = null;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(strId, position);

    }

    /**
     * commit() writes synchronously, so onUpdate can read the value back at once.
     */
    public void saveInPreferences(String strId, int position, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(strId, position);
        editor.commit();
    }


    /**
     * bIsNext is passed on as the save flag of the redraw that follows the download.
     */
    class ImageDownloadTask extends AsyncTask<Void, Integer, Bitmap> {

        private String url;
        private Context context;
        private String strTitle;
        private boolean bIsNext;

        public ImageDownloadTask(Context context, String strUrl, String strTitle, boolean bIsNext) {
            this.context = context;
            this.url = strUrl;
            this.strTitle = strTitle;
            this.bIsNext = bIsNext;
        }

        protected Bitmap doInBackground(Void... params) {
            Bitmap bmp = null;
            try {
                // Synchronous load on the worker thread; an IOException yields a null bitmap.
                bmp = Picasso.with(context).load(url).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bmp;
        }

        protected void onPostExecute(Bitmap bitmap) {
            bitmapImg = bitmap;

            // Positions are reread, not captured, so the redraw uses whatever is stored when the
            // download ends.
            int iNext = getFromPreferences(WidgetKeys.NEXT_POSITION, 0, context);
            int iPrev = getFromPreferences(WidgetKeys.PREV_POSITION, 0, context);
            int iCurrent = getFromPreferences(WidgetKeys.CURRENT_POSITION, 0, context);
            updateWidgetPictureAndButtonListener(context, false, strTitle, bIsNext, iCurrent, iNext, iPrev);
        }
    }
}
