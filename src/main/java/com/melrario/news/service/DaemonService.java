/*
 * Started service that does no work of its own. Returning START_STICKY asks the system to recreate
 * it after killing it, and onBind returns null, so nothing can bind to it.
 */
package com.melrario.news.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melrario.news.support.utils.L;

/**
 * 后台常驻Service：主页启动后运行，让应用进程在切到后台时保持存活；被系统回收后由系统重新启动。
 */
public class DaemonService extends Service {

    private static final String TAG = "DaemonService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.i(TAG, "onStartCommand");
        // 被系统回收后重新创建
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
