/*
 * Shows each non-null item as a row with the title on the left and, when an image URL exists, a
 * 112 by 74 dp thumbnail on the right. Rows are separated by one-pixel lines inset by 12dp on each
 * side. showData rebuilds everything on each call, and tapping a row opens its item.
 */
package com.melrario.news.widget.PageconfigWidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.AppConfigVo;

import com.melrario.zstj.R;

import java.util.List;

/**
 * 配置化首页的资讯列表模块：每条左边标题、右边小图（有图时），条目之间有分隔线，点击打开对应稿件。
 */
public class ConfigNewsList extends BaseConfigView {

    public ConfigNewsList(Activity activity, Context context, String moduleConfig, Integer moduleId) {
        super(activity, context, moduleConfig, moduleId);
    }

    @Override
    protected void showData(List<AppConfigVo> list) {
        // Clears old rows and dividers. The child count therefore starts at zero, and that drives
        // the divider check below.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final AppConfigVo item = list.get(i);
            // Null items are skipped completely, so they add neither a row nor a divider.
            if (item == null) {
                continue;
            }
            // A divider goes in only when something is already above it. The first row has none
            // above it and the last row has none below it.
            if (getChildCount() > 0) {
                View line = new View(getContext());
                line.setBackgroundResource(R.color.line_color);
                LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lineLp.setMargins(dp(12), 0, dp(12), 0);
                addView(line, lineLp);
            }
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(12), dp(12), dp(12));

            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextColor(Color.parseColor("#222222"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // The title is capped at three lines with an ellipsis, so very long titles cannot
            // stretch the row without limit.
            title.setMaxLines(3);
            title.setEllipsize(TextUtils.TruncateAt.END);
            // A width of zero with weight 1 lets the title take whatever space the thumbnail
            // leaves. With no thumbnail, the title spans the whole row.
            row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            // The thumbnail and its 12dp gap are added only when the URL is non-empty. A row
            // without an image has no blank placeholder.
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundResource(R.drawable.image_holder_vision_background);
                loadImage(image, item.getImgUrl());
                LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(dp(112), dp(74));
                imageLp.leftMargin = dp(12);
                row.addView(image, imageLp);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItem(item);
                }
            });
            addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
