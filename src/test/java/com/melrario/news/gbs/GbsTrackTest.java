package com.melrario.news.gbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melrario.news.AppContext;
import com.melrario.news.Singletons;
import com.melrario.news.common.Config;
import com.melrario.news.support.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 记录的操作先存入本地库，发送到统计服务成功后才删除，发送失败时保留
 */
@RunWith(RobolectricTestRunner.class)
public class GbsTrackTest {

    private HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile int status = 500;

    @Before
    public void startReceiver() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/monitor-api/api/red/batch_send", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            for (int n; (n = in.read(b)) > 0; ) {
                body.write(b, 0, n);
            }
            received.add(body.toString("UTF-8"));
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        SPUtils.put(AppContext.getInstance(), Config.KEY_GBS_SERVER_URL,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopReceiver() {
        GbsTrack.uninit();
        server.stop(0);
        Singletons.reset();
    }

    @Test
    public void trackedEventIsRemovedOnlyAfterItWasPosted() throws Exception {
        GbsTrack track = GbsTrack.init(AppContext.getInstance());
        track.setRegion("231");
        track.like("42");
        waitFor(() -> GbsDao.list().size() == 1);

        // 统计服务出错：记录保留
        runWorkerUntilPosted(1);
        assertEquals(1, GbsDao.list().size());

        // 统计服务正常：发送后删除
        status = 200;
        runWorkerUntilPosted(2);
        assertEquals(0, GbsDao.list().size());
        JSONObject sent = new JSONObject(received.get(1)).getJSONArray("list").getJSONObject(0);
        assertEquals("/comment/newsupdate", sent.getString("url"));
        assertEquals("appid=231&id=42", sent.getString("body"));
    }

    /**
     * 启动一个worker，它启动时批量发送库中的记录；等到服务收到第count次请求后停止它
     */
    private void runWorkerUntilPosted(int count) throws Exception {
        GbsWorker worker = new GbsWorker("code", "231");
        worker.start();
        waitFor(() -> received.size() >= count);
        worker.close();
        worker.join(5000);
    }

    private interface Condition {
        boolean met();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(condition.met());
    }
}
