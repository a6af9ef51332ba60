/*
 * Shows an H5 channel in a WebView, with the URL taken from the ChannelInfoVo stored in the
 * arguments. Navigation to the channel URL itself stays in this WebView, and any other link is
 * handed to H5FindDetailActivity. A progress bar follows load progress and hides when the page
 * finishes. An error view appears on load failure or when there is no URL, and tapping it hides it
 * and retries. The root view is built once, detached from its old parent in onDestroyView so it
 * can be reattached, and the WebView is paused and resumed along with the fragment.
 */
package com.melrario.news.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import com.melrario.news.activity.H5FindDetailActivity;
import com.melrario.news.support.utils.L;
import com.melrario.zstj.R;

/**
 * H5类型频道的页面：用WebView显示频道的H5链接，页面内点开的其它链接在H5详情页打开
 */
public class H5VideoNewsFragment extends BaseCtrlFragment {

    private static final String TAG = "H5VideoNewsFragment";

    private View mRootView;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private View mErrorView;
    private String mUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // ARGUMENTS is the key MainTabMediaFragment uses when it creates this page. Without a
            // channel, mUrl stays null.
            ChannelInfoVo channel = (ChannelInfoVo) bundle.getSerializable(ARGUMENTS);
            if (channel != null) {
                mUrl = channel.getH5Link();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_h5_video_news, container, false);
            mProgressBar = (ProgressBar) mRootView.findViewById(R.id.progress_bar);
            // Matches the 0–100 range that onProgressChanged reports.
            mProgressBar.setMax(100);
            mErrorView = mRootView.findViewById(R.id.h5_error);
            mErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mErrorView.setVisibility(View.GONE);
                    // Hides the error view before retrying; if the load fails again,
                    // onReceivedError shows it again.
                    loadUrl();
                }
            });
            initWebView();
            // initWebView must run before loadUrl, because loadUrl uses mWebView.
            loadUrl();
        }
        return mRootView;
    }

    private void initWebView() {
        mWebView = (WebView) mRootView.findViewById(R.id.h5_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Lets page media start without a tap by the user.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 频道页面本身在当前WebView中加载，其它链接打开H5详情页
                if (url.equals(mUrl)) {
                    return false;
                }
                Intent intent = new Intent(getActivity(), H5FindDetailActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("shareFlag", "0");
                startActivity(intent);
                // Returning true stops this WebView from loading the link itself.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also runs after a failed load, so the progress bar hides while the error view
                // stays visible.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                L.e(TAG, "加载失败：" + description);
                // The error view stays visible until the user taps it to retry.
                mErrorView.setVisibility(View.VISIBLE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
            }
        });
    }

    private void loadUrl() {
        // A null or empty URL shows the error view straight away, and tapping it only leads back
        // here.
        if (mUrl == null || mUrl.isEmpty()) {
            mErrorView.setVisibility(View.VISIBLE);
            return;
        }
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Pauses the WebView along with the fragment, and onResume resumes it.
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root so the next onCreateView can add the same view to a new
        // container; a view that still has a parent cannot be added again.
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Releases the WebView when the fragment itself ends, not merely when its view goes
            // away.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
