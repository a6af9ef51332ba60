/*
 * Shows each non-null item as one tappable text row, clipped to two lines, that opens the item.
 * showData removes old rows first, so each call replaces the list.
 */
package com.melrario.news.widget.PageconfigWidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.AppConfigVo;

import java.util.List;

/**
 * 配置化首页的文字模块：每个配置项一行标题文字，点击打开对应稿件。
 */
public class ConfigText extends BaseConfigView {

    public ConfigText(Activity activity, Context context, String moduleConfig, Integer moduleId) {
        super(activity, context, moduleConfig, moduleId);
    }

    @Override
    protected void showData(List<AppConfigVo> list) {
        removeAllViews();
        for (final AppConfigVo item : list) {
            // Null items are skipped and leave no empty row.
            if (item == null) {
                continue;
            }
            TextView text = new TextView(getContext());
            text.setText(item.getTitle());
            text.setTextColor(Color.parseColor("#222222"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The title is capped at two lines with an ellipsis, so a long title cannot make one
            // row much taller than the rest.
            text.setMaxLines(2);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setPadding(dp(12), dp(10), dp(12), dp(10));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openItem(item);
                }
            });
            addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
