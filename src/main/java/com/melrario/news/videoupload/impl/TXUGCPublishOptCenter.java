/*
 * Publishes a local video and an optional cover through one shared instance. prepareUpload stores
 * a signature, and each publishVideo copies that signature and runs the video upload and then the
 * cover upload on a new background thread. It then posts a single TXPublishResult to the main
 * thread. canclePublish and every publish share a generation counter guarded by the instance lock,
 * so a result reaches the listener only if no cancel happened between the publish call and the
 * main-thread check.
 */
package com.melrario.news.videoupload.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrario.news.net.result.FileUploadResult;
import com.melrario.news.rednetcloud.cloudsdk.UploadFileService;
import com.melrario.news.support.utils.L;

import java.io.File;
import java.util.HashMap;

/**
 * 视频上传中心：prepareUpload 保存服务端下发的上传签名，publishVideo 发布视频。
 * 视频云的上传引擎不可用，视频和封面通过应用自己的文件上传服务（UploadFileService）传到新闻服务端，
 * 结果按发布回调返回：retCode 为 0 表示成功，videoURL、coverURL 为上传后的地址（上传结果的 smallImageUrl）。
 * 没有签名时不上传，直接回调失败。
 */
public class TXUGCPublishOptCenter {

    private static final String TAG = "TXUGCPublishOptCenter";

    /**
     * 发布成功
     */
    public static final int PUBLISH_RESULT_OK = 0;
    /**
     * 没有上传签名
     */
    public static final int PUBLISH_RESULT_NO_SIGNATURE = 1001;
    /**
     * 视频文件不存在
     */
    public static final int PUBLISH_RESULT_NO_FILE = 1002;
    /**
     * 视频或封面上传失败
     */
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1003;

    /**
     * Created lazily inside the synchronized getInstance, so concurrent first calls still end up
     * with one instance.
     */
    private static TXUGCPublishOptCenter ourInstance;

    private String mSignature;
    /**
     * 每次取消发布加一，进行中的发布结果与它不一致时不再回调
     */
    private int mPublishGeneration = 0;
    /**
     * Bound to the main looper, so the listener always runs on the UI thread whichever thread
     * called publishVideo.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized TXUGCPublishOptCenter getInstance() {
        if (ourInstance == null) {
            ourInstance = new TXUGCPublishOptCenter();
        }
        return ourInstance;
    }

    private TXUGCPublishOptCenter() {
    }

    /**
     * 保存上传签名，之后的视频发布都带上它
     */
    public void prepareUpload(String signature) {
        mSignature = signature;
    }

    /**
     * 取消进行中的发布：已开始的上传结果不再回调
     */
    public synchronized void canclePublish() {
        // Running upload threads are not stopped: they finish, and their result is dropped because
        // their snapshot no longer matches. For example, a publish snapshots 3, a cancel makes the
        // counter 4, and the main-thread check finds 3 != 4 and returns without calling the
        // listener.
        mPublishGeneration++;
    }

    /**
     * 发布视频：先上传视频，再上传封面（没有封面时跳过），在主线程回调结果
     *
     * @param videoPath 视频本地路径
     * @param coverPath 封面本地路径，可为空
     * @param listener  发布结果回调
     */
    public void publishVideo(final String videoPath, final String coverPath, final ITXVideoPublishListener listener) {
        final int generation;
        synchronized (this) {
            // The snapshot is taken under the same lock that canclePublish and the main-thread
            // check use, so a cancel made after this call is always seen.
            generation = mPublishGeneration;
        }
        // Copied before the thread starts, so a later prepareUpload does not affect an upload
        // already running; a null or empty value ends as PUBLISH_RESULT_NO_SIGNATURE.
        final String signature = mSignature;
        new Thread(new Runnable() {
            @Override
            public void run() {
                TXPublishResult result = new TXPublishResult();
                if (signature == null || TextUtils.isEmpty(signature)) {
                    result.retCode = PUBLISH_RESULT_NO_SIGNATURE;
                    result.descMsg = "上传签名为空";
                } else if (videoPath == null || !new File(videoPath).exists()) {
                    result.retCode = PUBLISH_RESULT_NO_FILE;
                    result.descMsg = "视频文件不存在";
                } else {
                    // A cover path that is null or points to no file counts as no cover rather
                    // than as a failure, so the publish can still succeed with coverURL null.
                    boolean hasCover = coverPath != null && new File(coverPath).exists();
                    FileUploadResult video = upload(videoPath, "2", signature);
                    FileUploadResult cover = null;
                    // The cover is tried only after the video succeeded, so a failed video never
                    // costs a second upload.
                    if (video != null && hasCover) {
                        cover = upload(coverPath, "1", signature);
                    }
                    // A video failure and a cover failure both produce the same code and message.
                    if (video == null || (hasCover && cover == null)) {
                        result.retCode = PUBLISH_RESULT_UPLOAD_FAILED;
                        result.descMsg = "视频上传失败";
                    } else {
                        result.retCode = PUBLISH_RESULT_OK;
                        result.descMsg = "发布成功";
                        result.videoURL = video.getSmallImageUrl();
                        result.coverURL = cover != null ? cover.getSmallImageUrl() : null;
                    }
                }
                final TXPublishResult publishResult = result;
                // Posted on every branch, failures included, so the listener hears exactly once
                // per publish unless it was cancelled.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (TXUGCPublishOptCenter.this) {
                            if (generation != mPublishGeneration) {
                                L.i(TAG, "发布已取消：" + videoPath);
                                return;
                            }
                        }
                        if (listener != null) {
                            listener.onPublishComplete(publishResult);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 在当前线程上传一个文件，失败时返回null
     */
    private FileUploadResult upload(String path, String fileType, String signature) {
        // publishVideo passes "2" for the video and "1" for the cover; the map is the upload
        // service's extra request parameters.
        HashMap<String, String> specialParams = new HashMap<String, String>();
        specialParams.put("fileType", fileType);
        specialParams.put("file", "resFile");
        specialParams.put("signature", signature);
        UploadFileService service = new UploadFileService(path, specialParams);
        // run() is called directly, so the upload blocks the calling thread; publishVideo
        // therefore calls this only from its worker thread.
        service.run();
        // Success needs all three checks: the operation succeeded, a result exists, and that
        // result reports true; any other outcome is logged and turned into null.
        if (service.isOperationSuccess() && service.getResult() != null && service.getResult().getResult()) {
            return service.getResult();
        }
        L.e(TAG, "上传失败：" + path);
        return null;
    }

    /**
     * 视频发布结果回调
     */
    public interface ITXVideoPublishListener {
        void onPublishComplete(TXPublishResult result);
    }

    /**
     * 视频发布结果
     */
    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoURL;
        public String coverURL;
    }
}
