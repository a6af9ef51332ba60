package com.melrario.news.gbs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide store for pending track records. init must run before the static methods, since
 * they call through instance.
 */
public class GbsDao {

    private static GbsDao instance;
    private GbsDb database;

    private GbsDao(Context context) {
        this.database = new GbsDb(context);
    }

    /**
     * Only the first call creates the store. Later calls, whatever their context, change nothing.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (GbsDao.class) {
                if (instance == null) {
                    instance = new GbsDao(context);
                }
            }
        }
    }

    public static Long insert(GbsParam gbsParam) {
        return instance.insertImpl(gbsParam);
    }

    public static List<GbsParam> list() {
        return instance.listImpl();
    }

    public static void delete(List<GbsParam> gbsParamList) {
        instance.deleteImpl(gbsParamList);
    }

    public Long insertImpl(GbsParam gbsParam) {
        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("url", gbsParam.getUrl());
        cv.put("method", gbsParam.getMethod());
        cv.put("request", gbsParam.getRequest());
        cv.put("response", gbsParam.getResponse());
        cv.put("ctime", System.currentTimeMillis());
        // SQLiteDatabase.insert returns -1 when the row could not be written.
        long auto_id = db.insert("GbsTrack", null, cv);
        db.close();
        return auto_id;
    }

    /**
     * Returns every row, oldest ctime first. Rows stay stored until the caller deletes them after
     * a successful send, so a failed send keeps them for the next one.
     */
    public List<GbsParam> listImpl() {
        List<GbsParam> list = new ArrayList<>();

        SQLiteDatabase db = database.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM GbsTrack ORDER BY ctime", null);
        try {
            while (cursor.moveToNext()) {
                GbsParam gbsParam = new GbsParam();
                gbsParam.setId(cursor.getLong(0));
                // Indexes follow the column order in GbsDb: 0 id, 1 url, 2 method, 3 request, 4
                // response, 5 ctime.
                gbsParam.setUrl(cursor.getString(1));
                gbsParam.setMethod(cursor.getString(2));
                gbsParam.setRequest(cursor.getString(3));
                gbsParam.setResponse(cursor.getString(4));
                gbsParam.setCtime(cursor.getLong(5));
                list.add(gbsParam);
            }
        } finally {
            cursor.close();
        }
        db.close();
        return list;
    }

    /**
     * Deletes the listed rows once they were sent. Ids only grow, so every row up to the largest
     * sent id is one of them; rows stored after the list was read stay.
     */
    public void deleteImpl(List<GbsParam> gbsParamList) {
        long maxId = 0;
        for (GbsParam gbsParam : gbsParamList) {
            maxId = Math.max(maxId, gbsParam.getId());
        }
        SQLiteDatabase db = database.getWritableDatabase();
        db.execSQL("DELETE FROM GbsTrack WHERE id <= ?", new Object[]{maxId});
        db.close();
    }
}
