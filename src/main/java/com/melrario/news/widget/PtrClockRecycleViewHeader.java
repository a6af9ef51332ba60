/*
 * A clock-style pull-to-refresh header that follows its parent refresh layout by reading the
 * layout's state before every draw pass, rather than by getting callbacks from it. The pre-draw
 * listener is added on attach and removed on detach. It forwards the state to onStateChanged only
 * while mRefreshEnabled is set and the parent is a RefreshLayout. onStateChanged moves the clock
 * angle on every pass while pulling, but changes the text or the animation only when the state
 * differs from mLastState. onSizeChanged keeps the top margin equal to minus the measured height.
 */
package com.melrario.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.melrario.news.support.utils.L;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 放在 SmartRefreshLayout 里的时钟刷新头部。它把自己放在内容上方（负的上边距），随内容一起被拉下来；
 * 每次重绘前读取所在刷新控件的状态：下拉、松开刷新、刷新中（指针转动）、结束。
 * 页面不可见时 disableRefreshing 停止动画、不再跟随状态，enableRefreshing 恢复。
 */
public class PtrClockRecycleViewHeader extends PtrClockHeader {

    private static final String TAG = "PtrClockRecycleViewHeader";

    private String mChannelName = "";
    private boolean mRefreshEnabled = true;
    /**
     * Last state that was acted on. Starting at None means the first non-None state seen always
     * counts as a change; disableRefreshing resets it to None, so after re-enabling, a layout that
     * is still Refreshing starts the animation again.
     */
    private RefreshState mLastState = RefreshState.None;

    /**
     * Runs before each frame while the view is attached, and returning true lets the draw go
     * ahead. When the state has not changed, onStateChanged only updates the angle and returns
     * early.
     */
    private final ViewTreeObserver.OnPreDrawListener mStateWatcher = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            ViewParent parent = getParent();
            if (mRefreshEnabled && parent instanceof RefreshLayout) {
                onStateChanged(((RefreshLayout) parent).getState());
            }
            return true;
        }
    };

    public PtrClockRecycleViewHeader(Context context) {
        super(context);
    }

    public PtrClockRecycleViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 所属频道名，用于日志区分是哪个列表的头部
     */
    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }

    /**
     * 停止跟随刷新状态并停下动画（页面不可见时）
     */
    public void disableRefreshing() {
        mRefreshEnabled = false;
        stopRefreshAnimation();
        mLastState = RefreshState.None;
    }

    /**
     * 恢复跟随刷新状态
     */
    public void enableRefreshing() {
        mRefreshEnabled = true;
        // invalidate schedules a redraw, so the pre-draw listener runs again and picks up the
        // current state without waiting for something else to redraw.
        invalidate();
    }

    private void onStateChanged(RefreshState state) {
        // The angle is set before the change check so it follows the pull on every frame, not only
        // on transitions; for example a translationY of 60 gives setAngle(120).
        if (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
            // 指针随下拉距离转动
            mClockView.setAngle(getTranslationY() * 2f);
        }
        if (state == mLastState) {
            return;
        }
        L.d(TAG, mChannelName + " " + mLastState + " -> " + state);
        // The default branch covers None and every other state; it stops the animation only when
        // leaving Refreshing, and any other transition leaves it as it is.
        switch (state) {
            case PullDownToRefresh:
                mStateText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                mStateText.setText("松开刷新");
                break;
            case Refreshing:
                startRefreshAnimation();
                break;
            default:
                if (mLastState == RefreshState.Refreshing) {
                    stopRefreshAnimation();
                }
                break;
        }
        mLastState = state;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mStateWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so the listener cannot run against a view that is leaving the
        // window.
        getViewTreeObserver().removeOnPreDrawListener(mStateWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 在刷新控件里时放到内容上方，平时看不见，下拉时和内容一起移下来
        if (getParent() instanceof RefreshLayout && getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // Only changes the margin when it differs, so a height of 120 gives topMargin -120
            // once, and repeated size passes at the same height do not post again.
            if (lp.topMargin != -h) {
                lp.topMargin = -h;
                // Posted so that setLayoutParams, which asks for a new layout, runs after the
                // current layout pass rather than inside it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setLayoutParams(lp);
                    }
                });
            }
        }
    }
}
