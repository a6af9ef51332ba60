/*
 * Downloads theme icons on background threads, scales each to a 66 dp square and keeps it in a
 * memory LRU cache, then moves the finished batch into a versioned disk cache. downLoadThemeImage
 * resets the shared static counters and key list, then starts two loadImage threads per section.
 * Each thread updates the counters under the class lock and fires the batch callback once the
 * counts add up. That callback runs initCache, which copies every recorded key from memory to disk
 * as PNG bytes, and then tells the caller.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melrario.news.bean.AppModuleSection;
import com.melrario.news.service.AppConfigService;
import com.melrario.news.support.utils.data.BitmapLruCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片下载缓存等工具类
 */
public class ImageDownloadUtils {

    // 获取到可用内存的最大值，使用内存超出这个值会引起OOM异常。
    public static int maxMemory = (int) Runtime.getRuntime().maxMemory();
    // 使用最大可用内存值的1/8作为缓存的大小。
    public static int cacheMemory = maxMemory / 8;
    /**
     * The cache gets one eighth of the heap ceiling; a 256 MB max heap gives 33554432.
     */
    public static BitmapLruCache bitmapLruCache = new BitmapLruCache(cacheMemory);
    public static DiskLruCacheUtil diskLruCacheUtil;

    public static void downLoadThemeImage(final Context context, List<AppModuleSection> sectionList, final AppConfigService.DownLoadImageCallBack downLoadImageCallBack) {
        L.d("downLoadThemeImage````````````");
        if(sectionList == null){
            return ;
        }

        // Expected icon slots, two per list entry with null entries included; 3 sections give 6.
        listSize = sectionList.size()*2;
        // Each call is a new batch, so the counts and keys of an earlier call start over.
        synchronized (ImageDownloadUtils.class) {
            overNum = 0;
            notConfigrationNum = 0;
            num = 0;
            keyList.clear();
        }
        for (int index = 0; index < sectionList.size(); index++) {
            AppModuleSection section = sectionList.get(index);
            if(section != null) {

                // Each blank icon is counted as unconfigured on its own, so one such section adds 1
                // or 2.
                if (section.getSectionIcon() == null || section.getSectionIcon().equals("")) {
                    synchronized (ImageDownloadUtils.class) { notConfigrationNum++; }
                }
                if (section.getSectionSelectIcon() == null || section.getSectionSelectIcon().equals("")) {
                    synchronized (ImageDownloadUtils.class) { notConfigrationNum++; }
                }
                // Counts started icons, blank or not; the first completion test in loadImage
                // compares overNum against this count.
                num+=2;
                String normal = section.getSectionIcon();
                String check = section.getSectionSelectIcon();
                final int i = index;

                // Built per section, it runs initCache before downLoadComplete, on whichever
                // worker thread met the completion test.
                DownLoadCallBack downLoadCallBack = new DownLoadCallBack() {
                    @Override
                    public void complete(boolean complete) {
                        initCache(context);
                        downLoadImageCallBack.downLoadComplete();
                    }
                };

                // Keys are the flag plus the index, e.g. theme_img_normal0 and theme_img_checked0;
                // initCache stores them on disk under the same names.
                ImageDownloadUtils.loadImage(context, normal, i, "theme_img_normal", downLoadCallBack);
                ImageDownloadUtils.loadImage(context, check, i, "theme_img_checked", downLoadCallBack);
            }
        }
    }

    /**
     * 加载网络图片
     */
    public static void loadImage(final Context context, final String url, final int pos, final String selectFlag, final DownLoadCallBack downLoadCallBack){
        new Thread(){
            public void run() {

                if(url == null || url.equals("")){
                    synchronized (ImageDownloadUtils.class) {
                        // A blank icon was already counted in downLoadThemeImage, so this thread
                        // only checks whether it closes the batch, e.g. 6 slots with 2 blank and 4
                        // downloaded.
                        if(overNum+notConfigrationNum == listSize) downLoadCallBack.complete(true);
                    }
                    return ;
                }else{
                    synchronized (ImageDownloadUtils.class) {
                        // Recorded before the fetch, so initCache will require this key; if its
                        // bitmap never reaches memory, initCache writes nothing.
                        keyList.add(selectFlag+pos);
                    }
                }

                Bitmap bitmap = null;
                try {
                    URL fileUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if(bitmap == null){
                    // A failed fetch or undecodable data leaves bitmap null and returns without
                    // touching overNum.
                    return ;
                }

                bitmap = Bitmap.createScaledBitmap(bitmap, DensityUtils.dp2px(context,66), DensityUtils.dp2px(context,66),true);
                //设置缓存
                synchronized (ImageDownloadUtils.class) {
                    bitmapLruCache.put(selectFlag+pos,bitmap);
                    overNum++;

                    //主题图片下载完成
                    if(overNum == num){
                        downLoadCallBack.complete(true);
                    }else  if((overNum+notConfigrationNum) == listSize) {
                        downLoadCallBack.complete(true);
                    }
                }
            }
        }.start();
    }

    public static int overNum = 0;
    private static int notConfigrationNum = 0;
    public static List<String> keyList = new ArrayList<>();
    private static int listSize = 0;
    public static int num = 0;

    /**
     * Does nothing unless every key in keyList is in memory; an empty list or one missing bitmap
     * returns early.
     */
    public static void initCache(Context context){
        if(keyList.size() <= 0){
            return ;
        }
        for(int i=0; i<keyList.size(); i++){
            String key = keyList.get(i);
            Bitmap bitmap = bitmapLruCache.get(key);
            if(bitmap == null){
                return ;
            }
        }

        // A true update flag bumps the stored version, e.g. 3 becomes 4, and the result is saved
        // so that getDiskLruCacheUtil opens the same version later.
        boolean themeImageUpdateFlag = (boolean) SPUtils.get(context, "disk_lur_cache_version", false);
        int versionCode = (int) SPUtils.get(context,"disk_lur_cache_version_code", 0);
        if(themeImageUpdateFlag){
            versionCode++;
        }

        diskLruCacheUtil = new DiskLruCacheUtil(context, "disk_lur_cache", versionCode);
        SPUtils.put(context,"disk_lur_cache_version_code",versionCode);

        for(int i=0; i<keyList.size(); i++){
            String key = keyList.get(i);
            Bitmap bitmap = bitmapLruCache.get(key);

            byte[] byteArray = getBytesFromBitmap(bitmap);
            diskLruCacheUtil.put(key, byteArray);

            // Each bitmap leaves memory once it is written, so a repeat call returns at the first
            // check.
            bitmapLruCache.remove(key);
        }
    }

    public static byte[] getBytesFromBitmap(Bitmap bitmap) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 0 is ignored; any exception yields null.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            return stream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap getBitmapFromArrayBytes(byte[] bytes) {
        if(bytes==null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Reuses the stored instance if one exists; otherwise it builds a new one from the saved
     * version code on every call, without storing it.
     */
    public static DiskLruCacheUtil getDiskLruCacheUtil(Context context){
        if(diskLruCacheUtil != null){
            return diskLruCacheUtil ;
        }

        int versionCode = (int) SPUtils.get(context,"disk_lur_cache_version_code", 0);

        return new DiskLruCacheUtil(context, "disk_lur_cache", versionCode);
    }

    public interface DownLoadCallBack {

        public void complete(boolean complete);

    }

    /**
     * Keeps the instance it obtains, so later getDiskLruCacheUtil calls reuse it.
     */
    public static void removeThemeCache(Context context){
        if(diskLruCacheUtil == null){
            diskLruCacheUtil = getDiskLruCacheUtil(context);
        }
        diskLruCacheUtil.removeCache();
    }

}
