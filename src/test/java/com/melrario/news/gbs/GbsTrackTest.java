/*
 * Checks the tracking store-and-forward cycle against a local TrackReceiver, whose URL is written
 * into the GBS server preference before each test. Events come either from GbsTrack directly or
 * from opening a news detail page. endProcess uninitialises tracking and joins every GbsWorker
 * thread, so no worker is left sending; only then is the receiver switched and a fresh worker run.
 * storedRows counts rows through its own read-only connection.
 */
package com.melrario.news.gbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.alibaba.fastjson.JSONObject;
import com.melrario.news.AppContext;
import com.melrario.news.AppTestBase;
import com.melrario.news.activity.NewsDetailActivity;
import com.melrario.news.common.Config;
import com.melrario.news.support.utils.SPUtils;

import newsserver.TrackReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * 记录的操作先存入本地库，发送到统计服务成功后才删除，发送失败时保留
 */
public class GbsTrackTest extends AppTestBase {

    private TrackReceiver receiver;

    @Before
    public void startReceiver() throws Exception {
        receiver = TrackReceiver.start(0);
        // Written before any tracking starts, so workers created in the tests read this receiver's
        // URL.
        SPUtils.put(AppContext.getInstance(), Config.KEY_GBS_SERVER_URL, receiver.getBaseUrl());
    }

    @After
    public void stopReceiver() {
        receiver.stop();
    }

    @Test
    public void trackedEventIsRemovedOnlyAfterItWasPosted() throws Exception {
        GbsTrack track = GbsTrack.init(AppContext.getInstance());
        track.setRegion("231");
        track.like("42");
        // Waiting for the row makes sure the like event was stored before endProcess stops the
        // worker.
        waitFor(() -> storedRows() == 1);
        endProcess();

        // 统计服务出错：记录保留
        receiver.setFailing(true);
        // With the receiver failing, the worker's startup send does not succeed and the row stays.
        runWorker();
        assertEquals(1, GbsDao.list().size());

        // 统计服务正常：发送后删除
        receiver.setFailing(false);
        runWorker();
        assertEquals(0, GbsDao.list().size());
        // The body joins the region and the liked id: setRegion("231") plus like("42") gives
        // appid=231&id=42.
        JSONObject sent = receiver.getRecords().get(0);
        assertEquals("/comment/newsupdate", sent.getString("url"));
        assertEquals("appid=231&id=42", sent.getString("body"));
    }

    @Test
    public void openedNewsIsSentAtTheNextStart() throws Exception {
        // news_detail carries article id 1001; opening the page is what stores the tracked
        // request.
        Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(AppContext.getInstance(), NewsDetailActivity.class).putExtra("news_detail", "1001")).setup();
        waitFor(() -> storedRows() > 0);
        endProcess();

        // 下次启动：启动页初始化统计，worker先批量发送库中的记录
        GbsTrack.init(AppContext.getInstance()).setRegion("231");
        // Zero rows means the worker started by init posted and deleted everything stored in the
        // previous run.
        waitFor(() -> storedRows() == 0);
        JSONObject sent = receiver.getRecords().get(0);
        // The stored request URL carries appid 231 and tid 1001, and responseText holds the page's
        // response, which includes the seeded headline.
        assertEquals("/news/getcontent?appid=231&tid=1001", sent.getString("url"));
        assertTrue(sent.getString("responseText").contains("青溪县召开2024年经济工作会议"));
    }

    /**
     * 启动一个worker并立即让它停止：它启动时批量发送库中的记录，结束后返回
     */
    private static void runWorker() throws InterruptedException {
        GbsWorker worker = new GbsWorker("code", "231");
        worker.start();
        worker.close();
        // The join is capped at ten seconds, and the assertions that follow see whatever the
        // worker finished by then.
        worker.join(10000);
    }

    /**
     * 应用退出：统计的worker线程结束
     */
    private static void endProcess() throws InterruptedException {
        GbsTrack.uninit();
        // Scans every live thread for GbsWorker instances and joins each for at most ten seconds.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof GbsWorker) {
                t.join(10000);
            }
        }
    }

    /**
     * 库中的记录数，用自己的连接读，不碰worker正在用的连接
     */
    private static int storedRows() {
        // The rows live in the GbsTrack table of gbs.db in the app's database directory.
        String path = AppContext.getInstance().getDatabasePath("gbs.db").getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT COUNT(*) FROM GbsTrack", null)) {
            // COUNT(*) always returns one row, so getInt(0) on the first row is the count.
            c.moveToFirst();
            return c.getInt(0);
        } catch (SQLiteException e) {
            // worker还没建好库
            return 0;
        }
    }
}
