/*
 * Builds a horizontally scrolling row of text labels from a list of channel records. The single
 * horizontal LinearLayout created in init is the scroll view's only child. addColumns clears and
 * refills it on every call, so the row shows only the latest list. Each label captures its own
 * record and hands it to the listener on click.
 */
package com.melrario.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import com.melrario.news.Interface.SubColumnClickListener;

import java.util.List;

/**
 * 栏目列表里的子栏目横排（纯文字）：每个子栏目一个文字标签，超出一屏可左右滑动，点击回调
 * SubColumnClickListener。id 与 selectedId 相同的子栏目标红显示。
 */
public class SubColumnOnlyTextLayout extends HorizontalScrollView {

    /**
     * HorizontalScrollView takes a single direct child, so every label goes into this container.
     */
    private LinearLayout mContainer;

    public SubColumnOnlyTextLayout(Context context) {
        super(context);
        init(context);
    }

    public SubColumnOnlyTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 用新的子栏目替换原有内容
     *
     * @param selectedId 当前所在子栏目的 id（字符串形式），可为空
     */
    public void addColumns(String selectedId, List<ChannelInfoVo> columns, final SubColumnClickListener listener) {
        // Cleared before the null check, so a null list leaves an empty row instead of stale
        // labels.
        mContainer.removeAllViews();
        if (columns == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Padding is converted from dp to pixels and truncated: at density 3.0 this gives 42 px on
        // each side and 30 px above and below.
        int hPadding = (int) (14 * density);
        int vPadding = (int) (10 * density);
        for (final ChannelInfoVo column : columns) {
            if (column == null) {
                continue;
            }
            TextView name = new TextView(getContext());
            name.setSingleLine();
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // The channel id is turned into text for the comparison, so a null selectedId never
            // matches and no label is highlighted.
            boolean selected = String.valueOf(column.getChannelId()).equals(selectedId);
            name.setTextColor(selected ? Color.parseColor("#D72007") : Color.parseColor("#333333"));
            name.setPadding(hPadding, vPadding, hPadding, vPadding);
            name.setText(column.getChannelName());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at click time; with a null listener the labels show
                    // but do nothing when tapped.
                    if (listener != null) {
                        listener.onSubColumnClick(column);
                    }
                }
            });
            mContainer.addView(name);
        }
    }
}
