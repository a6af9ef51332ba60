/*
 * Supplies and drives the text view that HorizontalRefreshLayout uses as its header. The layout
 * calls getView when the header is attached, then onDragging, onRefreshing and onStart as the pull
 * changes, and each of these calls only swaps the text.
 */
package com.melrario.news.widget.horizontalRefreshLayout;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * HorizontalRefreshLayout 边上的竖排提示文字：拉动时“滑动查看更多”，拉过阈值后“松开查看” + 标题。
 */
public class MaterialRefreshHeader {

    private final int mStartOrEnd;
    private final String mTitle;
    private TextView mTextView;

    /**
     * @param startOrEnd 头部所在的一侧，HorizontalRefreshLayout.START 或 HorizontalRefreshLayout.END
     * @param title      松手后要查看的内容标题
     */
    public MaterialRefreshHeader(int startOrEnd, String title) {
        this.mStartOrEnd = startOrEnd;
        this.mTitle = title;
    }

    /**
     * Creates the view once and reuses it on later calls. onStart and the other text setters need
     * this to have run first.
     */
    TextView getView(ViewGroup container) {
        if (mTextView == null) {
            mTextView = new TextView(container.getContext());
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setTextColor(Color.parseColor("#999999"));
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // 每行一个字，竖着排
            mTextView.setEms(1);
            // 8 dp of side padding in pixels, e.g. 16 px at density 2.
            int padding = (int) (8 * container.getResources().getDisplayMetrics().density);
            mTextView.setPadding(padding, 0, padding, 0);
        }
        onStart();
        return mTextView;
    }

    /**
     * 回到初始状态
     */
    void onStart() {
        mTextView.setText(mStartOrEnd == HorizontalRefreshLayout.START ? "右滑查看更多" : "左滑查看更多");
    }

    void onDragging(float percent) {
        // A percent of 1 means the pull exactly equals the header width, which already counts as
        // ready.
        if (percent >= 1f) {
            onReadyToRelease();
        } else {
            onStart();
        }
    }

    void onReadyToRelease() {
        // A null title falls back to a fixed word.
        mTextView.setText("松开查看" + (mTitle == null ? "更多" : mTitle));
    }

    void onRefreshing() {
        onReadyToRelease();
    }
}
