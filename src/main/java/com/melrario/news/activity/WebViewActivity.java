/*
 * Opens an external link in a WebView. initView configures the inherited mWebView through
 * WebViewUtils, sets a chrome client that reports page titles back through onReceivedTitle, and
 * adds a retry on load errors. initData reads the URL and name from the "news_detail" extra,
 * chooses whether sharing is shown, builds the share content in initPage, then loads the page. A
 * caller-given name fixes the title; otherwise the page's own title replaces it.
 */
package com.melrario.news.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDetailVo;

import com.melrario.news.Interface.OnReceivedTitleListener;
import com.melrario.news.bean.ServiceInfoVo;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.support.utils.WebViewUtils;
import com.melrario.zstj.R;

/**
 * 外部链接页：用WebView打开 "news_detail"（ServiceInfoVo）里的地址，标题取服务名称或网页标题。
 * 关闭时返回 RESULT_OK（启动页据此继续启动流程）。
 */
public class WebViewActivity extends BaseNewsActivity implements OnReceivedTitleListener {

    private static final String TAG = "WebViewActivity";

    protected TextView mTitleText;
    /**
     * 要打开的地址
     */
    protected String mUrl;
    /**
     * 标题已由调用方给出时不再用网页标题覆盖
     */
    protected boolean mHasTitle = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        UIHelper.initWindowByDrawble(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        mTitleText = (TextView) findViewById(R.id.title);
        mTitleText.setVisibility(View.VISIBLE);
        // 网页没有收藏功能
        findViewById(R.id.favorite_layout).setVisibility(View.GONE);

        mWebView = (WebView) findViewById(R.id.webview);
        // The content ID callback is moved onto the UI thread with runOnUiThread before
        // setContentId is called.
        WebViewUtils.initWebView(this, mWebView, new WebViewUtils.ContentIdListener() {
            @Override
            public void onContentIdReceived(final String contentId) {
                // 网页标题里带的内容ID用于分享日志
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setContentId(contentId);
                    }
                });
            }
        }, null);
        WebViewUtils.addverifyWebInterface(mWebView, this);
        mWebView.setWebChromeClient(new WebChromeClientIndicator(this, mWebView, null));

        // On a load error the background is reset to DEFAULT and the same mUrl is loaded again.
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                showContent(BackGroundType.DEFAULT);
                loadUrl();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // With no extra, vo is null and mUrl stays null, so loadUrl shows the error background.
        ServiceInfoVo vo = (ServiceInfoVo) getIntent().getSerializableExtra("news_detail");
        String name = null;
        if (vo != null) {
            mUrl = vo.getServiceUrl();
            name = vo.getServiceName();
        }
        // 新闻中的链接可以分享，其它外链不显示分享
        boolean isNewsLink = getIntent().getBooleanExtra("is_news_link", false);
        findViewById(R.id.share).setVisibility(isNewsLink ? View.VISIBLE : View.GONE);
        // initPage runs before loadUrl, so mHasTitle is already set before any page-title callback
        // can arrive.
        initPage(name, mUrl);
        loadUrl();
    }

    /**
     * 设置标题并生成分享用的内容信息
     */
    protected void initPage(String title, String shareUrl) {
        // A null or empty name leaves mHasTitle false. For example, with a null name a page titled
        // "Help" shows "Help" in the bar and in the share content.
        if (title != null && !TextUtils.isEmpty(title)) {
            mTitleText.setText(title);
            mHasTitle = true;
        }
        // A new share object is built on each call, and its title may be null until a page title
        // arrives.
        mContent = new ContentDetailVo();
        mContent.setTitle(title);
        mContent.setShareUrl(shareUrl);
    }

    protected void loadUrl() {
        // A null or empty URL shows the error background and loads nothing.
        if (mUrl == null || TextUtils.isEmpty(mUrl)) {
            L.e(TAG, "链接地址为空");
            showContent(BackGroundType.DEFAULT_ERROR);
            return;
        }
        mWebView.loadUrl(mUrl);
        // The content state is shown right after loading starts, not when the page finishes.
        showContent(BackGroundType.CONTENT);
    }

    /**
     * 网页标题，由 WebChromeClientIndicator 回调
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (mHasTitle || title == null) {
            return;
        }
        mTitleText.setText(title);
        // The share content follows the page title so sharing uses the same text as the bar.
        if (mContent != null) {
            mContent.setTitle(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页内有上一页时先返回上一页
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The result is set before super.finish, so every way of closing, back key included,
        // returns RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.finish();
    }
}
