/*
 * Stores the app's local data in SQLite through SQLiteOpenHelper: favourite artists, five widget
 * video lists, categories, rewards, advanced-search selections, and named playlists with their
 * videos. onCreate builds all eleven tables the first time the database is opened, and onUpgrade
 * leaves existing tables as they are. Each public method takes a handle from the helper and maps
 * between ContentValues or Cursor rows and the entity classes, and many close that handle before
 * returning. The widget methods share an integer Mode that picks one of five same-shaped tables.
 * The playlist methods turn a playlist name into its PlaylistID with getPlaylistID, then work on
 * PlaylistDetails rows by that id.
 */
package com.obnetra.filmigaane.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obnetra.entities.getresult.AdvanceSearchList;
import com.obnetra.entities.getresult.AllArtist;
import com.obnetra.entities.getresult.Categories;
import com.obnetra.entities.getresult.UserRewards;
import com.obnetra.entities.getresult.VideoListCls;

import java.util.ArrayList;

/**
 * A single helper serves every table. SQLiteOpenHelper caches the database it opens and opens it
 * again after a close, so methods here that close their handle do not stop later calls from
 * working.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper by the constructor; when this number rises, an installed database
     * with a lower version goes to onUpgrade, not onCreate.
     */
    static final int DATABASE_VERSION = 1;
    static final String DATABASE_NAME = "FilmiGaane.sqlite";

    /**
     * ArtistRowId is the local autoincrement key. ArtistId holds the artist's own id from the
     * entity and is the column that lookups, updates and deletes match on, so two rows with one
     * ArtistId are treated as the same artist.
     */
    private final String TABLE_NAME_FAV_ARTIST = "FavArtists";
    private final String _ArtistRowId = "ArtistRowId";
    private final String _ArtistId = "ArtistId";
    private final String _ArtistName = "ArtistName";
    private final String _ArtistImageUrl = "ArtistImageUrl";
    private final String _ArtistApiUrl = "ArtistApiUrl";

    // Widget Column Name
    private final String TABLE_NAME_BEST_OF_BEST = "BestOfBest";
    /**
     * BestOfBest and the four tables below are created with identical columns, the ones named by
     * _RowId to _VideoUrl, so one ContentValues layout and one cursor mapping serve whichever
     * table a Mode picks.
     */
    private final String TABLE_NAME_SONG_OF_THE_DAY = "SongOfTheDay";
    private final String TABLE_NAME_ARTIST_OF_THE_WEEK = "ArtistOfTheWeek";
    private final String TABLE_NAME_ARTIST_OF_THE_MONTH = "ArtistOfTheMonth";
	private final String TABLE_NAME_SHUFFLE = "ShuffleVideoId";
    /**
     * RowId is also the autoincrement key of Category, Rewards and AdvancedSearch; no method here
     * maps it into an entity, as every read takes only the data columns.
     */
    private final String _RowId = "RowId";
    private final String _VideoId = "VideoId";
    private final String _SongTitle = "SongTitle";
    private final String _Thumbnail = "Thumbnail";
    private final String _PicturisedOn = "PicturisedOn";
    private final String _Film = "Film";
    private final String _VideoUrl = "VideoUrl";

    /**
     * _id and _Name name columns in Category, Rewards and AdvancedSearch alike, so changing one of
     * these strings renames that column in all three tables.
     */
    private final String TABLE_NAME_CATEGORIES = "Category";
    private String _id = "Id";
    private String _Name = "Name";
    private String _image = "image";
    private String _tablename = "tablename";
    private String _apiurl = "apiurl";
    private String _isrightarea = "isrightarea";
    private String _vernacularname = "vernacularname";
    private String _Type= "Type";
    private String _purpose ="purpose";

    // Rewards DB
    private final String TABLE_NAME_REWARDS = "Rewards";
    /**
     * IsWallpaper is created as INTEGER and read back with getInt, unlike the text flags of the
     * search table.
     */
    private String _IsWallpaper = "IsWallpaper";
    private String _Description = "Description";
    private String _url = "url";

    //Advancded Search DB
    private final String TABLE_NAME_ADVANCED_SEARCH = "AdvancedSearch";
    /**
     * The value is "_Image" with a leading underscore, a separate column name from Category's
     * "image"; AdvancedSearch also borrows _ArtistName from the favourite-artist constants.
     */
    private String _Image = "_Image";
    /**
     * The role flags below are VARCHAR columns; insertSearchItem stores whatever the entity's
     * getters return, and getAllSearchData hands them back as strings.
     */
    private String _IsSinger = "IsSinger";
    private String _IsComposer = "IsComposer";
    private String _IsActor = "IsActor";
    private String _IsPrint = "IsPrint";
    private String _IsFilm = "IsFilm";
    private String _IsGenre = "IsGenre";

    // Playlist Database
    final String _TABLE_PLAYLIST_NAMES = "PlaylistNames";
    /**
     * PlaylistNames maps each playlist name to a PlaylistID, and PlaylistDetails rows refer to a
     * playlist only by that PlaylistID, so each playlist method first turns the name into the id
     * with getPlaylistID.
     */
    final String _TABLE_PLAYLIST_DETAILS = "PlaylistDetails";

    /**
     * Differs from _RowId only in letter case; SQLite ignores case in column names, and this
     * constant is used only as the key of the two playlist tables.
     */
    final String _RowID = "RowID";
    final String _PlaylistID = "PlaylistID";
    final String _PlaylistName = "PlaylistName";
    final String _VideoID = "VideoID";
    final String _VideoTitle = "VideoTitle";
    final String _VideoArtist = "VideoArtist";
    final String _VideoFilm = "VideoFilm";
    final String _VideoLink = "VideoLink";
    final String _VideoThumbLink = "VideoThumbLink";
    final String _YoutubeID = "YoutubeID";

    /**
     * Passes a null CursorFactory, so query results come back as the default cursors; the name
     * given here is the file SQLiteOpenHelper opens in the app's database directory.
     */
    public DatabaseHelper(Context context) {

        super(context, "ObnetraFilmiGaane", null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet, and runs it
     * inside its own transaction, so all eleven tables appear together or not at all. A table
     * added here later is never created on a device that already ran it, as onUpgrade adds
     * nothing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create the fav artist table
        db.execSQL("CREATE TABLE " + TABLE_NAME_FAV_ARTIST + "(" + _ArtistRowId + " INTEGER PRIMARY KEY AUTOINCREMENT," + _ArtistId + " INTEGER," + _ArtistName + " VARCHAR," + _ArtistImageUrl + " VARCHAR," + _ArtistApiUrl + " VARCHAR)");

        // Create widgets table
        db.execSQL("CREATE TABLE " + TABLE_NAME_BEST_OF_BEST + "(" + _RowId + " INTEGER PRIMARY KEY AUTOINCREMENT," + _VideoId + " INTEGER," + _SongTitle + " VARCHAR," + _Thumbnail + " VARCHAR," + _PicturisedOn + " VARCHAR," + _Film + " VARCHAR," + _VideoUrl + " VARCHAR)");
        db.execSQL("CREATE TABLE " + TABLE_NAME_SONG_OF_THE_DAY + "(" + _RowId + " INTEGER PRIMARY KEY AUTOINCREMENT," + _VideoId + " INTEGER," + _SongTitle + " VARCHAR," + _Thumbnail + " VARCHAR," + _PicturisedOn + " VARCHAR," + _Film + " VARCHAR," + _VideoUrl + " VARCHAR)");
        db.execSQL("CREATE TABLE " + TABLE_NAME_ARTIST_OF_THE_WEEK + "(" + _RowId + " INTEGER PRIMARY KEY AUTOINCREMENT," + _VideoId + " INTEGER," + _SongTitle + " VARCHAR," + _Thumbnail + " VARCHAR," + _PicturisedOn + " VARCHAR," + _Film + " VARCHAR," + _VideoUrl + " VARCHAR)");
        db.execSQL("CREATE TABLE " + TABLE_NAME_ARTIST_OF_THE_MONTH + "(" + _RowId + " INTEGER PRIMARY KEY AUTOINCREMENT," + _VideoId + " INTEGER," + _SongTitle + " VARCHAR," + _Thumbnail + " VARCHAR," + _PicturisedOn + " VARCHAR," + _Film + " VARCHAR," + _VideoUrl + " VARCHAR)");
		// ShuffleVideoId gets the same columns as the other four widget tables so that Mode 4 can
		// reuse their insert and read code.
		db.execSQL("CREATE TABLE " + TABLE_NAME_SHUFFLE + "(" + _RowId + " INTEGER PRIMARY KEY AUTOINCREMENT," + _VideoId + " INTEGER," +
				_SongTitle + " VARCHAR," + _Thumbnail + " VARCHAR," + _PicturisedOn + " VARCHAR," + _Film + " VARCHAR," + _VideoUrl + " VARCHAR)");
        //categories
        db.execSQL("CREATE TABLE " + TABLE_NAME_CATEGORIES + "(" + _RowId + " INTEGER PRIMARY KEY AUTOINCREMENT," + _id + " INTEGER," + _Name + " VARCHAR," + _image + " VARCHAR," + _tablename + " VARCHAR," + _apiurl + " VARCHAR," + _isrightarea + " VARCHAR," + _vernacularname + " VARCHAR," + _Type + " VARCHAR," + _purpose + " VARCHAR)");
        //rewards
        db.execSQL("CREATE TABLE " + TABLE_NAME_REWARDS + "(" + _RowId + " INTEGER PRIMARY KEY AUTOINCREMENT," + _id + " INTEGER," + _IsWallpaper + " INTEGER," + _Name + " VARCHAR," + _Description + " VARCHAR," + _url + " VARCHAR)");

        //Advanced Search
        db.execSQL("CREATE TABLE " + TABLE_NAME_ADVANCED_SEARCH + "(" + _RowId + " INTEGER PRIMARY KEY AUTOINCREMENT," + _id + " INTEGER," + _ArtistName + " VARCHAR," + _Image + " VARCHAR," + _IsSinger + " VARCHAR," + _IsComposer + " VARCHAR," + _IsActor + " VARCHAR," + _IsPrint + " VARCHAR," + _IsFilm + " VARCHAR," + _IsGenre + " VARCHAR)");


        // Both playlist tables use INTEGER PRIMARY KEY without AUTOINCREMENT, so RowID is SQLite's
        // own rowid; no method reads it, and PlaylistID is the value that links the two tables.
        db.execSQL("CREATE TABLE " + _TABLE_PLAYLIST_NAMES + "(" + _RowID + " INTEGER PRIMARY KEY," + _PlaylistID + " INTEGER," + _PlaylistName + " VARCHAR)");
        // No foreign key ties this PlaylistID to PlaylistNames, which is why deletePlaylist
        // removes the detail rows itself before the name row. VideoID is unique only together with
        // PlaylistID, as addVideo checks the pair.
        db.execSQL("CREATE TABLE " + _TABLE_PLAYLIST_DETAILS + "(" + _RowID + " INTEGER PRIMARY KEY," + _PlaylistID + " INTEGER," + _VideoID + " INTEGER," + _VideoTitle + " VARCHAR," + _VideoFilm + " VARCHAR," + _VideoArtist + " VARCHAR," + _VideoLink + " VARCHAR," + _VideoThumbLink + " VARCHAR," + _YoutubeID + " VARCHAR)");

    }

    /**
     * Left empty, so after DATABASE_VERSION is raised the old tables open unchanged, and onCreate
     * is not called again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    // Delete Old data before inserting new
    // Mode -  0 - Best Of Best  , 1 - Song Of The Day , 2 - Artist Of The Month , 3 - Artist Of The Week , 4 - Shuffle
    public boolean deleteWidgetVideos(int Mode) {
        // Becomes true only when at least one row was removed, so clearing a table that is already
        // empty reports false, just as a failed delete does.
        boolean deleteSuccessful = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            String tableName = "";
            // A Mode outside 0 to 4 keeps tableName empty. The DELETE statement then has no table
            // and fails inside the try, its stack trace is printed, and false is returned.
            switch (Mode) {
                case 0:
                    tableName = TABLE_NAME_BEST_OF_BEST;
                    break;
                case 1:
                    tableName = TABLE_NAME_SONG_OF_THE_DAY;
                    break;
                case 2:
                    tableName = TABLE_NAME_ARTIST_OF_THE_MONTH;
                    break;
                case 3:
                    tableName = TABLE_NAME_ARTIST_OF_THE_WEEK;
                    break;
                case 4:
                    tableName = TABLE_NAME_SHUFFLE;
                    break;
            }
            // A null whereClause removes every row of the chosen table, and the return value is
            // the number removed, for example 10 for a table holding ten videos.
            int deleteReturn = db.delete(tableName, null, null);
            if (deleteReturn > 0)
                deleteSuccessful = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteSuccessful;
    }

    // Mode - 0 - Best Of Best , 1 - Song Of The Day , 2 - Artist Of The Month , 3 - Artist Of The Week , 4 - Shuffle
    public boolean insertVideoList(ArrayList<VideoListCls> videoList, int Mode) {
        // Appends rows and never removes any, so replacing a widget list needs deleteWidgetVideos
        // for the same Mode first; otherwise old and new rows both stay in the table.
        boolean insertSuccessful = false;

        try {
            String tableName = "";
            // Same Mode-to-table switch as deleteWidgetVideos. With an unknown Mode, insert is
            // given an empty table name, SQLite rejects the statement, and insert answers -1.
            switch (Mode) {
                case 0:
                    tableName = TABLE_NAME_BEST_OF_BEST;
                    break;
                case 1:
                    tableName = TABLE_NAME_SONG_OF_THE_DAY;
                    break;
                case 2:
                    tableName = TABLE_NAME_ARTIST_OF_THE_MONTH;
                    break;
                case 3:
                    tableName = TABLE_NAME_ARTIST_OF_THE_WEEK;
                    break;
                case 4:
                    tableName = TABLE_NAME_SHUFFLE;
                    break;
            }

            // Keeps only the last insert's result, so the returned flag speaks for the final item
            // alone; an empty list never enters the loop, leaves -1 and yields false.
            long insertReturn = -1;
            for (VideoListCls videoListCls : videoList) {

                // A handle is fetched and closed for each item, so every row is written in its own
                // implicit transaction; SQLiteOpenHelper reopens the closed database on the next
                // pass.
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();

                // The id goes into the INTEGER VideoId column; getAllVideoList later reads it as a
                // string and parses it back to int.
                values.put(_VideoId, videoListCls.getId());
                values.put(_SongTitle, videoListCls.getSongtitle());
                values.put(_Thumbnail, videoListCls.getImage());
                values.put(_PicturisedOn, videoListCls.getPicturisedOn());
                values.put(_Film, videoListCls.getFilm());
                values.put(_VideoUrl, videoListCls.getVideourl());

                // insert returns the new row id, or -1 when SQLite refuses the row.
                insertReturn = db.insert(tableName, null, values);

                db.close();
            }
            if (insertReturn != -1)
                insertSuccessful = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return insertSuccessful;

    }

    /**
     * @param Id
     * @return Delete Artist By Id
     */
    public boolean deleteArtists(int Id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Matches ArtistId, the artist's own id rather than ArtistRowId, and is true when at least
        // one row was removed. An id that is not stored gives false, and a database error is not
        // caught here.
        return db.delete(TABLE_NAME_FAV_ARTIST, _ArtistId + " = ?", new String[]{String.valueOf(Id)}) > 0;
    }

    /**
     * @param artist
     * @return Insert Favourite Artists
     */
    public boolean insertFavouriteArtist(AllArtist artist) {
        // Acts as an upsert: getFavouriteArtist decides between updateFavouriteArtist and a fresh
        // insert, so saving the same artist twice leaves one row with the newer name, image and
        // API url.
        boolean insertSuccessful = false;
        // When the artist is already there in the db then update
        if (getFavouriteArtist(artist.getId()) != null) {
            insertSuccessful = updateFavouriteArtist(artist);

        } else {
            // When the artist is not there then insert
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(_ArtistId, artist.getId());
            values.put(_ArtistName, artist.getName());
            values.put(_ArtistImageUrl, artist.getImage());
            values.put(_ArtistApiUrl, artist.getApiurl());

            // Inserting Row
            long insertReturnId = db.insert(TABLE_NAME_FAV_ARTIST, null, values);
            // An AUTOINCREMENT key starts at 1, so any stored row passes this test while the -1
            // failure value does not.
            if (insertReturnId > 0) {
                insertSuccessful = true;

            }

            // When done with the query
            db.close();
        }

        return insertSuccessful;
    }

    /**
     * @param artist
     * @return Update Favourite Artist
     */
    private boolean updateFavouriteArtist(AllArtist artist) {
        // Rewrites name, image and API url on rows whose ArtistId matches; the id itself is only
        // the match key and stays as it is.
        boolean updateSuccessful = false;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(_ArtistName, artist.getName());
        values.put(_ArtistImageUrl, artist.getImage());
        values.put(_ArtistApiUrl, artist.getApiurl());

        // update returns how many rows changed, so true means at least one favourite with this
        // ArtistId was rewritten.
        int updateReturnId = db.update(TABLE_NAME_FAV_ARTIST, values, _ArtistId + " = ?", new String[]{String.valueOf(artist.getId())});

        // greater than 0 then success if 0 then fail
        if (updateReturnId > 0) {
            updateSuccessful = true;
            db.close();
        } else {
            db.close();
        }
        return updateSuccessful;
    }

    /**
     * @param artistId
     * @return Get Favourite Artist By Id
     */
    private AllArtist getFavouriteArtist(int artistId) {
        // Returns null when no row has this ArtistId; when several do, only the first the cursor
        // yields is mapped.
        AllArtist showArtist = null;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_NAME_FAV_ARTIST, new String[]{_ArtistId, _ArtistName, _ArtistImageUrl, _ArtistApiUrl}, _ArtistId + "=?", new String[]{String.valueOf(artistId)}, null, null, null, null);

        if ((cursor != null) && (cursor.moveToFirst())) {
            if (cursor.getCount() > 0) {
                showArtist = new AllArtist();
                // The INTEGER column is read with getString and turned back into an int with
                // Integer.parseInt.
                showArtist.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ArtistId))));
                showArtist.setName(cursor.getString(cursor.getColumnIndex(_ArtistName)));
                showArtist.setImage(cursor.getString(cursor.getColumnIndex(_ArtistImageUrl)));
                showArtist.setApiurl(cursor.getString(cursor.getColumnIndex(_ArtistApiUrl)));
            }

        }
        return showArtist;
    }

    /**
     * @param favArtistList
     * Insert Favourite List
     */
    public void insertFavouriteList(ArrayList<AllArtist> favArtistList) {

        try {
            // Each artist passes through insertFavouriteArtist, so ones already stored are updated
            // rather than duplicated. Individual results are discarded, and an exception ends the
            // loop at that artist, leaving the earlier ones written.
            for (AllArtist artist : favArtistList) {
                insertFavouriteArtist(artist);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @return Delete All Records
     */
    public boolean deleteAllFavouriteRecords() {
        // True only when one or more favourites existed and were removed; an empty table or an
        // exception gives false.
        boolean deleteSuccessful = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            int deleteReturn = db.delete(TABLE_NAME_FAV_ARTIST, null, null);
            if (deleteReturn > 0)
                deleteSuccessful = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteSuccessful;
    }

    /**
     * @return GetAll Favourite Artist
     */
    public ArrayList<AllArtist> getAllFavArtist() {
        // Builds a fresh list of every favourite row in the order the query returns them. An
        // exception part way stops the loop and returns the artists gathered so far, and an empty
        // table returns an empty list.
        ArrayList<AllArtist> artistList = new ArrayList<AllArtist>();

        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM " + TABLE_NAME_FAV_ARTIST;

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    AllArtist item = new AllArtist();
                    // ArtistId is read as text and parsed back to int, as in getFavouriteArtist.
                    item.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ArtistId))));
                    item.setName(cursor.getString(cursor.getColumnIndex(_ArtistName)));
                    item.setImage(cursor.getString(cursor.getColumnIndex(_ArtistImageUrl)));
                    item.setApiurl(cursor.getString(cursor.getColumnIndex(_ArtistApiUrl)));

                    // Adding artist to list
                    artistList.add(item);
                } while (cursor.moveToNext());
            }

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // return artist list
        return artistList;
    }

    /**
     * @param mode
     * @return GetAll VideoList by Mode
     */
    // mode - 0 - Best Of Best , 1 - Song Of The Day , 2 - Artist Of The Month , 3 - Artist Of The Week , 4 - Shuffle
    public ArrayList<VideoListCls> getAllVideoList(int mode) {
        // mode picks the table as in insertVideoList. An unknown mode leaves the SELECT with no
        // table, rawQuery throws, the catch prints it, and the empty list comes back.
        ArrayList<VideoListCls> videoList = new ArrayList<VideoListCls>();

        try {
            // Select All Query
            String tableName = "";

            switch (mode) {
                case 0:
                    tableName = TABLE_NAME_BEST_OF_BEST;
                    break;
                case 1:
                    tableName = TABLE_NAME_SONG_OF_THE_DAY;
                    break;
                case 2:
                    tableName = TABLE_NAME_ARTIST_OF_THE_MONTH;
                    break;
                case 3:
                    tableName = TABLE_NAME_ARTIST_OF_THE_WEEK;
                    break;
                case 4:
                    tableName = TABLE_NAME_SHUFFLE;
                    break;
            }
            String selectQuery = "SELECT  * FROM " + tableName;

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                // Each row becomes a new VideoListCls with the six stored fields; Youtubeid is not
                // a column in these tables and so is not set.
                do {
                    VideoListCls item = new VideoListCls();
                    item.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(_VideoId))));
                    item.setSongtitle(cursor.getString(cursor.getColumnIndex(_SongTitle)));
                    item.setImage(cursor.getString(cursor.getColumnIndex(_Thumbnail)));
                    item.setPicturisedOn(cursor.getString(cursor.getColumnIndex(_PicturisedOn)));
                    item.setFilm(cursor.getString(cursor.getColumnIndex(_Film)));
                    item.setVideourl(cursor.getString(cursor.getColumnIndex(_VideoUrl)));

                    // Adding video to list
                    videoList.add(item);
                } while (cursor.moveToNext());
            }

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // return video list
        return videoList;
    }

    /**
     * @param artistId
     * @return Whether Artist	Favourite Or Not
     */
    public boolean isFav(int artistId) {

        // True when any FavArtists row carries this ArtistId. A database error is printed and
        // reported as false, the same answer as for an artist that is not a favourite.
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.query(TABLE_NAME_FAV_ARTIST, new String[]{_ArtistId, _ArtistName, _ArtistImageUrl, _ArtistApiUrl}, _ArtistId + "=?", new String[]{String.valueOf(artistId)}, null, null, null, null);

            if ((cursor != null) && (cursor.moveToFirst()))
                if (cursor.getCount() > 0)
                    return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //Inset Categoies

    public boolean insertCategories(ArrayList<Categories> categories) {
        // Appends each category without checking for ids already stored, so running it twice keeps
        // two copies of each. The flag reflects only the last insert, and an empty list returns
        // false.
        boolean insertSuccessful = false;

        try {
            long insertReturnId = -1;
            for (int i = 0; i < categories.size(); i++) {

                // As in insertVideoList, the handle is opened and closed for each category,
                // writing every row separately.
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();

                values.put(_id, categories.get(i).getId());
                values.put(_Name, categories.get(i).getName());
                values.put(_image, categories.get(i).getImage());
                values.put(_tablename, categories.get(i).getTablename());
                values.put(_apiurl, categories.get(i).getApiurl());
                values.put(_isrightarea, categories.get(i).getIsrightarea());
                values.put(_vernacularname, categories.get(i).getVernacularname());
                // Type gets no value here, so that column stays NULL in the rows this method
                // writes.
                values.put(_purpose, categories.get(i).getPurpose());

                // Inserting Row
                insertReturnId = db.insert(TABLE_NAME_CATEGORIES, null, values);


                // When done with the query
                db.close();

            }
            if (insertReturnId != -1)
                insertSuccessful = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return insertSuccessful;

    }

    //Get All Categories
    public ArrayList<Categories> getAllCategories() {
        // Rebuilds Categories objects from every Category row, leaving Type out; after an
        // exception, the categories read so far are returned.
        ArrayList<Categories> categories = new ArrayList<Categories>();

        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM " + TABLE_NAME_CATEGORIES;

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Categories item = new Categories();
                    // Id is read as text and parsed to int; the local RowId is not carried over.
                    item.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(_id))));
                    item.setName(cursor.getString(cursor.getColumnIndex(_Name)));
                    item.setImage(cursor.getString(cursor.getColumnIndex(_image)));
                    item.setTablename(cursor.getString(cursor.getColumnIndex(_tablename)));
                    item.setApiurl(cursor.getString(cursor.getColumnIndex(_apiurl)));
                    item.setIsrightarea(cursor.getString(cursor.getColumnIndex(_isrightarea)));
                    item.setVernacularname(cursor.getString(cursor.getColumnIndex(_vernacularname)));
                    item.setPurpose(cursor.getString(cursor.getColumnIndex(_purpose)));

                    // Adding category to list
                    categories.add(item);
                } while (cursor.moveToNext());
            }

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // return categories list
        return categories;
    }

    //Insert Reward Item
    public boolean insertReward(UserRewards model) {
        // Stores one reward as given, with no check for an existing row of the same id, so
        // repeated calls add repeated rows.
        boolean insertSuccessful = false;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(_id, model.getId());
            values.put(_IsWallpaper, model.getIsWallpaper());
            values.put(_Name, model.getName());
            values.put(_Description, model.getDescription());
            values.put(_url, model.getUrl());

            // Inserting Row
            long insertreturn = db.insert(TABLE_NAME_REWARDS, null, values);
            // When done with the query
            db.close();
            // The outcome was captured before close, and -1 is the value insert uses for a refused
            // row.
            if (insertreturn != -1)
                insertSuccessful = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return insertSuccessful;

    }

    //Get All Rewards
    public ArrayList<UserRewards> getAllRewards() {
        // Returns every reward row as a new UserRewards object, or, after an exception, only those
        // read before it.
        ArrayList<UserRewards> rewards = new ArrayList<UserRewards>();

        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM " + TABLE_NAME_REWARDS;

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    UserRewards item = new UserRewards();
                    item.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(_id))));
                    // Read with getInt to match the INTEGER column that insertReward filled.
                    item.setIsWallpaper(cursor.getInt(cursor.getColumnIndex(_IsWallpaper)));
                    item.setName(cursor.getString(cursor.getColumnIndex(_Name)));
                    item.setDescription(cursor.getString(cursor.getColumnIndex(_Description)));
                    item.setUrl(cursor.getString(cursor.getColumnIndex(_url)));

                    // Adding reward to list
                    rewards.add(item);
                } while (cursor.moveToNext());
            }

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // return Rewards list
        return rewards;
    }

    //Insert Search Item
    public boolean insertSearchItem(AdvanceSearchList item) {
        // Adds one search selection even if its id is stored already; isSelected reports whether
        // an id is present.
        boolean insertSuccessful = false;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(_id, item.getId());
            values.put(_ArtistName, item.getArtistName());
            // getColumn1 fills the _Image column, and getAllSearchData returns it through
            // setColumn1.
            values.put(_Image, item.getColumn1());
            values.put(_IsSinger, item.getIsSinger());
            values.put(_IsActor, item.getIsActor());
            values.put(_IsComposer, item.getIsComposer());
            values.put(_IsFilm, item.getIsFilm());
            values.put(_IsGenre, item.getIsGenre());
            values.put(_IsPrint, item.getIsPrint());

            // Inserting Row
            long insertreturn = db.insert(TABLE_NAME_ADVANCED_SEARCH, null, values);
            // When done with the query
            db.close();
            if (insertreturn != -1)
                insertSuccessful = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return insertSuccessful;

    }

    public boolean deleteSearchItem(int Id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every search row with this Id; there is no try here, so a database error reaches
        // the caller.
        return db.delete(TABLE_NAME_ADVANCED_SEARCH, _id + " = ?", new String[]{String.valueOf(Id)}) > 0;
    }

    //Delete all search data
    public boolean deleteSearchData() {
        SQLiteDatabase db = this.getWritableDatabase();

        // The null whereClause deletes every row of AdvancedSearch; the result is true only when
        // at least one row existed.
        return db.delete(TABLE_NAME_ADVANCED_SEARCH, null, new String[]{}) > 0;
    }

    //Delete Table
    public boolean deleteSearchTable() {
        // Removes the rows, not the table, which stays for later inserts. The delete matches
        // deleteSearchData, but here any exception is printed and reported as false.
        boolean deleteSuccessful = false;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            int deleteReturn = db.delete(TABLE_NAME_ADVANCED_SEARCH, null, null);
            if (deleteReturn > 0)
                deleteSuccessful = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleteSuccessful;

    }

    //Get All Search Item
    public ArrayList<AdvanceSearchList> getAllSearchData() {
        // Maps every AdvancedSearch row back to an AdvanceSearchList, with the flags as strings
        // and the image through setColumn1; rows read before an exception are kept.
        ArrayList<AdvanceSearchList> searchItems = new ArrayList<AdvanceSearchList>();

        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM " + TABLE_NAME_ADVANCED_SEARCH;

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    AdvanceSearchList item = new AdvanceSearchList();
                    // Id is parsed from its text form back to int.
                    item.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(_id))));
                    item.setArtistName(cursor.getString(cursor.getColumnIndex(_ArtistName)));
                    item.setColumn1(cursor.getString(cursor.getColumnIndex(_Image)));
                    item.setIsActor(cursor.getString(cursor.getColumnIndex(_IsActor)));
                    item.setIsSinger(cursor.getString(cursor.getColumnIndex(_IsSinger)));
                    item.setIsComposer(cursor.getString(cursor.getColumnIndex(_IsComposer)));
                    item.setIsFilm(cursor.getString(cursor.getColumnIndex(_IsFilm)));
                    item.setIsGenre(cursor.getString(cursor.getColumnIndex(_IsGenre)));
                    item.setIsPrint(cursor.getString(cursor.getColumnIndex(_IsPrint)));


                    // Adding search item to list
                    searchItems.add(item);
                } while (cursor.moveToNext());
            }

            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // return search item list
        return searchItems;

    }

    /**
     * True when a search row with this Id exists; any exception, a failing query included, yields
     * false without printing.
     */
    public boolean isSelected(int Id) {

        try {

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.query(TABLE_NAME_ADVANCED_SEARCH, new String[]{_id, _ArtistName, _Image, _IsSinger, _IsComposer, _IsActor, _IsPrint, _IsFilm, _IsGenre}, _id + "=?", new String[]{String.valueOf(Id)}, null, null, null, null);

            if ((cursor != null) && (cursor.moveToFirst())) {
                if (cursor.getCount() > 0) {

                    return true;
                }

            }
        } catch (Exception e) {

        }
        return false;
    }
    //---------------------------Playlist------------------------------------------//

    public ArrayList<String> getAllPlaylists() {
        // Returns names in stored order.
        ArrayList<String> playlists = new ArrayList<String>();

        // Each PlaylistNames row adds one name, so an empty table gives an empty list and a name
        // stored twice appears twice.
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + _TABLE_PLAYLIST_NAMES;

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                playlists.add(cursor.getString(cursor.getColumnIndex(_PlaylistName)));
            } while (cursor.moveToNext());
        }

        return playlists;
    }

    /**
     * @param PlaylistName
     * @return Returns Playlist ID >= 0 - when playlist exists, else -1
     */
    public int getPlaylistID(String PlaylistName) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The name is bound as a query argument, not joined into the SQL; if two rows hold the
        // same name, the first row's PlaylistID is returned.
        String query = "SELECT * FROM " + _TABLE_PLAYLIST_NAMES + " WHERE " + _PlaylistName + "=?";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(PlaylistName)});

        if (cursor.moveToFirst()) {
            // addPlaylist numbers playlists from 0, which is why -1 and not 0 marks a name that is
            // not stored.
            return cursor.getInt(cursor.getColumnIndex(_PlaylistID));
        } else
            return -1;
    }

    public ArrayList<VideoListCls> getAllVideos(String PlaylistName) {
        ArrayList<VideoListCls> videos = new ArrayList<VideoListCls>();

        SQLiteDatabase db = this.getReadableDatabase();
        // An unknown name gives -1 from getPlaylistID. addPlaylist never hands out -1, so the
        // query then matches only rows that addVideo stored for a missing playlist, and otherwise
        // nothing.
        String query = "SELECT * FROM " + _TABLE_PLAYLIST_DETAILS + " WHERE " + _PlaylistID + "=" + getPlaylistID(PlaylistName);

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                VideoListCls item = new VideoListCls();

                // VideoID is read directly with getInt here, unlike the widget tables, which parse
                // a string.
                item.setId(cursor.getInt(cursor.getColumnIndex(_VideoID)));
                item.setSongtitle(cursor.getString(cursor.getColumnIndex(_VideoTitle)));
                item.setFilm(cursor.getString(cursor.getColumnIndex(_VideoFilm)));
                // VideoArtist holds the picturised-on value, as addVideo and updateVideo store
                // getPicturisedOn in that column.
                item.setPicturisedOn(cursor.getString(cursor.getColumnIndex(_VideoArtist)));
                item.setVideourl(cursor.getString(cursor.getColumnIndex(_VideoLink)));
                item.setImage(cursor.getString(cursor.getColumnIndex(_VideoThumbLink)));
                item.setYoutubeid(cursor.getString(cursor.getColumnIndex(_YoutubeID)));
                videos.add(item);
            } while (cursor.moveToNext());
        }

        return videos;
    }

    /**
     * @param playlistName
     * @return Insert - true if succes, else false
     */
    public boolean addPlaylist(String playlistName) {

        // An existing name goes through updatePlaylist, which rewrites the same name and succeeds
        // whenever the row matches. A new name is inserted with PlaylistID one above the largest
        // in use, so no remaining playlist shares it. For example, with playlists 0, 1 and 2
        // stored, the new one gets 3, and so it does after 0 is deleted.
        boolean insertSuccessful = false;

        // Returns -1 if playslist name doesnt exists, else its ID
        int playlistId = getPlaylistID(playlistName);

        // When playlist name already exists then update
        if (playlistId != -1) {
            insertSuccessful = updatePlaylist(playlistName, playlistId);
        } else {
            // When the playlist is not there then insert
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            // Auto update the playlist ID
            Cursor cursor = db.rawQuery("SELECT IFNULL(MAX(" + _PlaylistID + "), -1) + 1 FROM " + _TABLE_PLAYLIST_NAMES, null);
            // An aggregate over the whole table always yields one row, so moveToFirst succeeds
            // even when no playlist exists. MAX is then NULL, IFNULL turns it into -1, and the
            // first playlist gets id 0.
            cursor.moveToFirst();
            values.put(_PlaylistID, cursor.getInt(0));
            cursor.close();
            // The name is stored exactly as passed, and the lookup compares it exactly, so names
            // that differ only in case or spacing become separate playlists.
            values.put(_PlaylistName, playlistName);

            // Inserting Row
            long row = db.insert(_TABLE_PLAYLIST_NAMES, null, values);

            // When done with the query
            db.close();

            // If rowid > -1 then successful
            // Else -1, assuming rowid starts from 0 or positive integer
            if (row != -1)
                insertSuccessful = true;
        }

        // Returns successs -> true, fail -> false
        return insertSuccessful;
    }

    /**
     * @param playlistName
     * @param playlistId
     * @return Update - true if success, else false
     */
    private boolean updatePlaylist(String playlistName, int playlistId) {
        // Matches on PlaylistID alone and sets PlaylistName. addPlaylist calls it with the name
        // already found for that id, so the stored name does not change, and success means the row
        // is still there.
        boolean updateSuccessful = false;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(_PlaylistName, playlistName);

        // update returns the count of changed rows; zero, for an id no longer stored, leads to
        // false.
        int updateReturnId = db.update(_TABLE_PLAYLIST_NAMES, values, _PlaylistID + " = ?", new String[]{String.valueOf(playlistId)});

        // greater than 0 then success if 0 then fail
        if (updateReturnId > 0) {
            updateSuccessful = true;
            db.close();
        } else {
            db.close();
        }

        // Returns successs -> true, fail -> false
        return updateSuccessful;
    }

	/**
	 * @param video
	 * @param playlistName
	 * @return Insert Video - true if success, else false
	 */
	public boolean addVideo(VideoListCls video, String playlistName) {
		// The pair of video id and playlist id chooses between updateVideo and insert, so one
		// video can sit in several playlists but only once in each. The playlist name is not
		// checked first: an unknown name resolves to -1 and the row is stored under that id.
		boolean insertSuccessful = false;

        int PlaylistID = getPlaylistID(playlistName);
        // When video is already there in the database then update
        if (getVideo(video.getId(),PlaylistID) != null) {
            // updateVideo resolves the playlist id from the name again and rewrites every column
            // of the matching row with the values in video.
            insertSuccessful = updateVideo(video,playlistName);

        } else {
            // When VideoID not there then insert
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(_PlaylistID, PlaylistID);
            values.put(_VideoID, video.getId());
            values.put(_VideoTitle, video.getSongtitle());
            values.put(_VideoFilm, video.getFilm());
            values.put(_VideoArtist, video.getPicturisedOn());
            values.put(_VideoLink, video.getVideourl());
            values.put(_VideoThumbLink, video.getImage());
            values.put(_YoutubeID, video.getYoutubeid());

			// Inserting Row
			long row = database.insert(_TABLE_PLAYLIST_DETAILS, null, values);

			// When done with the query
            database.close();

            // row is -1 only when insert refused the row; any other value is the new rowid.
            if (row != -1)
                insertSuccessful = true;
        }

        return insertSuccessful;

    }

    /**
     * @param video ,playlistName
     * @return Update Video - true if success, else false
     */
    public boolean updateVideo(VideoListCls video, String playlistName) {

        // Resolves PlaylistID from the name and rewrites all columns of the row that has both this
        // VideoID and that PlaylistID. The two key columns are written with the values they
        // matched on, so the row stays in the same playlist.
        boolean updateSuccessful = false;

        int PlaylistID = getPlaylistID(playlistName);

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(_PlaylistID, PlaylistID);
        values.put(_VideoID, video.getId());
        values.put(_VideoTitle, video.getSongtitle());
        values.put(_VideoFilm, video.getFilm());
        values.put(_VideoArtist, video.getPicturisedOn());
        values.put(_VideoLink, video.getVideourl());
        values.put(_VideoThumbLink, video.getImage());
        values.put(_YoutubeID, video.getYoutubeid());

        // Returns the count of rows matching both ids; zero, as for a video that is not in that
        // playlist, makes the method return false.
        int updateReturnId = database.update(_TABLE_PLAYLIST_DETAILS, values, _VideoID + " = ? AND " + _PlaylistID + " = ?", new String[]{String.valueOf(video.getId()), String.valueOf(PlaylistID)});

        // greater than 0 then success if 0 then fail
        if (updateReturnId > 0) {
            updateSuccessful = true;
            database.close();
        } else {
            database.close();
        }

        // Returns successs -> true, fail -> false
        return updateSuccessful;

    }

    /**
     * @param videoId
     * @param PlaylistID
     * @return Get Video Details by Video ID
     */
    // else returns null object
    public VideoListCls getVideo(int videoId, int PlaylistID) {
        // Returns the first row matching both ids, or null when none does; addVideo uses that null
        // to choose an insert.
        VideoListCls video = null;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(_TABLE_PLAYLIST_DETAILS,
                new String[]{_PlaylistID, _VideoID, _VideoTitle, _VideoFilm, _VideoArtist, _VideoLink, _VideoThumbLink, _YoutubeID}, _VideoID + "=? AND "
                        + _PlaylistID + " = ?",
                new String[]{String.valueOf(videoId), String.valueOf(PlaylistID)}, null, null, null, null);

        // Check that cursor is not null
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                if (cursor.getCount() > 0) {
                    video = new VideoListCls();
                    video.setId(cursor.getInt(cursor.getColumnIndex(_VideoID)));
                    video.setSongtitle(cursor.getString(cursor.getColumnIndex(_VideoTitle)));
                    video.setFilm(cursor.getString(cursor.getColumnIndex(_VideoFilm)));
                    video.setPicturisedOn(cursor.getString(cursor.getColumnIndex(_VideoArtist)));
                    video.setVideourl(cursor.getString(cursor.getColumnIndex(_VideoLink)));
                    video.setImage(cursor.getString(cursor.getColumnIndex(_VideoThumbLink)));
                    video.setYoutubeid(cursor.getString(cursor.getColumnIndex(_YoutubeID)));
                }

            }

            cursor.close();
        }

        // Closing here means the getWritableDatabase call that follows in addVideo opens the
        // database again.
        db.close();
        return video;
    }

    /**
     * @param playlistName
     * @return Clear Playlist - true if success, else false
     */
    public boolean clearPlaylist(String playlistName) {
        // Deletes only this playlist's detail rows and keeps its name, so the playlist stays
        // listed but empty. The result is true only when at least one video was removed, and an
        // unknown name resolves to -1.
        int playlistId = getPlaylistID(playlistName);
        SQLiteDatabase db = this.getWritableDatabase();

        int deleteReturnId = db.delete(_TABLE_PLAYLIST_DETAILS, _PlaylistID + " = ?", new String[]{String.valueOf(playlistId)});

        db.close();

        return deleteReturnId > 0;
    }

    /**
     * @param playlistName
     * @return Delete Playlist - true if success, else false
     */
    public boolean deletePlaylist(String playlistName) {

        // The id is looked up before clearPlaylist, which looks it up again by the same name. The
        // returned flag reflects only the name-row delete, so removing a playlist that holds no
        // videos still returns true.
        int playlistId = getPlaylistID(playlistName);

        // Clear playlist first,
        clearPlaylist(playlistName);

        // Delete row after cleared playlist contents
        SQLiteDatabase db = this.getWritableDatabase();

        // number of rows deleted
        int deleteReturnId = db.delete(_TABLE_PLAYLIST_NAMES, _PlaylistID + " = ?", new String[]{String.valueOf(playlistId)});

        // Always close database
        db.close();

        // If deleteReturnId is 0, returns false (deletion unsuccessful)
        // else true (deletion success)
        return deleteReturnId > 0;
    }


    /**
     * @param video ,playlistName
     * @return Delete Video from Specific Playlist - true if success, else false
     */
    public boolean deleteVideo(VideoListCls video, String playlistName) {
        // Only video.getId() and the resolved PlaylistID select the row, so a VideoListCls with
        // just its id set is enough, and the same video in other playlists is left alone.
        int PlaylistID = getPlaylistID(playlistName);
        SQLiteDatabase db = this.getWritableDatabase();
        int deleteReturnId = db.delete(_TABLE_PLAYLIST_DETAILS, _PlaylistID + " = ? AND " + _VideoID + " = ? ", new String[]{String.valueOf(PlaylistID), String.valueOf(video.getId())});

        // Always close database
        db.close();

        // If deleteReturnId is greater than 0
        // returns true (deletion successful)
        // else false (deletion unsuccessful)
        return deleteReturnId > 0;
    }


}
