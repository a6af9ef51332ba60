/*
 * Lets the first non-header child be dragged sideways past its end to reveal a header that sits
 * just off-screen on the chosen side. onInterceptTouchEvent claims a gesture only when it is
 * mostly horizontal, beyond the touch slop, and the child can't scroll further toward the header.
 * onTouchEvent then moves both views by half the finger distance and feeds the pull ratio to
 * MaterialRefreshHeader. On release the layout either enters refreshing, holding the header fully
 * open and calling RefreshCallBack, or returns to idle with a 200 ms spring back. mOffset is the
 * one translation that applyOffset, the drag and the animator all share.
 */
package com.melrario.news.widget.horizontalRefreshLayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 横向拉动的容器：内部的横向列表滑到头后继续拉，列表跟着手指移开，露出边上的头部；拉过头部宽度
 * 再松手就进入刷新并回调 RefreshCallBack，否则弹回。刷新结束后调用 onRefreshComplete 弹回。
 */
public class HorizontalRefreshLayout extends FrameLayout {

    public static final int START = 0;
    public static final int END = 1;

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_REFRESHING = 2;

    // 拉动阻尼：手指移动距离的一半
    private static final float DRAG_RATE = 0.5f;

    private MaterialRefreshHeader mHeader;
    private View mHeaderView;
    private int mHeaderSide = END;
    private RefreshCallBack mRefreshCallback;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Translation applied to the content. It is 0 at rest, negative while an END header is pulled
     * open and positive for a START header.
     */
    private float mOffset = 0f;
    private int mState = STATE_IDLE;
    private ValueAnimator mAnimator;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * @param startOrEnd 头部放在哪一侧：START 左侧，END 右侧
     */
    public void setRefreshHeader(MaterialRefreshHeader header, int startOrEnd) {
        // The previous header view is removed first, because getTarget would otherwise treat a
        // stale header as the content.
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeader = header;
        mHeaderSide = startOrEnd;
        mHeaderView = header.getView(this);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                (startOrEnd == START ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
        addView(mHeaderView, lp);
        // The header width is still 0 here, so the header is only pushed off-screen once onLayout
        // reapplies the offset.
        mOffset = 0f;
        mState = STATE_IDLE;
        applyOffset();
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        mRefreshCallback = callback;
    }

    /**
     * 刷新完成，弹回初始位置
     */
    public void onRefreshComplete() {
        // Idle is set before animating, so a new pull can be intercepted while the spring-back
        // runs. Intercepting that pull cancels this animator.
        mState = STATE_IDLE;
        animateOffsetTo(0f);
        if (mHeader != null && mHeaderView != null) {
            mHeader.onStart();
        }
    }

    /**
     * 被拉动的内容：第一个不是头部的子控件
     */
    private View getTarget() {
        // Returns null when the header is the only child, which makes canPull refuse every drag.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                return child;
            }
        }
        return null;
    }

    private int headerWidth() {
        return mHeaderView == null ? 0 : mHeaderView.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header's width is known only after layout, so the off-screen shift is recomputed
        // here.
        applyOffset();
    }

    /**
     * 按当前偏移移动内容和头部：头部平时移出可见区域，随内容一起被拉进来
     */
    private void applyOffset() {
        View target = getTarget();
        if (target != null) {
            target.setTranslationX(mOffset);
        }
        if (mHeaderView != null) {
            int w = headerWidth();
            // Example with a 100 px END header: at rest, mOffset 0 puts it at +100, just past the
            // right edge. At mOffset -100 it reaches 0 and shows fully beside the shifted content.
            mHeaderView.setTranslationX(mHeaderSide == START ? mOffset - w : mOffset + w);
        }
    }

    private boolean canPull(float dx) {
        View target = getTarget();
        if (mHeaderView == null || target == null || mState == STATE_REFRESHING) {
            return false;
        }
        if (mHeaderSide == END) {
            // canScrollHorizontally(1) is false once the child shows its right end, so only a
            // leftward pull (dx < 0) at that end opens an END header. START mirrors this at the
            // left end.
            return dx < 0 && !target.canScrollHorizontally(1);
        }
        return dx > 0 && !target.canScrollHorizontally(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && canPull(dx)) {
                    // Rebasing mDownX to the interception point makes the offset start at 0
                    // instead of jumping by the slop already travelled.
                    mDownX = ev.getX();
                    mState = STATE_DRAGGING;
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    // Keeps ancestors, such as a vertical scroller, from taking the gesture once
                    // the pull has started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Outside a drag, touches fall back to FrameLayout's default handling, so a drag is never
        // started from here.
        if (mState != STATE_DRAGGING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: a finger 250 px left of mDownX gives offset -125. An END header keeps
                // mOffset at -125, while a START header clamps it to 0.
                float offset = (ev.getX() - mDownX) * DRAG_RATE;
                // 只能朝头部所在的一侧拉开
                mOffset = mHeaderSide == END ? Math.min(0f, offset) : Math.max(0f, offset);
                applyOffset();
                int w = headerWidth();
                // The ratio reaches 1 exactly when the pull equals the header width; 125/100 =
                // 1.25 switches to the release text. A zero width reports 0 instead of dividing by
                // zero.
                mHeader.onDragging(w == 0 ? 0f : Math.abs(mOffset) / w);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int width = headerWidth();
                // Only a real lift can start a refresh. CANCEL always springs back, and an
                // unmeasured header (width 0) never triggers one.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && width > 0 && Math.abs(mOffset) >= width) {
                    // 拉过头部宽度：停在露出整个头部的位置并进入刷新
                    mState = STATE_REFRESHING;
                    animateOffsetTo(mHeaderSide == END ? -width : width);
                    mHeader.onRefreshing();
                    if (mRefreshCallback != null) {
                        if (mHeaderSide == END) {
                            mRefreshCallback.onRightRefreshing();
                        } else {
                            mRefreshCallback.onLeftRefreshing();
                        }
                    }
                } else {
                    mState = STATE_IDLE;
                    animateOffsetTo(0f);
                    mHeader.onStart();
                }
                return true;
        }
        // Every other action during a drag, including extra pointers, is consumed here.
        return true;
    }

    private void animateOffsetTo(float to) {
        // Cancelling first keeps two animators from writing mOffset at once. The new animator
        // starts from the current offset, so an interrupted drag or spring continues smoothly.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, to);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        mAnimator.start();
    }
}
