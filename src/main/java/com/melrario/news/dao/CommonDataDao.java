/*
 * Thin wrapper over the SQLite database from a DatabaseHelper: insert, update and delete report
 * success as booleans, and query turns every row into a column-to-string map. All methods are
 * synchronized on the instance, so calls through one DAO run one at a time.
 */
package com.melrario.news.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melrario.news.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用的表操作。条件中的值一律通过参数传入；查询结果每行为 列名 -> 文本值 的Map
 */
public class CommonDataDao {

    private final DatabaseHelper mHelper;

    public CommonDataDao(DatabaseHelper helper) {
        mHelper = helper;
    }

    /**
     * 插入一行，成功返回true
     */
    public synchronized boolean insert(String table, ContentValues values) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, so any real row id maps to true.
        return db.insert(table, null, values) != -1;
    }

    /**
     * 更新符合条件的行（条件为null时更新全部），有行被更新时返回true
     */
    public synchronized boolean update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // A match that changes zero rows gives false, the same as no match at all.
        return db.update(table, values, whereClause, whereArgs) > 0;
    }

    /**
     * 删除符合条件的行（条件为null时删除全部），有行被删除时返回true
     */
    public synchronized boolean delete(String table, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        return db.delete(table, whereClause, whereArgs) > 0;
    }

    /**
     * 查询，columns为null时取全部列
     */
    public synchronized List<Map<String, String>> query(String table, String[] columns, String selection,
                                                        String[] selectionArgs, String orderBy) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Each value is read as a string, so numbers come back as text and a SQL NULL
                    // becomes a null entry; a later column with the same name overwrites an
                    // earlier one in the map.
                    map.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(map);
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
