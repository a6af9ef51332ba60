/*
 * Lays out the module's items as a grid with four cells per row. Each cell holds a 44dp icon above
 * a single-line name, and tapping the cell opens the item. showData rebuilds the grid each time it
 * is called. A partly filled last row gets empty spacers so every cell keeps a quarter of the
 * width.
 */
package com.melrario.news.widget.PageconfigWidget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.AppConfigVo;

import java.util.List;

/**
 * 配置化首页的宫格模块：每行四格，每格上面是图标、下面是名称，点击打开对应稿件。
 */
public class ConfigGridView extends BaseConfigView {

    private static final int COLUMNS = 4;

    public ConfigGridView(Activity activity, String moduleConfig, Integer moduleId) {
        super(activity, activity, moduleConfig, moduleId);
    }

    @Override
    protected void showData(List<AppConfigVo> list) {
        removeAllViews();
        // Replaces any padding the view had before. Only the top and bottom are padded.
        setPadding(0, dp(8), 0, dp(8));
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // Starts a new row at indices 0, 4, 8 and so on. For six items, that gives two rows.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            final AppConfigVo item = list.get(i);
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, dp(8), 0, dp(8));
            // A null item still fills its slot as an empty padded cell that cannot be clicked.
            // This keeps the later items in the same columns.
            if (item != null) {
                ImageView icon = new ImageView(getContext());
                icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                loadImage(icon, item.getImgUrl());
                // The icon is a fixed 44dp square, cropped to fit whatever size the image has.
                cell.addView(icon, new LinearLayout.LayoutParams(dp(44), dp(44)));

                TextView name = new TextView(getContext());
                name.setText(item.getTitle());
                // Long names are cut to one line with an ellipsis, so every cell in a row has the
                // same height.
                name.setSingleLine();
                name.setEllipsize(TextUtils.TruncateAt.END);
                name.setGravity(Gravity.CENTER);
                name.setTextColor(Color.parseColor("#333333"));
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                name.setPadding(dp(2), dp(6), dp(2), 0);
                cell.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(item);
                    }
                });
            }
            // A width of zero with weight 1 gives each of the four cells an equal share of the
            // row.
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // 最后一行不满时补空格，保持每格同宽
        int rest = list.size() % COLUMNS;
        // For six items, rest is 2, so two spacers fill out the last row. An empty list leaves row
        // null, and then nothing is added.
        if (rest != 0 && row != null) {
            for (int i = rest; i < COLUMNS; i++) {
                row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1));
            }
        }
    }
}
