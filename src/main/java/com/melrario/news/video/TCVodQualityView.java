/*
 * Vertical overlay listing video quality options as text rows built from a TCVideoQulity list.
 * mSelectedIndex is shared by the setter, the row clicks and updateSelected, which recolors every
 * row. Tapping a row selects it and hides the whole view. The index may be set before the list
 * exists, because setVideoQualityList reapplies it after rebuilding the rows.
 */
package com.melrario.news.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.play.view.TCVideoQulity;

import java.util.ArrayList;

/**
 * 播放器上的清晰度列表：每个清晰度一行，当前选中的高亮。点一行即选中它并收起列表。
 */
public class TCVodQualityView extends LinearLayout {

    private static final int COLOR_NORMAL = Color.WHITE;
    private static final int COLOR_SELECTED = Color.parseColor("#D72007");

    private ArrayList<TCVideoQulity> mList = new ArrayList<TCVideoQulity>();
    /**
     * Not checked against the list size; an index outside it leaves every row in the normal color.
     */
    private int mSelectedIndex = 0;

    public TCVodQualityView(Context context) {
        super(context);
        init();
    }

    public TCVodQualityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#99000000"));
    }

    /**
     * 设置默认选中的位置，可在 setVideoQualityList 之前调用
     */
    public void setDefaultSelectedQuality(int index) {
        mSelectedIndex = index;
        updateSelected();
    }

    public void setVideoQualityList(ArrayList<TCVideoQulity> list) {
        // Entries are copied into this view's own list, so later changes to the caller's list do
        // not add or remove rows.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        removeAllViews();
        // Each row is 40 dp converted to pixels, so a density of 3.0 gives 120 px.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mList.size(); i++) {
            // position is copied into a final local so each click listener keeps its own row
            // index.
            final int position = i;
            TCVideoQulity quality = mList.get(i);
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // A null entry yields a blank row that still takes a position, so row indices match
            // the given list.
            item.setText(quality == null ? "" : quality.name);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedIndex = position;
                    updateSelected();
                    setVisibility(View.GONE);
                }
            });
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        updateSelected();
    }

    private void updateSelected() {
        // Every child is cast to TextView, so only rows added by setVideoQualityList may live in
        // this layout.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == mSelectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }
}
