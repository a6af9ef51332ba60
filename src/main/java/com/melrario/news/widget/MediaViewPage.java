/*
 * Wraps ViewPager so that setPagingEnabled(false) makes it ignore all touch paging while leaving
 * programmatic page changes working.
 */
package com.melrario.news.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭左右滑动的 ViewPager（横屏播放视频时关闭翻页）。关闭后仍可用 setCurrentItem 切换页面。
 */
public class MediaViewPage extends ViewPager {

    private boolean mPagingEnabled = true;

    public MediaViewPage(Context context) {
        super(context);
    }

    public MediaViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.mPagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && stops the base class from being called when paging is off, so the pager neither
        // intercepts nor consumes touches and its children still receive them.
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onTouchEvent(ev);
    }
}
