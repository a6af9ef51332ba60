/*
 * Vertical LinearLayoutManager whose smoothScrollToPosition builds a LinearSmoothScroller with a
 * fixed per-pixel speed and starts it toward the target position.
 */
package com.melrario.news.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 纵向列表布局管理器，smoothScrollToPosition 时以较慢的固定速度滚动
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    /**
     * 每像素滚动耗时（毫秒/像素，按屏幕密度换算）
     */
    private static final float MILLISECONDS_PER_INCH = 150f;

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel is 150 divided by density dpi; at 480 dpi that is 0.3125
                // ms per pixel, so a 1000-pixel scroll takes about 312 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
