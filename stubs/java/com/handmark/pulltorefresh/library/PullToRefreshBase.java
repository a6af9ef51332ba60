// Stands in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh, not served
// by the registry): a vertical frame with a label header above and a label footer below the view
// it wraps. Pulling the view past its start (or end, as the mode allows) by the header height and
// letting go keeps the header shown and calls the refresh listener until onRefreshComplete().
// setPullListener() is told the pull distance and the refresh state (used by a clock header).
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final float FRICTION = 2.0f;

    /**
     * Has only three modes, while the library's Mode also has DISABLED and MANUAL_REFRESH_ONLY, so
     * here a pull cannot be switched off through setMode.
     */
    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END,
        BOTH;

        boolean showStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told how far the view is pulled from its start and when a refresh starts and ends. */
    public interface PullListener {
        void onPull(int distance);

        void onRefreshing(boolean refreshing);
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mLoadingHeight;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private PullListener mPullListener;

    private boolean mRefreshing;
    private boolean mBeingDragged;
    private boolean mPullFromStart;
    private float mLastDownY;
    private ValueAnimator mScroller;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeaderLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        mFooterLayout = new LoadingLayout(context, "上拉加载", "松开加载", "正在加载...");
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final void setPullListener(PullListener listener) {
        mPullListener = listener;
    }

    /**
     * Sets only the pull label and the last-updated label; the release and refreshing labels stay
     * at their built-in texts, whereas the library's ILoadingLayout can also set those and the
     * loading drawable.
     */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) {
                    mHeaderLayout.setPullLabel(pullLabel);
                }
                if (includeEnd) {
                    mFooterLayout.setPullLabel(pullLabel);
                }
            }

            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                if (includeStart) {
                    mHeaderLayout.setLastUpdatedLabel(label);
                }
                if (includeEnd) {
                    mFooterLayout.setLastUpdatedLabel(label);
                }
            }
        };
    }

    /**
     * Ends only a refresh that a pull started; unlike the library, this stub has no
     * setRefreshing() for starting a refresh from code.
     */
    public final void onRefreshComplete() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        smoothScrollTo(0);
        if (mPullListener != null) {
            mPullListener.onRefreshing(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastDownY;
                if (dy > mTouchSlop && mMode.showStart() && !mRefreshableView.canScrollVertically(-1)) {
                    mBeingDragged = true;
                    mPullFromStart = true;
                    mLastDownY = event.getY();
                } else if (dy < -mTouchSlop && mMode.showEnd() && !mRefreshableView.canScrollVertically(1)) {
                    mBeingDragged = true;
                    mPullFromStart = false;
                    mLastDownY = event.getY();
                }
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mBeingDragged) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int distance = Math.round((event.getY() - mLastDownY) / FRICTION);
                if (mPullFromStart) {
                    distance = Math.max(0, distance);
                    scrollTo(0, -distance);
                    mHeaderLayout.showPulled(distance >= mLoadingHeight);
                    if (mPullListener != null) {
                        mPullListener.onPull(distance);
                    }
                } else {
                    distance = Math.max(0, -distance);
                    scrollTo(0, distance);
                    mFooterLayout.showPulled(distance >= mLoadingHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                if (Math.abs(getScrollY()) >= mLoadingHeight) {
                    startRefreshing();
                } else {
                    smoothScrollTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefreshing() {
        mRefreshing = true;
        boolean fromStart = mPullFromStart;
        (fromStart ? mHeaderLayout : mFooterLayout).showRefreshing();
        smoothScrollTo(fromStart ? -mLoadingHeight : mLoadingHeight);
        if (mPullListener != null) {
            mPullListener.onRefreshing(true);
        }
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        if (mScroller != null) {
            mScroller.cancel();
        }
        mScroller = ValueAnimator.ofInt(getScrollY(), y);
        mScroller.setDuration(200);
        mScroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                scrollTo(0, value);
                if (mPullListener != null && value <= 0) {
                    mPullListener.onPull(-value);
                }
            }
        });
        mScroller.start();
    }

    /** The header or footer: one state label and the last-updated label under it. */
    private static class LoadingLayout extends LinearLayout {
        private final TextView mLabel;
        private final TextView mSubLabel;
        private CharSequence mPullLabel;
        private final CharSequence mReleaseLabel;
        private final CharSequence mRefreshingLabel;

        /**
         * Shows text labels only, with no arrow image or progress indicator, which the library's
         * loading layouts draw beside the labels.
         */
        LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            mPullLabel = pull;
            mReleaseLabel = release;
            mRefreshingLabel = refreshing;
            mLabel = new TextView(context);
            mSubLabel = new TextView(context);
            mSubLabel.setVisibility(GONE);
            addView(mLabel);
            addView(mSubLabel);
            mLabel.setText(pull);
        }

        void setPullLabel(CharSequence label) {
            mPullLabel = label;
            mLabel.setText(label);
        }

        void setLastUpdatedLabel(CharSequence label) {
            mSubLabel.setText(label);
            mSubLabel.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        }

        void showPulled(boolean releaseToRefresh) {
            mLabel.setText(releaseToRefresh ? mReleaseLabel : mPullLabel);
        }

        void showRefreshing() {
            mLabel.setText(mRefreshingLabel);
        }

        void reset() {
            mLabel.setText(mPullLabel);
        }
    }
}
