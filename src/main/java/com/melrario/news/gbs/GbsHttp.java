/*
 * Sends tracking records as JSON by HTTP POST to the server address from Config. post sends one
 * record per request, and batchSend puts many records in one body. Both open an HttpURLConnection
 * with three-second connect and read timeouts, write a UTF-8 JSON body and then read the reply to
 * the end. Any failure surfaces as a thrown exception, which the caller takes as an unsent batch.
 */
package com.melrario.news.gbs;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.melrario.news.AppContext;
import com.melrario.news.common.Config;

import org.json.JSONArray;
import org.json.JSONObject;

public class GbsHttp {

    // Paths under the tracking server address, which is the gbs_server_url setting.
    private static final String uri = "monitor-api/api/red/send";
    private static final String batch_uri = "monitor-api/api/red/batch_send";

    /**
     * Sends one record in its own request; the time field holds the moment of sending.
     */
    public static void post(String uniCode,
                            String regionCode,
                            String url,
                            String method,
                            String body,
                            String responseText) throws Exception {


        // The setting is joined straight to the path, so it must end with a slash.
        URL u = new URL(Config.getGbsServerUrl(AppContext.getInstance()) + uri);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        // Three seconds to connect and three to read, so a slow server makes the call throw.
        conn.setConnectTimeout(3 * 1000);
        conn.setReadTimeout(3 * 1000);
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setRequestMethod("POST");

        // Getting the output stream opens the connection, so connect failures throw here, before
        // the try block.
        OutputStream out = conn.getOutputStream();
        try {

        out.write(new JSONObject()
                .put("regionCode", regionCode)
                .put("uniCode", uniCode)
                .put("url", url)
                .put("method", method)
                .put("body", body)
                .put("responseText", responseText)
                .put("time", System.currentTimeMillis())
                .toString()
                .getBytes(StandardCharsets.UTF_8));


        // Reading the reply waits for the server's answer. HttpURLConnection throws here when the
        // status is 400 or more, so such a reply counts as a failed send.
        InputStream is = conn.getInputStream();
        byte[] b = new byte[1024];
        StringBuffer sb = new StringBuffer();
        for (int i = -1; (i = is.read(b)) > 0; ) {
            sb.append(new String(b, 0, i));
        }
        is.close();
        out.close();
        } finally {
            out.close();
            conn.disconnect();
        }
    }

    /**
     * Sends many stored records in one body of the form {"list": [...]}. Every item gets the
     * caller's uniCode and regionCode, and its time is the time of sending rather than the ctime
     * kept in its row.
     */
    public static void batchSend(String uniCode,
                                 String regionCode,
                                 List<GbsParam> gbsParamList) throws Exception {
        URL u = new URL(Config.getGbsServerUrl(AppContext.getInstance()) + batch_uri);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setConnectTimeout(3 * 1000);
        conn.setReadTimeout(3 * 1000);
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setRequestMethod("POST");

        OutputStream out = conn.getOutputStream();
        try {

        JSONObject jo = new JSONObject();

        JSONArray ja = new JSONArray();
        // An empty list would send an empty array; GbsWorker only calls this with at least one
        // row.
        for (GbsParam gbsParam : gbsParamList) {
            ja.put(new JSONObject()
                    .put("regionCode", regionCode)
                    .put("uniCode", uniCode)
                    .put("url", gbsParam.getUrl())
                    .put("method", gbsParam.getMethod())
                    .put("body", gbsParam.getRequest())
                    .put("responseText", gbsParam.getResponse())
                    .put("time", System.currentTimeMillis()));
        }
        jo.put("list", ja);

        out.write(jo.toString().getBytes(StandardCharsets.UTF_8));


        InputStream is = conn.getInputStream();
        byte[] b = new byte[1024];
        StringBuffer sb = new StringBuffer();
        for (int i = -1; (i = is.read(b)) > 0; ) {
            sb.append(new String(b, 0, i));
        }

        is.close();
        out.close();
        } finally {
            out.close();
            conn.disconnect();
        }

    }
}
