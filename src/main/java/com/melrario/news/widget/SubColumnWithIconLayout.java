/*
 * Builds a horizontally scrolling row of fixed-width tiles from a list of channel records; each
 * tile is a vertical stack of a square icon over a one-line name. addColumns clears the single
 * container made in init and rebuilds every tile on each call. Icons load from the record's URL
 * through Glide, and a bundled drawable is used when the URL is empty. A tap anywhere on a tile
 * passes that tile's record to the listener.
 */
package com.melrario.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import com.bumptech.glide.Glide;
import com.melrario.news.Interface.SubColumnClickListener;
import com.melrario.zstj.R;

import java.util.List;

/**
 * 栏目列表里的子栏目横排（带图标）：每个子栏目上面是图标、下面是名称，超出一屏可左右滑动，
 * 点击回调 SubColumnClickListener。
 */
public class SubColumnWithIconLayout extends HorizontalScrollView {

    private LinearLayout mContainer;

    public SubColumnWithIconLayout(Context context) {
        super(context);
        init(context);
    }

    public SubColumnWithIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 用新的子栏目替换原有内容
     */
    public void addColumns(List<ChannelInfoVo> columns, final SubColumnClickListener listener) {
        // Cleared before the null check, so a null list leaves the row empty.
        mContainer.removeAllViews();
        if (columns == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp converted to pixels: at density 2.0 a tile is 144 px wide, the icon 80
        // px square, the padding 16 px, and the name sits 8 px below the icon.
        int itemWidth = (int) (72 * density);
        int iconSize = (int) (40 * density);
        int padding = (int) (8 * density);
        for (final ChannelInfoVo column : columns) {
            if (column == null) {
                continue;
            }
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(0, padding, 0, padding);

            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // TextUtils.isEmpty treats null and "" alike, so both get the placeholder; otherwise
            // Glide loads the image into the view asynchronously.
            if (!TextUtils.isEmpty(column.getIcoUrl())) {
                Glide.with(getContext()).load(column.getIcoUrl()).into(icon);
            } else {
                icon.setImageResource(R.drawable.bg_subcolumn_item);
            }
            item.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

            TextView name = new TextView(getContext());
            name.setSingleLine();
            // The name fills the tile width and is ellipsized, so a long name is cut to the tile's
            // 72 dp instead of widening it.
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(Color.parseColor("#333333"));
            name.setText(column.getChannelName());
            LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            nameLp.topMargin = padding / 2;
            item.addView(name, nameLp);

            // The listener sits on the whole tile, so the icon, the name and the padding all
            // respond to taps.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSubColumnClick(column);
                    }
                }
            });
            // Every tile gets the same fixed width; the wrap-content container adds them up, so
            // the scroll range grows with the number of columns.
            mContainer.addView(item, new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
