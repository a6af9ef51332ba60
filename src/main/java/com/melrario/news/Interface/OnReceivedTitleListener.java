/*
 * Callback that gets a WebView together with the page title it received.
 */
package com.melrario.news.Interface;

import android.webkit.WebView;

/**
 * 网页标题
 */
public interface OnReceivedTitleListener {
    void onReceivedTitle(WebView view, String title);
}
