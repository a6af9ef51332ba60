/*
 * Exposes share() to JavaScript in a WebView under the given name. The constructor does the
 * registration, so creating the object is enough.
 */
package com.melrario.news.support.utils;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.melrario.news.activity.BaseCtrlActivity;

/**
 * 活动网页的分享接口：以name注册到WebView，网页调用share()弹出分享
 */
public class ActivitiesHelper {

    private final BaseCtrlActivity mActivity;

    public ActivitiesHelper(BaseCtrlActivity activity, WebView webView, String name, NewsCommentHelper.Callback callback) {
        mActivity = activity;
        webView.addJavascriptInterface(this, name);
    }

    /**
     * 网页调用：分享活动
     *
     * @param title    标题
     * @param content  分享文字
     * @param imageUrl 图片地址
     * @param url      活动链接
     */
    @JavascriptInterface
    public void share(final String title, final String content, final String imageUrl, final String url) {
        // JavaScript calls arrive on a WebView background thread, so the share dialog is posted to
        // the activity's UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MomnetShare.showShare(null, mActivity, title, content, imageUrl, url);
            }
        });
    }
}
