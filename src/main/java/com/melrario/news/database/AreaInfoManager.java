/*
 * Keeps a region lookup table in its own private SQLite database, separate from the app's main
 * database. getmDB opens it lazily, creates the table on first open and reopens it if it has been
 * closed. updataAreaDataBase wipes the table and refills it from a server list inside one
 * transaction. Every lookup goes through query, which returns the matching rows as AreaInfo
 * objects sorted by code. One instance per process holds the application context and the open
 * database handle.
 */
package com.melrario.news.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.melrario.redcloud.common.model.app.AreaVo;

import com.melrario.news.bean.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区表管理。地区保存在单独的area.db中，由服务端下发的地区列表整体更新。
 * 市级编码7位，区县编码以所属市的编码开头。
 */
public class AreaInfoManager {

    private static final String DB_NAME = "area.db";
    private static final String TABLE_NAME = "area_info_table";
    private static final String AREA_CODE = "area_code";
    private static final String AREA = "area";

    private static AreaInfoManager mInstance;

    private final Context mContext;
    private SQLiteDatabase mDB;

    private AreaInfoManager(Context context) {
        // Keeps the application context so the single instance never holds on to an Activity
        // passed in by a caller.
        mContext = context.getApplicationContext();
    }

    public static AreaInfoManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AreaInfoManager(context);
        }
        return mInstance;
    }

    /**
     * 打开地区库，第一次使用时建表
     */
    public synchronized SQLiteDatabase getmDB() {
        // Reopens when the handle is missing or has been closed, so callers can always use the
        // returned database directly.
        if (mDB == null || !mDB.isOpen()) {
            mDB = mContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            // Runs on every open, not only the first, and "if not exists" makes it a no-op when
            // the table is already there.
            mDB.execSQL("create table if not exists " + TABLE_NAME + "("
                    + "_id integer primary key autoincrement,"
                    + AREA_CODE + " text,"
                    + AREA + " text" + ");");
        }
        return mDB;
    }

    /**
     * 用服务端的地区列表替换本地地区
     */
    public synchronized void updataAreaDataBase(List<AreaVo> list) {
        SQLiteDatabase db = getmDB();
        // The delete and all inserts share one transaction. If anything throws before
        // setTransactionSuccessful, endTransaction rolls back and the old rows stay.
        db.beginTransaction();
        try {
            // An empty list leaves the table empty.
            db.delete(TABLE_NAME, null, null);
            for (AreaVo vo : list) {
                ContentValues values = new ContentValues();
                values.put(AREA_CODE, vo.getAreaCode());
                values.put(AREA, vo.getAreaName());
                db.insert(TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 地区编码对应的名称，没有时返回null
     */
    public String getNameByCode(String code) {
        // When several rows share a code, the first row in code order wins.
        List<AreaInfo> list = query(AREA_CODE + "=?", new String[]{code});
        return list.isEmpty() ? null : list.get(0).getArea();
    }

    /**
     * 按名称查找地区，fuzzy为true时匹配以该名称开头的地区（如"长沙"匹配"长沙市"）
     */
    public AreaInfo getAreaByName(String name, boolean fuzzy) {
        // With fuzzy set, "%" is appended: "长沙" becomes the pattern "长沙%". A name that itself
        // contains % or _ also acts as a wildcard.
        List<AreaInfo> list = fuzzy
                ? query(AREA + " like ?", new String[]{name + "%"})
                : query(AREA + "=?", new String[]{name});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 市下的区县
     */
    public List<AreaInfo> getCounty(String cityCode) {
        // Example: cityCode "4301000" binds "4301000%" and "7", matching codes that start with the
        // city code and are longer than 7 characters, so the city row itself is excluded. Bound
        // arguments are text, and the cast makes the length comparison numeric.
        return query(AREA_CODE + " like ? and length(" + AREA_CODE + ")>cast(? as integer)",
                new String[]{cityCode + "%", String.valueOf(cityCode.length())});
    }

    /**
     * Synchronized on the same lock as getmDB and updataAreaDataBase, so a read through this
     * instance never runs while the table is being replaced. The column order here fixes the
     * indexes 0 and 1 read below.
     */
    private synchronized List<AreaInfo> query(String selection, String[] args) {
        List<AreaInfo> list = new ArrayList<AreaInfo>();
        Cursor cursor = getmDB().query(TABLE_NAME, new String[]{AREA_CODE, AREA}, selection, args,
                null, null, AREA_CODE);
        try {
            while (cursor.moveToNext()) {
                AreaInfo info = new AreaInfo();
                info.setAreaCode(cursor.getString(0));
                info.setArea(cursor.getString(1));
                list.add(info);
            }
        } finally {
            // Closing in finally releases the cursor even if building an AreaInfo throws.
            cursor.close();
        }
        return list;
    }
}
