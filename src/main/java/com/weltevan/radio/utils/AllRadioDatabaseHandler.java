/*
 * Stores radio entries in a single SQLite table through SQLiteOpenHelper, offering insert, full
 * listing, lookup by radio_id, delete and an existence check. Each method gets the writable
 * database for its own statement, and most close it afterwards. The nested DatabaseManager enum
 * keeps one helper and one open database as a long-lived connection. Raising DATABASE_VERSION
 * drops and rebuilds the table, which deletes all stored rows.
 */
package com.weltevan.radio.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weltevan.radio.models.ItemRadio;

import java.util.ArrayList;
import java.util.List;

public class AllRadioDatabaseHandler extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "your_all_radio_app_db";
    private static final String TABLE_NAME = "tbl_radio_all";
    private static final String KEY_ID = "id";
    private static final String KEY_RADIO_ID = "radio_id";
    private static final String KEY_RADIO_NAME = "radio_name";
    private static final String KEY_RADIO_IMAGE = "radio_image";
    private static final String KEY_RADIO_URL = "radio_url";
    private static final String KEY_RADIO_CATEGORY_NAME = "category_name";

    public AllRadioDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite assigns it on insert and new rows normally get a
        // larger id; getAllData relies on this when it orders by id DESC to list the newest rows
        // first.
        String CREATE_TABLE_FAVORITES = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_RADIO_ID + " TEXT,"
                + KEY_RADIO_NAME + " TEXT,"
                + KEY_RADIO_IMAGE + " TEXT,"
                + KEY_RADIO_URL + " TEXT,"
                + KEY_RADIO_CATEGORY_NAME + " TEXT" + ")";
        db.execSQL(CREATE_TABLE_FAVORITES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops all rows before the empty table is recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * radio_id has no uniqueness rule, so adding the same station twice stores two rows; checkFav
     * can be called first to prevent that.
     */
    public void AddtoFavorite(ItemRadio item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RADIO_ID, item.getRadio_id());
        values.put(KEY_RADIO_NAME, item.getRadio_name());
        values.put(KEY_RADIO_IMAGE, item.getRadio_image());
        values.put(KEY_RADIO_URL, item.getRadio_url());
        values.put(KEY_RADIO_CATEGORY_NAME, item.getCategory_name());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public List<ItemRadio> getAllData() {
        List<ItemRadio> allRadioList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // The column reads below use positions, so they depend on the column order in onCreate: 0
        // id, 1 radio_id, 2 radio_name, 3 radio_image, 4 radio_url, 5 category_name.
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " ORDER BY " + KEY_ID + " DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty table, which yields an empty list rather than
        // null.
        if (cursor.moveToFirst()) {
            do {
                ItemRadio item = new ItemRadio();
                item.setId(cursor.getString(0));
                item.setRadio_id(cursor.getString(1));
                item.setRadio_name(cursor.getString(2));
                item.setRadio_image(cursor.getString(3));
                item.setRadio_url(cursor.getString(4));
                item.setCategory_name(cursor.getString(5));
                allRadioList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return allRadioList;
    }

    public List<ItemRadio> getFavRow(String radio_id) {
        List<ItemRadio> favList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RADIO_ID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        // The value is bound as a parameter and matched literally; String.valueOf turns a null
        // radio_id into the text "null".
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
                favList.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return favList;
    }

    public void RemoveFav(ItemRadio item) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row with that radio_id, so duplicates from repeated adds are all removed
        // together.
        db.delete(TABLE_NAME, KEY_RADIO_ID + " = ?", new String[]{String.valueOf(item.getRadio_id())});
        db.close();
    }

    public Boolean checkFav(String radio_id) {
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_RADIO_ID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        // The cursor closes through try-with-resources, and any matching row, duplicates included,
        // gives true.
        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(radio_id)})) {
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * An enum singleton holding one helper and one open database. isDbClosed is false from the
     * init call that opens db until closeDatabase runs.
     */
    public enum DatabaseManager {
        INSTANCE;
        AllRadioDatabaseHandler dbHelper;
        private SQLiteDatabase db;
        private boolean isDbClosed = true;

        public void init(Context context) {
            // dbHelper is replaced on every call, but db is opened only while the flag says the
            // database is closed.
            this.dbHelper = new AllRadioDatabaseHandler(context);
            if (isDbClosed) {
                isDbClosed = false;
                db = dbHelper.getWritableDatabase();
            }
        }

        public boolean isDatabaseClosed() {
            return isDbClosed;
        }

        public void closeDatabase() {
            // Returns early when the database is already closed or was never opened, so repeated
            // calls close it only once.
            if (isDbClosed || db == null)
                return;
            isDbClosed = true;
            db.close();
            dbHelper.close();
        }
    }
}
