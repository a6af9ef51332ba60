/*
 * A TextSwitcher that is its own view factory, so every child it creates is a single-line,
 * ellipsized, vertically centred TextView. The platform fade-in and fade-out animations are set
 * once, in init.
 */
package com.melrario.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 单行文字切换控件：自带生成单行 TextView 的工厂，setText 时旧文字淡出、新文字淡入。
 */
public class TextViewSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public TextViewSwitcher(Context context) {
        super(context);
        init(context);
    }

    public TextViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // setFactory makes the switcher build its two children at once by calling makeView, so it
        // must run before any setText.
        setFactory(this);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /**
     * Called once for each of the switcher's two children, which take turns being shown; each call
     * returns a new view.
     */
    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }
}
