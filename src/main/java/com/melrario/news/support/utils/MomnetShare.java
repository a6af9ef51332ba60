/*
 * Wraps the ShareSDK share flows. Two methods open the OnekeyShare dialog with a title, text, a
 * link and either a remote image URL or the app logo. Two more share a single image straight to a
 * named platform, and one logs a share action to the server on a new thread. The dialog flows
 * report success by posting the string share_success on the default EventBus, while the direct
 * image flows report through toasts or a listener the caller supplies.
 */
package com.melrario.news.support.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudShareLogRequest;
import com.melrario.zstj.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class MomnetShare {

    /**
     * 关于分享，设置成简单分享模式
     * @param platform 分享平台，为空时由用户选择
     * @param Context
     * @param title
     * @param content
     * @param url 图片地址
     * @param webUrl 分享链接
     */
    public static void showShare(String platform, final Context Context, String title, String content, String url, String webUrl) {
        // A new OnekeyShare is built on each call, so no settings carry over between shares.
        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // The same link fills the title link, the content URL and the site URL.
        oks.setTitleUrl(webUrl);
        // text是分享文本
        oks.setText(content);

        oks.setImageUrl(url);
        oks.setUrl(webUrl);
        // comment是我对这条分享的评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite("NewsPortal");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(webUrl);
        // Only success reaches other code, through the share_success event; errors and cancels are
        // just logged.
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int arg1, Throwable arg2) {
                // 失败
                L.e("失败");
            }

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                // 成功
                L.e("成功");
                EventBus.getDefault().post("share_success");
            }

            @Override
            public void onCancel(Platform platform, int arg1) {
                // 取消
                L.e("取消");
            }
        });
        // 启动分享GUI
        oks.show(Context);
    }

    /**
     * 无图分享，使用应用图标作为分享图片
     * @param platform 分享平台，为空时由用户选择
     * @param Context
     * @param title
     * @param content
     * @param url 未使用
     * @param webUrl 分享链接
     */
    public static void noImgShare(String platform, final Context Context, String title, String content, String url, String webUrl) {
        final OnekeyShare oks = new OnekeyShare();
        // Platform handling, links and callbacks match showShare; only the image source differs.
        if (platform != null) {
            oks.setPlatform(platform);
        }

        Bitmap bitmap = null;
        // The url argument is never read; the bundled logo is decoded from resources on every call
        // and passed as raw image data instead of an image URL.
        bitmap = BitmapFactory.decodeResource(Context.getResources(), R.drawable.logo_v6);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        oks.setTitleUrl(webUrl);
        // text是分享文本
        oks.setText(content);

        oks.setImageData(bitmap);

        oks.setUrl(webUrl);
        // comment是我对这条分享的评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite("NewsPortal");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(webUrl);
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int arg1, Throwable arg2) {
                // 失败
                L.e("失败");
            }

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                // 成功
                L.e("成功");
                EventBus.getDefault().post("share_success");
            }

            @Override
            public void onCancel(Platform platform, int arg1) {
                // 取消
                L.e("取消");
            }
        });
        // 启动分享GUI
        oks.show(Context);
    }

    /**
     * Shares the bitmap alone, with no dialog, through the platform named by the argument; the
     * result is shown to the user only as a toast.
     */
    public static void shareImgToWX(final Context context, Bitmap bitmap, String platform) {
        Platform.ShareParams shareParams = new Platform.ShareParams();

        shareParams.setImageData(bitmap);

        shareParams.setShareType(Platform.SHARE_IMAGE);

        Platform weixin = ShareSDK.getPlatform(platform);

        weixin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                T.show(context, "分享成功", 1);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                T.show(context, "分享失败", 1);

            }

            @Override
            public void onCancel(Platform platform, int i) {
                T.show(context, "分享取消", 1);
            }
        });
        weixin.share(shareParams);

    }


    /**
     * Works like shareImgToWX, but reads the image from a file path and leaves result handling to
     * the caller's listener.
     */
    public static void shareImgToPath(Context context, String shareImgPath, String platform, PlatformActionListener callback) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setImagePath(shareImgPath);
        shareParams.setShareType(Platform.SHARE_IMAGE);

        Platform wechatMoments = ShareSDK.getPlatform(platform);

        wechatMoments.setPlatformActionListener(callback);
        wechatMoments.share(shareParams);
    }

    /**
     * 上传用户分享行为
     * @param entityId
     * @param entityTitle
     * @param entityType
     */
    public static void uploadShare(String entityId, String entityTitle, String entityType){
        try{
            // A non-numeric entityId makes Integer.valueOf throw, which is caught below, so
            // nothing is uploaded; otherwise the request runs on its own thread and this method
            // returns at once.
            MelrarioCloudShareLogRequest request = new MelrarioCloudShareLogRequest(Integer.valueOf(entityId), entityTitle, entityType);
            new Thread(request).start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
