/*
 * 替身：行为统计（gbs）服务的接收端。
 * 代替 com.melrario.news.gbs.GbsHttp 发往的统计服务器：在 127.0.0.1 上接收
 * POST <gbs_server_url>monitor-api/api/red/send（一条记录）和 .../batch_send（{"list":[记录...]}），
 * 把收到的记录按到达顺序记下；setFailing(true) 后回答 HTTP 500，用来演示发送失败。
 */
package newsserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TrackReceiver {

    private static final String PATH = "/monitor-api/api/red/";

    private final HttpServer http;
    private final List<JSONObject> records = new ArrayList<>();
    private volatile boolean failing;

    private TrackReceiver(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PATH, this::receive);
        http.start();
    }

    /** 在 127.0.0.1:port 上启动（0 为任一空闲端口） */
    public static TrackReceiver start(int port) throws IOException {
        return new TrackReceiver(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** app 的 gbs_server_url 设置应取的值 */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** 已收到的记录（副本），批量发送的每条各算一条 */
    public synchronized List<JSONObject> getRecords() {
        return new ArrayList<>(records);
    }

    /** true 时对每个请求回答 HTTP 500，不记录 */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    public void stop() {
        http.stop(0);
    }

    private void receive(HttpExchange ex) throws IOException {
        String action = ex.getRequestURI().getPath().substring(PATH.length());
        int status;
        if (!"POST".equals(ex.getRequestMethod()) || !("send".equals(action) || "batch_send".equals(action))) {
            status = 404;
        } else if (failing) {
            status = 500;
        } else {
            JSONObject body = JSON.parseObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            synchronized (this) {
                if ("send".equals(action)) {
                    records.add(body);
                } else {
                    JSONArray list = body.getJSONArray("list");
                    for (int i = 0; list != null && i < list.size(); i++) {
                        records.add(list.getJSONObject(i));
                    }
                }
            }
            status = 200;
        }
        byte[] answer = (status == 200 ? "{\"success\":true}" : "{\"success\":false}").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
