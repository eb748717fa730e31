/*
 * Keeps a list of recently played radio items in a single SQLite table through SQLiteOpenHelper.
 * AddtoRecents writes one row per call; getAllData reads every row back newest first;
 * getRecentsRow, checkFav and RemoveFav look rows up or delete them by radio id. Each of these
 * methods opens the writable database itself and closes it before returning, so no connection is
 * held between calls. The nested DatabaseManager enum keeps its own helper and an open connection,
 * with a flag recording whether that connection has been closed.
 */
package com.weltevan.radio.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.weltevan.radio.models.ItemRadio;

import java.util.ArrayList;
import java.util.List;

public class RecentsDatabaseHandler extends SQLiteOpenHelper {

    /**
     * onUpgrade drops and recreates the table, so raising this number discards every stored recent
     * on devices that already have the database.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "your_radio_app_db_recent";
    private static final String TABLE_NAME = "tbl_radio_recents";

    private static final String KEY_ID = "id";
    private static final String KEY_RADIO_ID = "radio_id";
    private static final String KEY_RADIO_NAME = "radio_name";
    private static final String KEY_RADIO_IMAGE = "radio_image";
    private static final String KEY_RADIO_URL = "radio_url";
    private static final String KEY_RADIO_CATEGORY_NAME = "category_name";

    private static final String KEY_RADIO_IS_PODCAST = "is_podcast";

    public RecentsDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column order here fixes the cursor indices 0 to 6 that getAllData and getRecentsRow
        // read by position, so adding or reordering columns means updating those indices too.
        String CREATE_TABLE_RECENTS = "CREATE TABLE " + TABLE_NAME + "(" + KEY_ID
                + " INTEGER PRIMARY KEY," + KEY_RADIO_ID + " TEXT," + KEY_RADIO_NAME + " TEXT," + KEY_RADIO_IMAGE + " TEXT,"
                + KEY_RADIO_URL + " TEXT," + KEY_RADIO_CATEGORY_NAME + " TEXT,"
                + KEY_RADIO_IS_PODCAST + " INTEGER" + ")";
        db.execSQL(CREATE_TABLE_RECENTS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create tables again
        onCreate(db);
    }


    /**
     * Inserts a new row without checking for the radio id, so playing the same station twice
     * leaves two rows. The id column is an INTEGER PRIMARY KEY, so SQLite assigns it, and later
     * inserts normally get larger ids.
     */
    public void AddtoRecents(ItemRadio item_radio) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RADIO_ID, item_radio.getRadio_id());
        values.put(KEY_RADIO_NAME, item_radio.getRadio_name());
        values.put(KEY_RADIO_IMAGE, item_radio.getRadio_image());
        values.put(KEY_RADIO_URL, item_radio.getRadio_url());
        values.put(KEY_RADIO_CATEGORY_NAME, item_radio.getCategory_name());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as "greater
        // than 0".
        values.put(KEY_RADIO_IS_PODCAST, item_radio.isPodcast() ?1:0);

        // insert returns the new row id, or -1 if the insert failed; the value is only logged and
        // never reported to the caller.
        long res = db.insert(TABLE_NAME, null, values);
        Log.d("AppLogger", "AddtoRecents: " + res);
        db.close();
    }

    public List<ItemRadio> getAllData() {
        List<ItemRadio> recentList = new ArrayList<ItemRadio>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Sorting by id descending puts the most recently inserted row first.
        String selectQuery = "SELECT  * FROM " + TABLE_NAME+" ORDER BY "+KEY_ID+" DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst returns false, and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                ItemRadio item = new ItemRadio();
                item.setId(cursor.getString(0));
                item.setRadio_id(cursor.getString(1));
                item.setRadio_name(cursor.getString(2));
                item.setRadio_image(cursor.getString(3));
                item.setRadio_url(cursor.getString(4));
                item.setCategory_name(cursor.getString(5));
                item.setPodcast(cursor.getInt(6) > 0);
                recentList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return recentList;
    }

    public List<ItemRadio> getRecentsRow(String radio_id) {
        List<ItemRadio> recentList = new ArrayList<ItemRadio>();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RADIO_ID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(radio_id)});

        if (cursor.moveToFirst()) {
            do {
                ItemRadio item = new ItemRadio();
                item.setId(cursor.getString(0));
                item.setRadio_id(cursor.getString(1));
                item.setRadio_name(cursor.getString(2));
                item.setRadio_image(cursor.getString(3));
                item.setRadio_url(cursor.getString(4));
                item.setCategory_name(cursor.getString(5));
                item.setPodcast(cursor.getInt(6) > 0);
                recentList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return recentList;
    }

    /**
     * Deletes every row carrying this radio id, including any duplicates left by repeated
     * AddtoRecents calls.
     */
    public void RemoveFav(ItemRadio item_detail) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting rows with this radio id
        db.delete(TABLE_NAME, KEY_RADIO_ID + " = ?", new String[]{String.valueOf(item_detail.getRadio_id())});
        db.close();
    }


    /**
     * Returns true when at least one row has this radio id. Try-with-resources closes the cursor
     * first, and then the finally block closes the database.
     */
    public Boolean checkFav(String radio_id) {
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RADIO_ID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(radio_id)})) {
            return cursor != null && cursor.getCount() > 0;
        } finally {
            db.close();
        }
    }


    /**
     * Single shared instance. init opens a connection only while the flag says closed, and
     * closeDatabase resets the flag so the next init opens a new one.
     */
    public enum DatabaseManager {

        INSTANCE;
        RecentsDatabaseHandler dbHelper;
        private SQLiteDatabase db;
        private boolean isDbClosed = true;

        /**
         * A new helper is created on every call, but getWritableDatabase runs only on the first
         * call after a close.
         */
        public void init(Context context) {
            dbHelper = new RecentsDatabaseHandler(context);
            if (isDbClosed) {
                isDbClosed = false;
                db = dbHelper.getWritableDatabase();
            }
        }

        public boolean isDatabaseClosed() {
            return isDbClosed;
        }

        /**
         * Does nothing if already closed or never opened, so repeated calls are harmless.
         */
        public void closeDatabase() {
            if (!isDbClosed && db != null) {
                isDbClosed = true;
                db.close();
                dbHelper.close();
            }
        }
    }


}
