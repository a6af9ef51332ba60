/*
 * Lays out the module's images in rows of two equal-width cells. Each image is a RatioImageView
 * borrowed from ConfigBigImage, so its height is 9/16 of its width. showData rebuilds all rows
 * from scratch. When the item count is odd, the last row is padded with an empty spacer so the
 * final image keeps half width.
 */
package com.melrario.news.widget.PageconfigWidget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melrario.redcloud.common.model.app.AppConfigVo;

import com.melrario.zstj.R;

import java.util.List;

/**
 * 配置化首页的组合图片模块：配置项的图片每行两张等宽排列（高宽比 9:16），点击打开对应稿件。
 */
public class ConfigArrayImage extends BaseConfigView {

    private static final int COLUMNS = 2;

    public ConfigArrayImage(Activity activity, Context context, String moduleConfig, Integer moduleId) {
        super(activity, context, moduleConfig, moduleId);
    }

    @Override
    protected void showData(List<AppConfigVo> list) {
        // Clears earlier content, so a second call to showData replaces the rows instead of adding
        // to them.
        removeAllViews();
        setPadding(dp(6), dp(4), dp(6), dp(4));
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // Starts a new row at every even index. With five items, rows start at indices 0, 2
            // and 4.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            final AppConfigVo item = list.get(i);
            ImageView image = new ConfigBigImage.RatioImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundResource(R.drawable.image_holder_vision_background);
            // A null item still takes a cell with the placeholder background, but it has no image
            // and no click handling.
            if (item != null) {
                loadImage(image, item.getImgUrl());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(item);
                    }
                });
            }
            // A width of zero with weight 1 splits the row evenly between its cells, whatever each
            // image's own size.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(dp(6), dp(4), dp(6), dp(4));
            row.addView(image, lp);
        }
        // 最后一行不满时补空位，保持每张图同宽
        int rest = list.size() % COLUMNS;
        // Checking row for null guards against an empty list, where no row was ever created.
        if (rest != 0 && row != null) {
            for (int i = rest; i < COLUMNS; i++) {
                View space = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 1, 1);
                // The spacer uses the same left and right margins as an image cell. Both columns
                // then have the same width: with five items, rest is 1 and one spacer fills the
                // second column.
                lp.setMargins(dp(6), 0, dp(6), 0);
                row.addView(space, lp);
            }
        }
    }
}
