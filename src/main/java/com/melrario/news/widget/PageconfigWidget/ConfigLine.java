/*
 * A plain view used as an 8dp band of background colour between modules.
 */
package com.melrario.news.widget.PageconfigWidget;

import android.content.Context;
import android.view.View;

import com.melrario.zstj.R;

/**
 * 配置化首页模块之间的分隔条
 */
public class ConfigLine extends View {

    public ConfigLine(Context context) {
        super(context);
        setBackgroundResource(R.color.news_digest_background_color);
        // 高度按 WRAP_CONTENT 布局时取最小高度
        setMinimumHeight((int) (8 * getResources().getDisplayMetrics().density + 0.5f));
    }
}
