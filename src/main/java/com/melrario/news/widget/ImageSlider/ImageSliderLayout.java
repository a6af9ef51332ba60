/*
 * Shows a list of ContentDigestVo items as swipeable pages in a ViewPager, with a title and one
 * dot per item, and auto-advances on a Handler timer. addSliders replaces the shared list,
 * rebuilds the dots and rewinds to page 0. Every page change, and every attach, re-arms the single
 * pending advance, and detaching cancels it. The night flag read in setDayAndNight is applied both
 * to pages that already exist and to pages the adapter creates later.
 */
package com.melrario.news.widget.ImageSlider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.bumptech.glide.Glide;
import com.melrario.news.AppContext;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表顶部的焦点图轮播：每张图下方显示标题和页码圆点，每隔几秒自动翻到下一张，点击图片回调
 * ImageSliderClickListener。右上角可显示“切换地区”按钮。
 */
public class ImageSliderLayout extends RelativeLayout {

    /**
     * 自动翻页间隔
     */
    private static final long SLIDE_INTERVAL = 4000;

    public interface ImageSliderClickListener {
        void onImageSliderClick(ContentDigestVo contentDigestVo);
    }

    private ViewPager mViewPager;
    private TextView mTitle;
    private LinearLayout mIndicator;
    private TextView mAreaSwitch;

    /**
     * The adapter reads this list directly, so it must change only together with
     * notifyDataSetChanged, as addSliders does.
     */
    private final List<ContentDigestVo> mSliders = new ArrayList<ContentDigestVo>();
    private ImageSliderClickListener mClickListener;
    private SliderAdapter mAdapter;
    private int mTextColor = Color.WHITE;
    private boolean isNight = false;

    /**
     * Created on the constructing thread's looper, normally the UI thread, so the runnable can
     * touch the pager.
     */
    private final Handler mHandler = new Handler();
    /**
     * The modulo wraps back to the first page: with 3 items on page 2, (2 + 1) % 3 gives 0. With
     * one item or none nothing moves.
     */
    private final Runnable mSlideRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mSliders.size();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
        }
    };

    public ImageSliderLayout(Context context) {
        super(context);
        init(context);
    }

    public ImageSliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageSliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.image_slider_layout, this, true);
        mViewPager = (ViewPager) findViewById(R.id.slider_pager);
        mTitle = (TextView) findViewById(R.id.slider_title);
        mIndicator = (LinearLayout) findViewById(R.id.slider_indicator);
        mAreaSwitch = (TextView) findViewById(R.id.slider_area_switch);
        mAdapter = new SliderAdapter();
        mViewPager.setAdapter(mAdapter);
        // Every selection re-arms the timer, so a manual swipe restarts the full interval before
        // the next automatic move.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
                scheduleNext();
            }
        });
    }

    /**
     * 换成新的一组焦点图，从第一张开始
     */
    public void addSliders(List<ContentDigestVo> list, ImageSliderClickListener listener) {
        mClickListener = listener;
        mSliders.clear();
        if (list != null) {
            mSliders.addAll(list);
        }
        // Notified before setCurrentItem so the pager knows the new count, and getItemPosition
        // forces old pages to be rebuilt.
        mAdapter.notifyDataSetChanged();
        // Dots are rebuilt before showPage, which colours them by position.
        buildIndicator();
        mViewPager.setCurrentItem(0, false);
        // Called directly because setCurrentItem(0) may not report a page selection when the pager
        // is already on page 0.
        showPage(0);
        scheduleNext();
    }

    public void setAreaSwitchVisibility(int visibility) {
        mAreaSwitch.setVisibility(visibility);
    }

    public void setAreaSwitchClickListener(OnClickListener listener) {
        mAreaSwitch.setOnClickListener(listener);
    }

    /**
     * 设置标题文字颜色，调用 setUpDataDayOrNight 后生效
     */
    public void setTextNightColor(int color) {
        mTextColor = color;
    }

    /**
     * 应用 setTextNightColor 设置的标题颜色
     */
    public void setUpDataDayOrNight() {
        mTitle.setTextColor(mTextColor);
    }

    /**
     * 按当前日间/夜间模式刷新图片亮度和标题颜色，夜间模式下图片压暗
     */
    public void setDayAndNight() {
        // Reads the "isNight" flag saved by SPUtils, with false as the default when nothing is
        // saved.
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight", false);
        // Only pages already created are children here; pages created later take the same field in
        // instantiateItem.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View child = mViewPager.getChildAt(i);
            if (child instanceof ImageView) {
                applyNight((ImageView) child);
            }
        }
        setUpDataDayOrNight();
    }

    private void applyNight(ImageView imageView) {
        if (isNight) {
            imageView.setColorFilter(0x66000000, PorterDuff.Mode.SRC_ATOP);
        } else {
            imageView.clearColorFilter();
        }
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        // 只有一张时不显示圆点
        if (mSliders.size() <= 1) {
            return;
        }
        // Converts 6 dp to pixels, for example 12 px at density 2, with half that as the left gap
        // between dots.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mSliders.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // Each dot gets its own GradientDrawable, so showPage can recolour one dot without
            // affecting the others.
            dot.setBackground(drawable);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            mIndicator.addView(dot, lp);
        }
    }

    private void showPage(int position) {
        // Any position outside the list, including every position when the list is empty, only
        // clears the title.
        if (position < 0 || position >= mSliders.size()) {
            mTitle.setText("");
            return;
        }
        ContentDigestVo vo = mSliders.get(position);
        mTitle.setText(vo == null ? "" : vo.getTitle());
        // With a single slide there are no dots, so this loop does nothing.
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable drawable = (GradientDrawable) mIndicator.getChildAt(i).getBackground();
            drawable.setColor(i == position ? Color.parseColor("#D72007") : 0x99FFFFFF);
        }
    }

    private void scheduleNext() {
        // Removing first keeps at most one advance pending, however often this is called.
        mHandler.removeCallbacks(mSlideRunnable);
        // Nothing is posted while detached; onAttachedToWindow calls this again to resume.
        if (mSliders.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mSlideRunnable, SLIDE_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the pending advance stops it from firing on a view no longer on screen.
        mHandler.removeCallbacks(mSlideRunnable);
    }

    private class SliderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // 数据整体更换后让 ViewPager 重建所有页面
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A null entry still gets a page: it shows no image, and a click passes null to the
            // listener.
            final ContentDigestVo vo = mSliders.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The focus image is preferred, and the title image is used when the focus image is
            // empty.
            String url = vo == null ? null : vo.getFocusBigImg();
            if (TextUtils.isEmpty(url) && vo != null) {
                url = vo.getTitleImg();
            }
            if (!TextUtils.isEmpty(url)) {
                Glide.with(container.getContext()).load(url).into(imageView);
            }
            applyNight(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onImageSliderClick(vo);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
