/*
 * Background thread that moves records from GbsQueue into the database and sends them. On start it
 * sends whatever earlier runs left stored. It then loops every half second, storing at most one
 * queued record per pass and sending the whole table in one batch once more than three minutes
 * have passed. Rows are deleted only after batchSend returns, and close ends the loop after the
 * current pass.
 */
package com.melrario.news.gbs;

import android.util.Log;

import java.util.Date;
import java.util.List;

public class GbsWorker extends Thread {
    private static final String TAG = "GbsWorker";

    /**
     * volatile because close sets it from another thread while run reads it.
     */
    private volatile boolean active;
    private String code;
    private String region;

    public GbsWorker(String code, String region) {
        this.code = code;
        this.region = region;
        this.active = true;
    }

    public void close() {
        this.active = false;
    }

    @Override
    public void run() {
        Log.i(TAG, "GbsWorker start...");

        //应用启动时，批量发送上次离线录制的数据，发送成功后才删除
        List<GbsParam> gbsParamList = GbsDao.list();
        // A failed startup send only logs, and the rows wait for the first timed batch.
        if (gbsParamList.size() > 0) {
            try {
                GbsHttp.batchSend(this.code, this.region, gbsParamList);
                GbsDao.delete(gbsParamList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long t1 = new Date().getTime();
        while (active) {
            try {
                //不管状态（在线 / 离线）先将操作记录到本地数据库
                GbsParam gbsParam = GbsQueue.pop();
                // At most one record is stored per 500 ms pass, so a burst of 10 pushes takes
                // about 5 seconds to reach the database.
                if (gbsParam != null) {
                    GbsDao.insert(gbsParam);
                }

                //每 3 分钟发送一次已录制的操作数据
                long t2 = new Date().getTime();
                if (t2 - t1 > 180_000) {
                    //无论发送是否成功，都从本次时间重新计时
                    t1 = t2;

                    gbsParamList = GbsDao.list();
                    if (gbsParamList.size() > 0) {
                        // On failure the rows stay stored for the next batch and the sleep below
                        // is skipped. The catch logs the error and the loop goes on.
                        GbsHttp.batchSend(this.code, this.region, gbsParamList);
                        GbsDao.delete(gbsParamList);
                    }
                }

                Thread.sleep(500);


            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        Log.i(TAG, "GbsWorker end...");
    }


    public void setRegion(String region) {
        this.region = region;
    }
}
