/*
 * Configures the inherited web view screen from the ContentDigestVo in the intent and then loads
 * its H5 page. If the extra is missing, only the error background is shown. The share link falls
 * back to the page link, and the share icon falls back to the title image. Only a non-zero content
 * ID turns on favourites and sends a reading log from a background thread. The reading timer runs
 * only between onResume and onPause.
 */
package com.melrario.news.activity;

import android.text.TextUtils;
import android.view.View;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCreateContentLogRequest;
import com.melrario.zstj.R;

/**
 * H5新闻详情：打开 "news_detail"（ContentDigestVo）里的 H5 链接，可分享；有内容ID时可收藏，并记录阅读日志。
 */
public class CommonNewsDetailActivity extends WebViewActivity {

    private static final String TAG = "CommonNewsDetailActivity";

    @Override
    protected void initData() {
        ContentDigestVo digest = (ContentDigestVo) getIntent().getSerializableExtra("news_detail");
        if (digest == null) {
            showContent(BackGroundType.DEFAULT_ERROR);
            return;
        }
        mUrl = digest.getH5Link();
        String shareUrl = digest.getShareUrl();
        // A null or empty share link makes the page link itself the one that gets shared.
        if (shareUrl == null || TextUtils.isEmpty(shareUrl)) {
            shareUrl = mUrl;
        }
        initPage(digest.getTitle(), shareUrl);
        mContent.setTitleImg(digest.getTitleImg());
        mContent.setShareIco(digest.getShareIco() != null ? digest.getShareIco() : digest.getTitleImg());
        mContent.setContentType(digest.getContentType());

        Integer contentId = digest.getContentId();
        if (contentId != null && contentId != 0) {
            mContent.setContentId(contentId);
            // 查询收藏状态，显示收藏按钮
            initTitleBar(contentId.toString());
            findViewById(R.id.favorite_layout).setVisibility(View.VISIBLE);
            // 阅读日志
            new Thread(new MelrarioCloudCreateContentLogRequest(contentId)).start();
        }
        loadUrl();
    }

    @Override
    public void onResume() {
        super.onResume();
        startReadingTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopReadingTimerCount();
    }
}
