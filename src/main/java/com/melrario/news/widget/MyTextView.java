/*
 * A TextView subclass with no behaviour of its own. Each constructor only passes its arguments on
 * to the matching TextView constructor.
 */
package com.melrario.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 应用里统一使用的文本控件，布局和代码都按普通 TextView 使用。
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
