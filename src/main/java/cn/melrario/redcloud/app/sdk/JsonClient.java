/*
 * Posts a request object as UTF-8 JSON to a shared base address plus the request's endpoint name,
 * then decodes the reply body into the response class the request names. setServerUrl must run
 * before any call. The call validates, serializes, sends, requires HTTP 200, reads the whole body
 * and deserializes, wrapping I/O and runtime failures in ApiException.
 */
package cn.melrario.redcloud.app.sdk;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.common.codec.FastJsonSerialization;
import cn.melrario.redcloud.common.codec.Serialization;
import cn.melrario.redcloud.common.exception.ApiException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 应用层接口客户端：请求以JSON发往 服务地址 + 接口名，返回的JSON解析为请求对应的返回值对象
 */
public class JsonClient {

    /**
     * Milliseconds, used for both connecting and each read, so a stalled server ends the call with
     * an IOException that call() wraps.
     */
    private static final int TIMEOUT = 15000;

    /** 服务地址，由应用启动时按设置给出 */
    private static String serverUrl;

    private final Serialization serialization = new FastJsonSerialization();

    /**
     * Adds a trailing slash when missing so endpoint names append directly; for example base/api
     * becomes base/api/. A null url throws NullPointerException.
     */
    public static void setServerUrl(String url) {
        serverUrl = url.endsWith("/") ? url : url + "/";
    }

    public <R extends AppResponse> R call(AppRequest<R> request) throws ApiException {
        // Validation runs before the address check, so a rejected request reports its own message
        // even when no address is set.
        ValidateResult result = request.check();
        if (!result.isSuccess()) {
            throw new ApiException(result.getMessage());
        }
        if (serverUrl == null) {
            throw new ApiException("服务地址未设置");
        }
        HttpURLConnection conn = null;
        try {
            byte[] body = serialization.serialize(request).getBytes(StandardCharsets.UTF_8);
            conn = (HttpURLConnection) new URL(serverUrl + request.getApiName()).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ApiException("服务返回 " + status + "：" + request.getApiName());
            }
            String text;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
                // character split across two reads stays intact.
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                text = new String(buf.toByteArray(), StandardCharsets.UTF_8);
            }
            return serialization.deserialize(text, request.getResponseClass());
        } catch (IOException | RuntimeException e) {
            throw new ApiException("调用接口失败：" + request.getApiName(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
