/*
 * A ScrollView that reports its vertical scroll offset and the start and end of each touch gesture
 * to a single Callbacks object. Scroll changes arrive through onScrollChanged. Touch down and
 * touch up are detected in dispatchTouchEvent, before the event is passed on to child views.
 */
package com.melrario.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 新闻详情页的 ScrollView：滚动时回调当前 scrollY，手指按下、抬起时分别回调。
 */
public class ObservableScrollViewByNews extends ScrollView {

    private Callbacks mCallbacks;

    public ObservableScrollViewByNews(Context context) {
        super(context);
    }

    public ObservableScrollViewByNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollViewByNews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallbacks(Callbacks listener) {
        mCallbacks = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            // Only the new vertical offset is passed on. The horizontal and old offsets are
            // dropped.
            mCallbacks.onScrollchanged(t);
        }
    }

    /**
     * 在分发时判断按下和抬起，子控件（如网页）消费了触摸时也能收到
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCallbacks != null) {
            // The callbacks fire before super dispatches the event. A listener therefore sees the
            // down or up before any child handles it.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mCallbacks.onTouchDown();
                    break;
                case MotionEvent.ACTION_UP:
                // A cancel counts as an up. This lets a listener that paired onTouchDown with
                // onTouchUp still get its closing call when the gesture is taken away.
                case MotionEvent.ACTION_CANCEL:
                    mCallbacks.onTouchUp();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface Callbacks {
        void onScrollchanged(int scrollY);

        void onTouchUp();

        void onTouchDown();
    }
}
