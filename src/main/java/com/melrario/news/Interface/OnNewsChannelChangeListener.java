/*
 * Callback that reports whether the news channel list changed.
 */
package com.melrario.news.Interface;

/**
 * 新闻频道变化
 */
public interface OnNewsChannelChangeListener {
    void onNewsChannelChanged(boolean isChanged);
}
