/*
 * Shows a comment page in a WebView, using the URL passed through newInstance arguments.
 * mLoadError tracks each load: loadUrl clears it and shows the loading background, onReceivedError
 * sets it, and onPageFinished chooses between the error background and the content. The base
 * class's error listener retries by calling loadUrl again. The view is inflated once and reused
 * across onCreateView calls, and the WebView is destroyed in onDestroy.
 */
package com.melrario.news.fragment;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrario.news.activity.BaseCtrlActivity;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.WebViewUtils;
import com.melrario.zstj.R;

/**
 * 我的评论 / 评论我的：用WebView显示传入地址的评论页
 */
public class CommentFavoriteFragment extends BaseCtrlFragment {

    private static final String TAG = "CommentFavoriteFragment";
    private static final String COMMENT_URL = "comment_url";

    private View mView;
    private WebView mWebView;
    private String mUrl;
    /**
     * 页面加载出错时置为 true，onPageFinished 据此决定显示内容还是错误背景
     */
    private boolean mLoadError = false;

    /**
     * Keeping the URL in the arguments Bundle lets it survive when the system recreates the
     * fragment.
     */
    public static CommentFavoriteFragment newInstance(String url) {
        CommentFavoriteFragment fragment = new CommentFavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COMMENT_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mUrl stays null, and loadUrl then shows the error background.
        if (getArguments() != null) {
            mUrl = getArguments().getString(COMMENT_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the inflated view avoids rebuilding the WebView and reloading the page each time
        // the view is requested again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_comment_favorite, container, false);
            initView(mView);
            // initView must run first, because loadUrl uses mWebView.
            loadUrl();
        }
        return mView;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        mWebView = (WebView) root.findViewById(R.id.comment_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, compatibility mode lets an https page load some http resources
            // instead of blocking all of them.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 评论页通过 verifyJsBridge 打开新闻、要求登录等
        WebViewUtils.addverifyWebInterface(mWebView, getActivity());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only records the failure; the background is chosen later, when onPageFinished
                // fires.
                mLoadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Example: with the network down, onReceivedError sets the flag, and
                // onPageFinished then shows the error background instead of the WebView's own
                // failure page.
                if (mLoadError) {
                    showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
                } else {
                    showContent(BaseCtrlActivity.BackGroundType.CONTENT);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }
        });
        // The base class's reload action retries the same URL.
        setOnLoadDataErrorListener(new OnLoadDataErrorListener() {
            @Override
            public void onError() {
                loadUrl();
            }
        });
    }

    private void loadUrl() {
        // A missing URL never reaches the WebView and goes straight to the error background.
        if (mUrl == null) {
            L.e(TAG, "评论页地址为空");
            showContent(BaseCtrlActivity.BackGroundType.DEFAULT_ERROR);
            return;
        }
        // The flag is reset before every load, so a retry after a failure is not reported as
        // failed again.
        mLoadError = false;
        showContent(BaseCtrlActivity.BackGroundType.DEFAULT);
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Nulling the field after destroy keeps later null checks from touching a destroyed
            // WebView.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
