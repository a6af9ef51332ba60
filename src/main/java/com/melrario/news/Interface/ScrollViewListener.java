/*
 * Callback that gets the scroll view with its new and old scroll positions.
 */
package com.melrario.news.Interface;

import com.melrario.news.widget.ObservableScrollView;

/**
 * 滚动位置变化
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
