/*
 * Sends one local file plus form fields to the news server's uploadFile endpoint as a
 * multipart/form-data POST, then parses the JSON reply into FileUploadResult. Every params entry
 * except "file" becomes a text part. The value stored under "file" is used as the file part's
 * field name, and the file bytes are streamed in 8 KB chunks. finalResult_ is set only when the
 * reply is HTTP 200 and parses; any other status leaves it false and getResult() null. Exceptions
 * propagate to BaseRemoteInterface.run().
 */
package com.melrario.news.rednetcloud.cloudsdk;

import com.alibaba.fastjson.JSON;
import com.melrario.news.AppContext;
import com.melrario.news.common.Config;
import com.melrario.news.net.BaseRemoteInterface;
import com.melrario.news.net.result.FileUploadResult;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 上传文件（头像）：以 multipart 表单把本地文件发给新闻服务的 uploadFile 接口。
 * params 中 "file" 是文件部分的名字，其余是随文件提交的表单字段。
 */
public class UploadFileService extends BaseRemoteInterface {
    private static final String BOUNDARY = "----MelrarioUpload";
    private String mLocalPath;
    private Map<String, String> mParams;
    private FileUploadResult mResult;

    public UploadFileService(String localPath, Map<String, String> params) {
        mLocalPath = localPath;
        mParams = params;
        cmdType_ = MelrarioCloudCommand.UPLOAD_FILE;
    }

    @Override
    protected void ExecuteTask() throws Exception {
        File file = new File(mLocalPath);
        URL url = new URL(Config.getNewsServerUrl(AppContext.getInstance()) + "uploadFile");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // This boundary must match every delimiter written below. Each part starts with "--"
            // plus the boundary, and the body ends with "--" plus the boundary plus "--".
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            // One buffer is reused both for copying the file out and for reading the response in.
            byte[] buf = new byte[8192];
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            try {
                for (Map.Entry<String, String> e : mParams.entrySet()) {
                    if ("file".equals(e.getKey())) {
                        continue;
                    }
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                }
                // The file part follows all the text fields, and its filename is only the local
                // file's name, without the path.
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + mParams.get("file")
                        + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                InputStream in = new FileInputStream(file);
                try {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
                // The leading CRLF ends the file bytes before the closing delimiter.
                out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            } finally {
                out.close();
            }
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (int n; (n = is.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                is.close();
                // The body is decoded as UTF-8. A parse failure throws before finalResult_ is set.
                mResult = JSON.parseObject(body.toString("UTF-8"), FileUploadResult.class);
                finalResult_ = true;
            }
        } finally {
            conn.disconnect();
        }
    }

    public FileUploadResult getResult() {
        return mResult;
    }
}
