/*
 * Shows a titled web page for the ServiceInfoVo passed in the "news_detail" extra. onCreate reads
 * the extra before initView and initData, so the title bar and the page load both see it. initView
 * sets up the WebView with a progress bar, and initData loads the service URL. getDefaultTitle
 * supplies the title when there is no service name, and UserQuestionActivity overrides only that
 * method.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrario.news.bean.ServiceInfoVo;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

/**
 * 用户协议及隐私政策：显示 "news_detail" 中 ServiceInfoVo 的标题和网页。
 */
public class UserPrivacyActivity extends BaseNewsActivity {

    private static final String TAG = "UserPrivacyActivity";

    private WebView mUserWebView;
    private ProgressBar mProgress;
    private ServiceInfoVo mServiceInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_web);
        UIHelper.initWindowByDrawble(this);
        // If the extra is missing or of another type, mServiceInfo stays null, the title falls
        // back to getDefaultTitle, and initData loads nothing.
        if (getIntent().getSerializableExtra("news_detail") instanceof ServiceInfoVo) {
            mServiceInfo = (ServiceInfoVo) getIntent().getSerializableExtra("news_detail");
        }
        initView();
        initData();
    }

    @Override
    protected void initView() {
        initTitleBar();
        View title_bar = findViewById(R.id.title_bar);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        mProgress = (ProgressBar) findViewById(R.id.web_progress);
        mUserWebView = (WebView) findViewById(R.id.user_webview);
        // JavaScript and DOM storage are turned on for the pages this screen loads.
        WebSettings settings = mUserWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mUserWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page follows is loaded in this same WebView, so it builds up the
                // history that onBackPressed walks back through.
                view.loadUrl(url);
                return true;
            }
        });
        mUserWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgress.setProgress(newProgress);
                // The bar is hidden only at 100 and shown for any lower value, e.g. 40 keeps it
                // visible and updates it.
                mProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Any exception from a missing view or failed cast is only printed, so the page still
        // opens without its title.
        try {
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            findViewById(R.id.ok_img).setVisibility(View.GONE);
            TextView title = (TextView) findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText(mServiceInfo != null && mServiceInfo.getServiceName() != null
                    ? mServiceInfo.getServiceName() : getDefaultTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // A null vo or a null URL only logs the error and leaves the WebView empty.
        if (mServiceInfo == null || mServiceInfo.getServiceUrl() == null) {
            L.e(TAG, "页面地址为空");
            return;
        }
        mUserWebView.loadUrl(mServiceInfo.getServiceUrl());
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through the WebView's own history and leaves the activity only
        // when there is no earlier page.
        if (mUserWebView != null && mUserWebView.canGoBack()) {
            mUserWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the null check covers a destroy
        // that comes before initView has run.
        if (mUserWebView != null) {
            mUserWebView.destroy();
        }
        super.onDestroy();
    }

    /** 没有服务名时的标题 */
    protected String getDefaultTitle() {
        return "用户协议及隐私政策";
    }
}
