/*
 * Clears the subscribed-column table in the shared app database through CommonDataDao, behind a
 * single per-process instance.
 */
package com.melrario.news.database;

import com.melrario.news.dao.CommonDataDao;

/**
 * 专版订阅表管理
 */
public class ColumnSubscribeManager {

    private static final String TABLE_NAME = "column_subscribe_table";

    private static ColumnSubscribeManager mInstance;

    private CommonDataDao mCDao;

    private ColumnSubscribeManager(DatabaseHelper helper) {
        mCDao = new CommonDataDao(helper);
    }

    public static ColumnSubscribeManager getInstance(DatabaseHelper helper) {
        // Only the first helper passed in is used; later calls ignore their argument.
        if (mInstance == null) {
            mInstance = new ColumnSubscribeManager(helper);
        }
        return mInstance;
    }

    /**
     * 清空订阅的专版（用户退出或注销时）
     */
    public boolean deleteAllColumns() {
        // A null where clause and null args delete every row.
        return mCDao.delete(TABLE_NAME, null, null);
    }
}
