/*
 * Adds nothing to FrameLayout beyond two constructors. Its only other member is the nested
 * single-method OnOpenListener, which this class never calls.
 */
package com.melrario.news.widget.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 侧滑菜单。应用里只用到它的打开监听接口（MainActivityWithFragment.registerOpenListener），
 * 当前界面没有放置侧滑菜单。
 */
public class SlidingMenu extends FrameLayout {

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 菜单打开时回调
     */
    public interface OnOpenListener {
        void onOpen();
    }
}
