/*
 * Stores received notifications in a SQLite table and lets callers list, count, mark as read and
 * delete them. insertNotification adds rows as unread, the two list methods read them back highest
 * NotificationID first, and the mark methods set them to read. All of these match on
 * NotificationID rather than on the auto-assigned RowID. Most data methods open the database, run
 * one statement and close it again.
 */
package com.obnetra.filmigaane.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obnetra.entities.common.NotificationCls;

import java.util.ArrayList;

public class NotificationDB extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which here throws away every
     * stored notification.
     */
    static final int DATABASE_VERSION = 4;
    public String TAG = "DatabaseHelper:";
    private final Context context;
    private static final String DATABASE_NAME = "Notifications";
    final String _TableName = "Notifications";
    final String _RowID = "RowID";
    final String _NotificationID = "NotificationID";
    final String _NotificationPayload = "NotificationPayload";
    final String _NotificationText = "NotificationText";
    final String _NotificationImage = "NotificationImage";
    final String _NotificationRead = "NotificationRead";

    public NotificationDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // RowID is an INTEGER PRIMARY KEY that insertNotification never sets, so SQLite assigns
        // it. NotificationID has no unique constraint, so several rows can share one.
        // NotificationRead starts at 0, so new rows count as unread.
        String createTableQuery = "CREATE TABLE " + _TableName +
                "("
                + _RowID + " INTEGER PRIMARY KEY,"
                + _NotificationID + " INTEGER NOT NULL  DEFAULT (0),"
                + _NotificationText + " TEXT,"
                + _NotificationImage + " TEXT,"
                + _NotificationPayload + " TEXT,"
                + _NotificationRead + "  BOOL NOT NULL DEFAULT (0)"
                + ")";
        db.execSQL(createTableQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + _TableName);
            onCreate(db);
        }
    }

    /**
     * Returns every row, highest NotificationID first, with the stored 0/1 read flag turned into a
     * boolean. On any failure the error is printed and the rows read so far, possibly none, are
     * returned.
     */
    public ArrayList<NotificationCls> getAllNotifications() {
        ArrayList<NotificationCls> notificationList = new ArrayList<NotificationCls>();
        String strSQL = "SELECT * FROM " + _TableName + " ORDER BY " + _NotificationID + " DESC";

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            // Getting database
            db = this.getReadableDatabase();
            cursor = db.rawQuery(strSQL, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        NotificationCls notification = new NotificationCls();

                        notification.setStrNotificationText(cursor.getString(cursor.getColumnIndex(_NotificationText)));
                        notification.setStrImage(cursor.getString(cursor.getColumnIndex(_NotificationImage)));
                        notification.setNotificationID(cursor.getLong(cursor.getColumnIndex(_NotificationID)));
                        notification.setStrPayload(cursor.getString(cursor.getColumnIndex(_NotificationPayload)));
                        notification.setNotificationRead(cursor.getInt(cursor.getColumnIndex(_NotificationRead)) != 0);

                        notificationList.add(notification);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both cursor and database are closed in the finally block, so they are released even
            // when reading throws.
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }

        return notificationList;
    }

    /**
     * Returns true when SQLite gave back a row id, and false when insert returned -1 or an
     * exception was caught. The read flag is left at its column default of 0.
     */
    public boolean insertNotification(String strNotificationText, String strPayload, long NotificationID, String strImage) {
        SQLiteDatabase db = null;
        long intResult = -1;

        try {

            // Getting database
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(_NotificationID, NotificationID);
            values.put(_NotificationText, strNotificationText);
            values.put(_NotificationImage, strImage);
            values.put(_NotificationPayload, strPayload);

            // Insert the notification to database
            intResult = db.insert(_TableName, null, values);
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return (intResult != -1);
    }

    /**
     * Removes every row that carries this NotificationID, which can be more than one since the
     * column is not unique. Returns true if at least one row was removed.
     */
    public boolean deleteNotification(int notificationId) {
        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete(_TableName, _NotificationID + " = "
                + notificationId, new String[]{});
        db.close();
        return (result > 0);
    }

    /**
     * A null where clause deletes every row; the result is true only if the table had any rows.
     */
    private boolean deleteAllNotifications() {
        SQLiteDatabase db = this.getWritableDatabase();
        int result = db.delete(_TableName, null, new String[]{});
        db.close();
        return (result > 0);
    }

    /**
     * Counts read and unread rows alike by fetching all of them and taking the cursor's row count.
     */
    public int getNotificationsCount() {
        String countQuery = "SELECT  * FROM " + _TableName;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Sets the read flag on every row with this NotificationID; false means no row matched.
     */
    public boolean markNotificationAsRead(long NotificationID) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(_NotificationRead, 1);

        // It's a good practice to use parameter ?, instead of concatenate string
        int result = db.update(_TableName, values, _NotificationID + " = ?",
                new String[]{String.valueOf(NotificationID)});

        db.close();
        return (result > 0);
    }

    /**
     * With no where clause every row is set to read, including rows already read, so this returns
     * true whenever the table is not empty.
     */
    public boolean markAllNotificationAsRead() {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(_NotificationRead, 1);

        int result = db.update(_TableName, values, null, new String[]{});

        db.close();
        return (result > 0);
    }

    /**
     * Uses the same mapping as getAllNotifications but only for rows whose read flag is 0, highest
     * NotificationID first. The read flag is not copied onto the returned objects.
     */
    public ArrayList<NotificationCls> getAllUnreadNotifications(int count) {
        ArrayList<NotificationCls> notificationList = new ArrayList<NotificationCls>();
        String strSQL = "SELECT * FROM " + _TableName + " WHERE " + _NotificationRead + "=0 ORDER BY " + _NotificationID + " DESC";

        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {

            // Getting database
            db = this.getReadableDatabase();

            cursor = db.rawQuery(strSQL, null);

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {

                        NotificationCls notification = new NotificationCls();

                        notification.setStrNotificationText(cursor.getString(cursor.getColumnIndex(_NotificationText)));
                        notification.setStrImage(cursor.getString(cursor.getColumnIndex(_NotificationImage)));
                        notification.setNotificationID(cursor.getLong(cursor.getColumnIndex(_NotificationID)));
                        notification.setStrPayload(cursor.getString(cursor.getColumnIndex(_NotificationPayload)));

                        notificationList.add(notification);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null) {
                db.close();
            }
        }

        return notificationList;
    }
}
