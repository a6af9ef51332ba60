/*
 * Records user actions for tracking, namely comments, likes and opened content. init prepares the
 * database, reads or creates a per-install code, reads the region from manifest meta-data and
 * starts a GbsWorker thread. Each record method only builds a GbsParam and pushes it onto
 * GbsQueue; the worker later stores and sends it, so these calls do no disk or network work. init
 * must run before getInstance or setRegion is used. uninit stops the worker and clears the
 * instance, so a later init starts afresh.
 */
package com.melrario.news.gbs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.melrario.news.gbs.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GbsTrack {

    private static final String TAG = "GbsTrack";

    private static GbsTrack instance;

    private Context context;

    private String region;
    private GbsWorker gbsWorker;

    private GbsTrack() {
    }

    /**
     * Double-checked, so only the first call builds the instance; later calls return it and ignore
     * their context. GbsDao.init comes first because the worker started in initImpl reads the
     * database at once.
     */
    public static GbsTrack init(Context context) {

        if (instance == null) {
            synchronized (GbsTrack.class) {
                if (instance == null) {
                    GbsDao.init(context);
                    instance = new GbsTrack();
                    instance.initImpl(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns null before init and after uninit.
     */
    public static GbsTrack getInstance() {
        return instance;
    }

    /**
     * Needs init to have run. Records already queued keep the region written into their text,
     * while later records and batch sends use the new one.
     */
    public void setRegion(String region) {
        this.region = region;
        this.gbsWorker.setRegion(region);
    }

    /**
     * close only clears the worker's flag, so the thread ends after its current pass; a later init
     * builds a new instance and a new worker.
     */
    public static void uninit() {
        if (instance != null) {
            instance.uninitImpl();
            instance = null;
        }
    }

    private void initImpl(Context context) {
        this.context = context;

        String uniCode = readOrWriteCode();

        // A missing key gives the text "null" through String.valueOf, and a failed lookup gives
        // null; either one becomes the region.
        String region = readMeta("gbs_region");

        this.region = region;

        this.gbsWorker = new GbsWorker(uniCode, this.region);
        gbsWorker.start();
        Log.i(TAG, "GbsTrack 初始化成功...");
    }

    private void uninitImpl() {
        if (this.gbsWorker != null) {
            this.gbsWorker.close();
        }
    }

    private String readMeta(String name) {
        try {
            ApplicationInfo ai = this.context.getPackageManager()
                    .getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            return String.valueOf(ai.metaData.get(name));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    private String[] readMetaArray(String name) {
        try {
            ApplicationInfo ai = this.context.getPackageManager()
                    .getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            return this.context.getResources().getStringArray(ai.metaData.getInt(name));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Keeps one random code per install in meta.txt in the app's files directory: the first run
     * writes it and later runs read it back. On an IOException the code stays null and the worker
     * gets null.
     */
    private String readOrWriteCode() {
        String uniCode = null;
        try {
            File uniCodeFile = new File(this.context.getFilesDir(), "meta.txt");

            if (uniCodeFile.exists()) {
                uniCode = FileUtil.read(uniCodeFile);
            } else {
                uniCode = UUID.randomUUID().toString();
                FileUtil.write(uniCodeFile, uniCode);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        return uniCode;
    }

    /**
     * 评论投票操作记录
     *
     * @param newsId
     */
    public void comment(String newsId, String content) {
        try {
            GbsParam gbsParam = new GbsParam();
            gbsParam.setResponse("{}");
            gbsParam.setMethod("POST");
            gbsParam.setUrl("/comment/save");
            // The request is a form-style string with the region, news id and content filled in
            // unchanged.
            gbsParam.setRequest(String.format("appid=%s&id=%s&content=%s", region, newsId, content));

            GbsQueue.push(gbsParam);

        } catch (Exception ex) {

        }
    }

    /**
     * 新闻点赞操作记录
     *
     * @param newsId
     */
    public void like(String newsId) {
        try {
            GbsParam gbsParam = new GbsParam();
            gbsParam.setResponse("{}");
            gbsParam.setMethod("POST");
            gbsParam.setUrl("/comment/newsupdate");
            gbsParam.setRequest(String.format("appid=%s&id=%s", region, newsId));

            // Only queues the record; storing and sending happen on the worker thread.
            GbsQueue.push(gbsParam);

        } catch (Exception ex) {

        }
    }

    /**
     * 新闻点击操作记录
     *
     * @param contentId
     */
    public void getContent(String contentId,String title, Long timestamp, String typeId) {
        try {
            GbsParam gbsParam = new GbsParam();
            // The title and publish time travel in the response field as {"data": {...}}, and
            // "video": "1" is added when typeId is "1".
            JSONObject news = new JSONObject();
            news.put("data",new JSONObject());
            news.getJSONObject("data").put("title", title);
            news.getJSONObject("data").put("PublishTime", timestamp);
            // typeId must not be null, since only JSONException is caught here.
            if(typeId.equals("1")){
                news.getJSONObject("data").put("video","1");
            }
            gbsParam.setResponse(news.toString()); //将标题、发布时间等关键数据拼接到 response 中
            gbsParam.setMethod("POST");
            gbsParam.setUrl(String.format("/news/getcontent?appid=%s&tid=%s",region, contentId));
            gbsParam.setRequest(String.format("appid=%s&id=%s",region, contentId));

            GbsQueue.push(gbsParam);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
