// Stands in for SmartRefreshLayout (com.scwang.smartrefresh, not served by the registry): a frame
// around the list or page it holds. Pulling down at the top past the header height starts a
// refresh, pulling up at the end (or, with auto load more, scrolling to the end) starts a load;
// each calls its listener and keeps the state until finishRefresh()/finishLoadMore(). It draws no
// header or footer of its own: with header translation on, the content moves with the finger.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final int mHeaderHeight = DensityUtil.dp2px(100);
    private final int mFooterHeight = DensityUtil.dp2px(60);
    private final int mTouchSlop;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableHeaderTranslationContent = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private float mDownY;
    private boolean mDragging;

    private final ViewTreeObserver.OnScrollChangedListener mScrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View target = findScrollTarget();
                    // 自动加载：内容滚到底部时开始加载更多
                    if (mState == RefreshState.None && canLoadMore() && mEnableAutoLoadMore
                            && target != null && target.canScrollVertically(-1)
                            && !target.canScrollVertically(1)) {
                        startLoadMore(0);
                    }
                }
            };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // 未手动设置时，设置了加载监听即开启加载更多
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
            moveTo(0, true);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
            moveTo(0, true);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        mState = RefreshState.Refreshing;
        moveTo(mHeaderHeight, true);
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null;
    }

    private void startLoadMore(float offset) {
        mState = RefreshState.Loading;
        moveTo(offset, true);
        mLoadMoreListener.onLoadMore(this);
    }

    /**
     * Unlike the library, which also takes part in nested scrolling, this stub sees a pull only by
     * intercepting touch events. A drag starts once a move passes the touch slop while the scroll
     * target can scroll no further that way: down at its top for a refresh, up at its end for a
     * load.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None) {
                    break;
                }
                float dy = ev.getY() - mDownY;
                View target = findScrollTarget();
                if (dy > mTouchSlop && mEnableRefresh
                        && (target == null || !target.canScrollVertically(-1))) {
                    mDragging = true;
                    mDownY = ev.getY();
                } else if (dy < -mTouchSlop && canLoadMore()
                        && (target == null || !target.canScrollVertically(1))) {
                    mDragging = true;
                    mDownY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float offset = (ev.getY() - mDownY) * DRAG_RATE;
                if (offset > 0 && mEnableRefresh) {
                    offset = Math.min(offset, mHeaderHeight * 2.5f);
                    mState = offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh;
                } else if (offset < 0 && canLoadMore()) {
                    offset = Math.max(offset, -mFooterHeight * 2.5f);
                    mState = -offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad;
                } else {
                    offset = 0;
                    mState = RefreshState.None;
                }
                moveTo(offset, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    mState = RefreshState.Refreshing;
                    moveTo(mHeaderHeight, true);
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(this);
                    }
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore(-mFooterHeight);
                } else {
                    mState = RefreshState.None;
                    moveTo(0, true);
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves the content by the pull offset (header translation) or keeps it in place. */
    private void moveTo(float offset, boolean animate) {
        // Unlike the library, which lays out and animates header and footer views, this stub draws
        // neither and only translates its children. With header translation off, a pull-down or
        // refresh leaves the content in place, and nothing is shown above it.
        float translation = (offset > 0 && !mEnableHeaderTranslationContent) ? 0 : offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (animate) {
                child.animate().translationY(translation).setDuration(250).start();
            } else {
                child.animate().cancel();
                child.setTranslationY(translation);
            }
        }
    }

    /** The first list, recycler, scroll or web view in the content, which decides top and end. */
    private View findScrollTarget() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            queue.add(getChildAt(i));
        }
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() == VISIBLE && (view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof ScrollingView || view instanceof WebView)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
