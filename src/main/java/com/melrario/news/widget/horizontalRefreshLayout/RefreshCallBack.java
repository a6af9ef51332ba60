package com.melrario.news.widget.horizontalRefreshLayout;

/**
 * HorizontalRefreshLayout 拉过阈值松手后的回调
 */
public interface RefreshCallBack {
    /**
     * 左侧（START）头部进入刷新
     */
    void onLeftRefreshing();

    /**
     * 右侧（END）头部进入刷新
     */
    void onRightRefreshing();
}
