/*
 * Deletes locally saved favourites by content id through CommonDataDao, issuing one delete per
 * item behind a single per-process instance.
 */
package com.melrario.news.database;

import com.melrario.news.bean.NewsCollect;
import com.melrario.news.dao.CommonDataDao;

import java.util.List;

/**
 * 本地收藏表管理
 */
public class NewsCollectManager {

    private static final String TABLE_NAME = "news_collect_table";
    private static final String CONTENT_ID = "content_id";

    private static NewsCollectManager mInstance;

    private CommonDataDao mCDao;

    private NewsCollectManager(DatabaseHelper helper) {
        mCDao = new CommonDataDao(helper);
    }

    public static NewsCollectManager getInstance(DatabaseHelper helper) {
        if (mInstance == null) {
            mInstance = new NewsCollectManager(helper);
        }
        return mInstance;
    }

    /**
     * 按新闻ID删除收藏，有记录被删除时返回true
     */
    public boolean deleteNewsCollect(List<NewsCollect> list) {
        // result starts false and |= turns it true once any delete reports success. Example: ids A
        // (present) and B (absent) give true, while a null list or all-null ids give false.
        boolean result = false;
        if (list == null) {
            return false;
        }
        for (NewsCollect collect : list) {
            // Skips null items and null ids so that no delete runs with a null argument.
            if (collect != null && collect.getContentId() != null) {
                result |= mCDao.delete(TABLE_NAME, CONTENT_ID + "=?", new String[]{collect.getContentId()});
            }
        }
        return result;
    }
}
