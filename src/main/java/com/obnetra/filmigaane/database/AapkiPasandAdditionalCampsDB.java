/*
 * Caches sub-campaign records in a local SQLite table and returns only the ones that have not yet
 * expired. insertCampaignsInDB writes beans as rows keyed by sub-campaign id, and getAllCampaigns
 * reads every row back into beans. getFilteredCampaigns builds on getAllCampaigns: it keeps rows
 * whose fetch date plus expiry minutes has not passed and deletes the rest through removeCampaign.
 * The database file and its single table share one name.
 */
package com.obnetra.filmigaane.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obnetra.entities.getresult.AapkiPasandAdditionalCampsBean;
import com.obnetra.filmigaane.utilities.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AapkiPasandAdditionalCampsDB extends SQLiteOpenHelper{

   private static final int DB_VERSION = 1;
   private static final String DB_NAME = "AapkiPasandAdditionalCamps";
   private final String KEY_CAMP_NAME = "camp_name";
   private final String KEY_CAMP_ID = "camp_id";
   private final String KEY_SUB_CAMP_NUMBER = "sub_camp_number";
   private final String KEY_SUB_CAMP_ID = "sub_camp_id";
   private final String KEY_SUB_CAMP_STATUS = "sub_camp_status";
   private final String KEY_SUB_CAMP_NAME = "sub_camp_name";
   private final String KEY_IMG_URL = "img_url";
   private final String KEY_ACTION_URL = "action_url";
   private final String KEY_TIME = "time";
   private final String KEY_EXPIRES_IN = "expires_in";
   private final String KEY_FETCH_TIME = "fetch_time";

   private final String TAG = AapkiPasandAdditionalCampsDB.class.getSimpleName();

   /**
    * sub_camp_id is the only typed key: as an INTEGER PRIMARY KEY it is the SQLite rowid, so no
    * two rows can share a sub-campaign id. Every other column is TEXT, so numbers such as camp_id
    * are stored and read back as strings.
    */
   private final String CREATE_QUERY =
       "CREATE TABLE IF NOT EXISTS " + DB_NAME + "( "
           + " " + KEY_CAMP_NAME + " TEXT, "
           + " " + KEY_CAMP_ID + " TEXT, "
           + " " + KEY_SUB_CAMP_NUMBER + " TEXT, "
           + " " + KEY_SUB_CAMP_ID + " INTEGER PRIMARY KEY, "
           + " " + KEY_SUB_CAMP_STATUS + " TEXT, "
           + " " + KEY_SUB_CAMP_NAME + " TEXT, "
           + " " + KEY_IMG_URL + " TEXT, "
           + " " + KEY_ACTION_URL + " TEXT, "
           + " " + KEY_TIME + " TEXT, "
           + " " + KEY_EXPIRES_IN + " TEXT, "
           + " " + KEY_FETCH_TIME + " TEXT "
           + ");";

   private final String UPGRADE_QUERY = "DROP TABLE IF EXISTS " + DB_NAME;

   private final String SELECT_ALL = "SELECT * FROM " + DB_NAME;

   public AapkiPasandAdditionalCampsDB(Context context) {
      super(context, DB_NAME, null, DB_VERSION);
   }

   @Override public void onCreate(SQLiteDatabase db) {
      db.execSQL(CREATE_QUERY);
   }

   /**
    * Runs only when DB_VERSION is raised above the version already stored on the device: the
    * cached table is dropped and made again.
    */
   @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      db.execSQL(UPGRADE_QUERY);
      onCreate(db);
   }

   public List<AapkiPasandAdditionalCampsBean> getAllCampaigns() {

      SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

      Cursor cursor = sqLiteDatabase.rawQuery(SELECT_ALL, null);

      List<AapkiPasandAdditionalCampsBean> aapkiPasandAdditionalCampsBeans = new ArrayList<>();
      // An empty table gives an empty list. Each column is looked up by name, so the column order
      // in CREATE_QUERY does not matter here.
      if (cursor.moveToFirst()) {
         do {
            AapkiPasandAdditionalCampsBean additionalCampsBean = new AapkiPasandAdditionalCampsBean();
            additionalCampsBean.setCampName(cursor.getString(cursor.getColumnIndex(KEY_CAMP_NAME)));
            // camp_id and sub_camp_id come back as text and are turned into ints through
            // Common.strToInt.
            additionalCampsBean.setCampId(Common.strToInt(cursor.getString(cursor.getColumnIndex(KEY_CAMP_ID))));
            additionalCampsBean.setSubCampNumber(cursor.getString(cursor.getColumnIndex(KEY_SUB_CAMP_NUMBER)));
            additionalCampsBean.setSubCampId(Common.strToInt(cursor.getString(cursor.getColumnIndex(KEY_SUB_CAMP_ID))));
            additionalCampsBean.setSubCampStatus(cursor.getString(cursor.getColumnIndex(KEY_SUB_CAMP_STATUS)));
            additionalCampsBean.setSubCampName(cursor.getString(cursor.getColumnIndex(KEY_SUB_CAMP_NAME)));
            additionalCampsBean.setImgUrl(cursor.getString(cursor.getColumnIndex(KEY_IMG_URL)));
            additionalCampsBean.setActionUrl(cursor.getString(cursor.getColumnIndex(KEY_ACTION_URL)));
            additionalCampsBean.setTime(cursor.getString(cursor.getColumnIndex(KEY_TIME)));
            additionalCampsBean.setExpiresIn(cursor.getString(cursor.getColumnIndex(KEY_EXPIRES_IN)));
            additionalCampsBean.setFetchTime(cursor.getString(cursor.getColumnIndex(KEY_FETCH_TIME)));

            aapkiPasandAdditionalCampsBeans.add(additionalCampsBean);
         } while (cursor.moveToNext());
      }

      return aapkiPasandAdditionalCampsBeans;
   }

   /**
    * Each row is checked on its own. The fetch date is parsed to midnight of that day in the
    * default time zone, and expires_in is read as minutes. For example, expires_in "1440" gives
    * 1440 × 60 × 1000 = 86,400,000 ms, so the row stays valid until the midnight that ends its
    * fetch day.
    */
   public List<AapkiPasandAdditionalCampsBean> getFilteredCampaigns() {
      List<AapkiPasandAdditionalCampsBean> aapkiPasandAdditionalCampsBeans = getAllCampaigns();

      List<AapkiPasandAdditionalCampsBean> campsBeans = new ArrayList<>();
      for (AapkiPasandAdditionalCampsBean additionalCampsBean : aapkiPasandAdditionalCampsBeans) {
         try {

            String fetchTime = additionalCampsBean.getFetchTime();
            String expiresIn = additionalCampsBean.getExpiresIn();

            // No Locale is passed, so month abbreviations are matched in the device's default
            // locale.
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
            Date date = formatter.parse(fetchTime);

            Long timeToExpire = Long.valueOf(expiresIn);

            Long expireAT = (timeToExpire * 60 * 1000) + date.getTime();     // expiry time in millisecs
            Long now = (new Date()).getTime();

            // A row that expires exactly now still counts as valid. Expired rows are deleted from
            // the table as a side effect, so calling this method changes stored data.
            if (expireAT >= now) {
               campsBeans.add(additionalCampsBean);
            } else {
               // delete returns the number of rows removed, and sub_camp_id is the primary key, so
               // 1 means the row was found and is now gone.
               int res = removeCampaign(additionalCampsBean.getSubCampId());
               if (res == 1) {
                  Log.i(TAG, additionalCampsBean.getSubCampId() + " has been removed.");
               }
            }

         } catch (ParseException | RuntimeException e) {
            e.printStackTrace();
         }
      }

      return campsBeans;
   }

   /**
    * Deletes by sub-campaign id, whatever the parameter is called, and returns the number of rows
    * removed, which is 0 or 1 because the column is the primary key.
    */
   public int removeCampaign(int campId) {
      SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
      String[] whereArg = new String[1];
      whereArg[0] = Common.intToStr(campId);

      return sqLiteDatabase.delete(DB_NAME, KEY_SUB_CAMP_ID + " = ? ", whereArg);
   }

   /**
    * Returns how many beans were stored. insert returns -1 on failure, for example when a
    * sub_camp_id already has a row; such beans are not counted and the older row stays as it was.
    * An empty list gives 0.
    */
   public int insertCampaignsInDB(List<AapkiPasandAdditionalCampsBean> campsBeans) {
      int resCount = 0;
      SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

      for (AapkiPasandAdditionalCampsBean campaign : campsBeans) {
         ContentValues contentValues = new ContentValues();
         contentValues.put(KEY_CAMP_NAME, campaign.getCampName());
         contentValues.put(KEY_CAMP_ID, campaign.getCampId());
         contentValues.put(KEY_SUB_CAMP_NUMBER, campaign.getSubCampNumber());
         contentValues.put(KEY_SUB_CAMP_ID, campaign.getSubCampId());
         contentValues.put(KEY_SUB_CAMP_STATUS, campaign.getSubCampStatus());
         contentValues.put(KEY_SUB_CAMP_NAME, campaign.getSubCampName());
         contentValues.put(KEY_IMG_URL, campaign.getImgUrl());
         contentValues.put(KEY_ACTION_URL, campaign.getActionUrl());
         contentValues.put(KEY_TIME, campaign.getTime());
         contentValues.put(KEY_EXPIRES_IN, campaign.getExpiresIn());
         contentValues.put(KEY_FETCH_TIME, campaign.getFetchTime());

         long result = sqLiteDatabase.insert(DB_NAME, null, contentValues);
         if (result != -1) {
            resCount++;
         }
      }
      return resCount;
   }
}
