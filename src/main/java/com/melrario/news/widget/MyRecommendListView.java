/*
 * Makes a ListView measure to the full height of all its rows, in the same way as MyListView.
 */
package com.melrario.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 详情页底部的相关推荐列表，放在 ScrollView 中：高度按全部条目展开，由外层 ScrollView 负责滚动。
 */
public class MyRecommendListView extends ListView {

    public MyRecommendListView(Context context) {
        super(context);
    }

    public MyRecommendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecommendListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size that fits beside the MeasureSpec mode bits, given as AT_MOST, so the
        // list's height becomes the sum of all its rows instead of being limited by the parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
