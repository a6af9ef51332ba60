// Stands in for PinnedSectionListView (com.hb.views, not served by the registry): a ListView whose
// adapter marks some item types as section headers; the section of the first visible row stays
// drawn at the top (pushed up by the next section), and a tap on it clicks that section's row.
package com.hb.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View mPinnedView;
    private int mPinnedPosition = -1;
    private int mPinnedType;
    private int mTranslateY;
    private MotionEvent mDownEvent;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean isPinned(int position) {
        ListAdapter adapter = getAdapter();
        ListAdapter inner = adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
        if (!(inner instanceof PinnedSectionListAdapter) || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        int type = adapter.getItemViewType(position);
        return type >= 0 && ((PinnedSectionListAdapter) inner).isItemViewTypePinned(type);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int first = getFirstVisiblePosition();
        int section = first;
        while (section >= 0 && !isPinned(section)) {
            section--;
        }
        View firstChild = getChildAt(0);
        if (section < 0 || (section == first && firstChild != null && firstChild.getTop() >= getPaddingTop())) {
            mPinnedPosition = -1;
            return;
        }
        int type = getAdapter().getItemViewType(section);
        if (section != mPinnedPosition || mPinnedView == null) {
            mPinnedView = getAdapter().getView(section, type == mPinnedType ? mPinnedView : null, this);
            mPinnedType = type;
            mPinnedPosition = section;
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
        }
        // 下一个分组到达顶部时把当前分组推上去
        mTranslateY = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(first + i)) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < mPinnedView.getHeight()) {
                    mTranslateY = top - mPinnedView.getHeight();
                }
                break;
            }
        }
        // Draws the pinned section with no shadow under it; the library draws a gradient shadow
        // below the pinned view by default and lets setShadowVisible turn it off, a method this
        // stub lacks.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + mTranslateY);
        drawChild(canvas, mPinnedView, getDrawingTime());
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean onPinned = mPinnedPosition >= 0 && mPinnedView != null
                && ev.getY() >= getPaddingTop() + mTranslateY
                && ev.getY() < getPaddingTop() + mTranslateY + mPinnedView.getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onPinned) {
                    mDownEvent = MotionEvent.obtain(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 在分组头上滑动时交还给列表滚动
                if (mDownEvent != null && Math.abs(ev.getY() - mDownEvent.getY())
                        > android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    super.dispatchTouchEvent(mDownEvent);
                    mDownEvent.recycle();
                    mDownEvent = null;
                } else if (mDownEvent != null) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDownEvent != null) {
                    mDownEvent.recycle();
                    mDownEvent = null;
                    if (onPinned && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        performItemClick(mPinnedView, mPinnedPosition, getAdapter().getItemId(mPinnedPosition));
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
