/*
 * Opens the gbs.db SQLite file through SQLiteOpenHelper and creates the GbsTrack table, where
 * queued tracking records are stored with their url, method, request, response and creation time.
 */
package com.melrario.news.gbs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GbsDb extends SQLiteOpenHelper {

    private static final String DBNAME = "gbs.db";
    private static final int DBVERSION = 3;

    public GbsDb(Context context) {
        super(context, DBNAME, null, DBVERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids growing and never reused, which deleting every row up to the
        // largest sent id relies on.
        db.execSQL("CREATE TABLE IF NOT EXISTS GbsTrack(\n" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "url TEXT,\n" +
                "method TEXT,\n" +
                "request TEXT,\n" +
                "response TEXT,\n" +
                "ctime INTEGER\n" +
                ")");
    }

    /**
     * Empty, so raising DBVERSION keeps existing rows and the schema unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
