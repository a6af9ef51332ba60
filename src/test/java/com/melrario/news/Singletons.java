/*
 * Clears the static state the app keeps between tests. It first stops and waits for the tracking
 * worker threads, empties the in-memory tracking queue and drops the image disk cache. It then
 * uses reflection to null every static, non-final, reference-typed field other than String in the
 * listed classes.
 */
package com.melrario.news;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric builds a new application for every test but keeps the class loader: the app's
 * singletons would still hold the previous test's context and closed databases. Each test that
 * uses them drops them when it ends (@After), so the next test's application makes new ones.
 */
public final class Singletons {

    /**
     * Only these classes are reset. A singleton in a class that is not listed keeps the previous
     * test's context or database.
     */
    private static final String[] CLASSES = {
            "com.melrario.news.AppManager", "com.melrario.news.common.Config",
            "com.melrario.news.database.DatabaseHelper", "com.melrario.news.database.UserManager",
            "com.melrario.news.database.AreaInfoManager", "com.melrario.news.database.NewsCollectManager",
            "com.melrario.news.database.NewsChannelManager", "com.melrario.news.database.ColumnSubscribeManager",
            "com.melrario.news.database.SysConfigManager", "com.melrario.news.gbs.GbsDao",
            "com.melrario.news.gbs.GbsTrack", "com.melrario.news.support.utils.PicassoUtils",
            "com.melrario.news.support.utils.DrawableManager", "com.melrario.news.jpush.JPushHelper",
            "com.melrario.news.mipush.MiPushHelper", "com.melrario.news.jpush.NotificationHelper"};

    private Singletons() {
    }

    public static void reset() {
        // 统计的worker线程随进程结束：等它停下，免得它在下一个测试里用已关闭的库
        com.melrario.news.gbs.GbsTrack.uninit();
        // Each worker found is closed and then joined for up to 60 seconds; if one is still alive
        // after that, reset carries on without it.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof com.melrario.news.gbs.GbsWorker) {
                ((com.melrario.news.gbs.GbsWorker) t).close();
                try {
                    t.join(60000);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // 还在内存队列里、没写进库的统计记录也一样
        while (com.melrario.news.gbs.GbsQueue.pop() != null) {
        }
        // 主题图标的磁盘缓存也记着这个测试的cache目录
        com.melrario.news.support.utils.ImageDownloadUtils.diskLruCacheUtil = null;
        try {
            for (String name : CLASSES) {
                Class<?> c = Class.forName(name);
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    // Final fields cannot be set this way, primitives cannot hold null, and String
                    // fields are kept, so a static int or a static String keeps its value from the
                    // previous test.
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()
                            && !f.getType().equals(String.class)) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
