/*
 * Keeps a row of tab views in step with a ViewPager. setViewPager registers an internal
 * page-change listener and builds one tab per adapter page inside SlidingTabStrip, the scroll
 * view's only child. From then on, page scrolls move the strip's indicator and scroll the row,
 * page selection recolours the titles, and tab clicks call setCurrentItem, which feeds back
 * through the same listener. setCustomTabView must run before setViewPager, because tabs are built
 * only there. SlidingTabStrip draws the border, dividers and indicator over its children from
 * mSelectedPosition and mSelectionOffset.
 */
package com.melrario.news.widget.slidingtabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标题栏：每页一个标题（取自 PagerAdapter.getPageTitle），当前页标题下有
 * 指示条，翻页时指示条跟随滑动；点击标题切换到对应页。指示条和分隔线颜色可由 TabColorizer 按位置指定。
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * 按位置给出指示条和分隔线的颜色
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private static final int TITLE_OFFSET_DIPS = 24;

    /**
     * 24 dp in pixels: how far left of the selected tab's left edge the row is scrolled.
     */
    private int mTitleOffset;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private int mSelectedTextColor;
    /**
     * Stays false unless setCustomTabView runs. While it is false, updateSelectedTitle leaves
     * title colours alone.
     */
    private boolean mHasSelectedTextColor = false;

    private ViewPager mViewPager;
    private final SlidingTabStrip mTabStrip;
    private final InternalViewPagerListener mPageChangeListener = new InternalViewPagerListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // 标题不够宽时铺满整行
        setFillViewport(true);
        mTitleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        mTabStrip = new SlidingTabStrip(context);
        // A HorizontalScrollView holds a single child, so all tabs go inside this strip.
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * 使用自定义的标题布局
     *
     * @param layoutResId        标题布局
     * @param textViewId         布局里显示标题的 TextView
     * @param selectedColorResId 当前页标题的文字颜色
     */
    public void setCustomTabView(int layoutResId, int textViewId, int selectedColorResId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
        // The colour is resolved from the resource id immediately.
        mSelectedTextColor = getResources().getColor(selectedColorResId);
        mHasSelectedTextColor = true;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared, and the listener is taken off the previous pager so that pager no
        // longer drives this strip. A null pager leaves an empty row.
        mTabStrip.removeAllViews();
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
            populateTabStrip();
        }
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(android.view.Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = mViewPager.getAdapter();
        // A pager without an adapter gets no tabs. Setting the adapter later does not rebuild
        // them, since only setViewPager calls this method.
        if (adapter == null) {
            return;
        }
        final View.OnClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (mTabViewLayoutId != 0) {
                // Inflating against the strip with attachToRoot false resolves the root's
                // attributes. The view is added below with its own weighted params.
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            }
            // A layout id of 0 yields the default TextView. If a custom layout lacks the title id,
            // the inflated root serves as the title only when it is itself a TextView.
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
                // 记下布局里的原色，取消选中时恢复
                tabTitleView.setTag(tabTitleView.getTextColors());
            }
            // All tabs share one listener, which finds the tab's index by identity.
            tabView.setOnClickListener(tabClickListener);
            // 各标题等分宽度
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            // Width 0 with weight 1 splits the strip evenly, e.g. 4 tabs in 360 px get 90 px each.
            mTabStrip.addView(tabView, lp);
        }
        // Highlights the pager's current page once all tabs exist.
        updateSelectedTitle(mViewPager.getCurrentItem());
    }

    private void updateSelectedTitle(int selected) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);
            // Selected state is set on every tab, so state-list backgrounds follow the page even
            // without a selected text colour.
            tabView.setSelected(i == selected);
            // Finds the title the same way populateTabStrip did: by the custom text id, or the tab
            // itself when it is a TextView.
            TextView title = mTabViewTextViewId != 0
                    ? (TextView) tabView.findViewById(mTabViewTextViewId)
                    : (tabView instanceof TextView ? (TextView) tabView : null);
            if (title == null || !mHasSelectedTextColor) {
                continue;
            }
            if (i == selected) {
                title.setTextColor(mSelectedTextColor);
            } else if (title.getTag() instanceof android.content.res.ColorStateList) {
                // Restores the colours saved in the tag when the tab was built.
                title.setTextColor((android.content.res.ColorStateList) title.getTag());
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager != null) {
            // Brings the current page's tab into view when the row is attached.
            scrollToTab(mViewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = mTabStrip.getChildCount();
        // Out-of-range indexes are ignored, including any call made before tabs exist.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // The first tab with no extra offset stays flush at scroll 0. Otherwise the row stops
            // mTitleOffset short; e.g. a tab at left 180 with a 48 px offset scrolls to 132.
            if (tabIndex > 0 || positionOffset > 0) {
                // 让当前标题左侧留出一点距离
                targetScrollX -= mTitleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * The last scroll state reported by the pager, read by onPageSelected.
         */
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = mTabStrip.getChildCount();
            // position is the left page of the visible pair. One outside the tab count is ignored.
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = mTabStrip.getChildAt(position);
            // positionOffset is the 0..1 fraction toward the next page. Scaled by the tab width,
            // it scrolls the row part way; e.g. 0.25 of a 90 px tab adds 22 px.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // 点击标题直接跳页时没有拖动过程，这里把指示条移到位
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Title colours update on every selection, whether or not it was dragged.
            updateSelectedTitle(position);
        }
    }

    private class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                // Matches by identity against the strip's children. A click from any other view
                // does nothing.
                if (v == mTabStrip.getChildAt(i)) {
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * 放标题的横向容器，负责画底线、标题间分隔线和当前页指示条
     */
    private static class SlidingTabStrip extends LinearLayout {

        private static final int DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS = 1;
        private static final int DEFAULT_BOTTOM_BORDER_COLOR = 0x1A000000;
        private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 2;
        private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFFD72007;
        private static final int DEFAULT_DIVIDER_THICKNESS_DIPS = 1;
        /**
         * Fraction of the strip height that each divider spans. It is clamped to 0..1 when drawn.
         */
        private static final float DEFAULT_DIVIDER_HEIGHT = 0.5f;

        private final int mBottomBorderThickness;
        private final Paint mBottomBorderPaint;
        private final int mSelectedIndicatorThickness;
        private final Paint mSelectedIndicatorPaint;
        private final Paint mDividerPaint;
        private final float mDividerHeight;

        private int mSelectedPosition;
        /**
         * 0..1 progress from mSelectedPosition toward the next tab, as reported by the pager.
         */
        private float mSelectionOffset;

        private TabColorizer mCustomTabColorizer;
        private final TabColorizer mDefaultTabColorizer = new TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return DEFAULT_SELECTED_INDICATOR_COLOR;
            }

            @Override
            public int getDividerColor(int position) {
                // Colour 0 is fully transparent, so dividers are invisible unless a custom
                // colorizer supplies a colour.
                return 0;
            }
        };

        SlidingTabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default. Without this call the indicator, border and
            // dividers would never appear.
            setWillNotDraw(false);
            final float density = getResources().getDisplayMetrics().density;
            // dp values become pixels by truncation, e.g. 1 dp at density 1.5 gives 1 px.
            mBottomBorderThickness = (int) (DEFAULT_BOTTOM_BORDER_THICKNESS_DIPS * density);
            mBottomBorderPaint = new Paint();
            mBottomBorderPaint.setColor(DEFAULT_BOTTOM_BORDER_COLOR);
            mSelectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
            mSelectedIndicatorPaint = new Paint();
            mDividerHeight = DEFAULT_DIVIDER_HEIGHT;
            mDividerPaint = new Paint();
            mDividerPaint.setStrokeWidth((int) (DEFAULT_DIVIDER_THICKNESS_DIPS * density));
        }

        void setCustomTabColorizer(TabColorizer customTabColorizer) {
            mCustomTabColorizer = customTabColorizer;
            invalidate();
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            // Only stores the values and redraws. The indicator's position is computed in onDraw.
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int height = getHeight();
            final int childCount = getChildCount();
            // Example: a 50 px height with 0.5 gives 25 px dividers, which separatorTop centres
            // below.
            final int dividerHeightPx = (int) (Math.min(Math.max(0f, mDividerHeight), 1f) * height);
            final TabColorizer tabColorizer = mCustomTabColorizer != null
                    ? mCustomTabColorizer
                    : mDefaultTabColorizer;

            // 当前页指示条，翻页过程中在两个标题间插值
            if (childCount > 0 && mSelectedPosition < childCount) {
                View selectedTitle = getChildAt(mSelectedPosition);
                int left = selectedTitle.getLeft();
                int right = selectedTitle.getRight();
                int color = tabColorizer.getIndicatorColor(mSelectedPosition);

                // Interpolating needs a next tab, so on the last tab the indicator stays under it.
                if (mSelectionOffset > 0f && mSelectedPosition < (childCount - 1)) {
                    int nextColor = tabColorizer.getIndicatorColor(mSelectedPosition + 1);
                    if (color != nextColor) {
                        // The arguments are next then current, so at offset 1 the colour is fully
                        // the next tab's.
                        color = blendColors(nextColor, color, mSelectionOffset);
                    }
                    View nextTitle = getChildAt(mSelectedPosition + 1);
                    // Example: offset 0.25 between tabs at 0..90 and 90..180 gives left 22 and
                    // right 112 after int truncation.
                    left = (int) (mSelectionOffset * nextTitle.getLeft()
                            + (1.0f - mSelectionOffset) * left);
                    right = (int) (mSelectionOffset * nextTitle.getRight()
                            + (1.0f - mSelectionOffset) * right);
                }
                mSelectedIndicatorPaint.setColor(color);
                // The indicator is drawn first, so the bottom border painted next lies over its
                // lowest pixels.
                canvas.drawRect(left, height - mSelectedIndicatorThickness, right,
                        height, mSelectedIndicatorPaint);
            }

            // 底线
            canvas.drawRect(0, height - mBottomBorderThickness, getWidth(), height, mBottomBorderPaint);

            // 标题之间的分隔线
            int separatorTop = (height - dividerHeightPx) / 2;
            // One divider sits at the right edge of each tab except the last.
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                mDividerPaint.setColor(tabColorizer.getDividerColor(i));
                canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                        separatorTop + dividerHeightPx, mDividerPaint);
            }
        }

        /**
         * ratio 为 1 时取 color1，为 0 时取 color2
         */
        private static int blendColors(int color1, int color2, float ratio) {
            final float inverseRation = 1f - ratio;
            float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRation);
            float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRation);
            float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRation);
            // Alpha is dropped, because Color.rgb yields an opaque colour. Example: ratio 0.25
            // between red 200 and red 0 gives 50.
            return Color.rgb((int) r, (int) g, (int) b);
        }
    }
}
