/*
 * Builds the pull-to-refresh header: a ClockView on the left, with a status line and an optional
 * last-update line stacked beside it. The pull library reports pull distance through onPull, which
 * turns the hands in proportion to the distance. It reports refresh start and end through
 * onRefreshing, which starts or stops a looping animator that spins the hands. The animator is
 * created once, reused for every refresh, and cancelled on detach. setLastUpdateTime keeps one
 * timestamp per key in SharedPreferences and shows it whenever it is positive.
 */
package com.melrario.news.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melrario.news.support.utils.DateTimeUtils;

/**
 * 下拉刷新的时钟头部：一个表盘加两行文字（刷新状态、上次更新时间）。下拉时指针随拉动距离转动，
 * 刷新中指针持续转动。作为 PullToRefreshBase 的 PullListener 接收拉动距离和刷新状态。
 * 上次更新时间按 key 保存，下次用同一 key 时读出显示。
 */
public class PtrClockHeader extends LinearLayout implements PullToRefreshBase.PullListener {

    /**
     * The name of the SharedPreferences file. Each list's time is stored in it under that list's
     * key.
     */
    private static final String PREFS_NAME = "ptr_clock_header_last_update";

    protected ClockView mClockView;
    protected TextView mStateText;
    protected TextView mLastUpdateText;
    /**
     * Created on the first refresh and reused afterwards. While it runs, onPull is ignored.
     */
    private ValueAnimator mRefreshAnimator;

    public PtrClockHeader(Context context) {
        super(context);
        init(context);
    }

    public PtrClockHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // Pixel values are truncated here rather than rounded. At density 2.75, 10dp becomes 27.
        int padding = (int) (10 * density);
        setPadding(0, padding, 0, padding);

        mClockView = new ClockView(context);
        int clockSize = (int) (30 * density);
        addView(mClockView, new LayoutParams(clockSize, clockSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mStateText = new TextView(context);
        mStateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mStateText.setTextColor(Color.parseColor("#666666"));
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mLastUpdateText.setTextColor(Color.parseColor("#999999"));
        mLastUpdateText.setVisibility(GONE);
        texts.addView(mStateText);
        texts.addView(mLastUpdateText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (12 * density);
        addView(texts, lp);

        // The initial text matches the text that stopRefreshAnimation restores.
        mStateText.setText("下拉刷新");
    }

    /**
     * 设置上次更新时间
     *
     * @param key  区分不同列表的 key
     * @param time 更新时间（毫秒）；小于 0 时读取该 key 之前保存的时间
     */
    public void setLastUpdateTime(String key, long time) {
        SharedPreferences sp = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A negative time reads the stored value for the key, or -1 when none exists. Any other
        // value is stored as given, including 0.
        if (time < 0) {
            time = sp.getLong(key, -1L);
        } else {
            sp.edit().putLong(key, time).apply();
        }
        // Only positive times are shown. A missing key (-1) or a stored 0 hides the line.
        if (time > 0) {
            mLastUpdateText.setText("上次更新:" + DateTimeUtils.getReplyLongTime(time));
            mLastUpdateText.setVisibility(VISIBLE);
        } else {
            mLastUpdateText.setVisibility(GONE);
        }
    }

    @Override
    public void onPull(int distance) {
        // While the refresh spin runs, pull events change neither the text nor the angle, so the
        // two do not fight over the hands.
        if (mRefreshAnimator != null && mRefreshAnimator.isRunning()) {
            return;
        }
        // 拉到头部高度时显示“松开刷新”，分针随距离转动
        mStateText.setText(distance >= getHeight() && getHeight() > 0 ? "松开刷新" : "下拉刷新");
        // Two degrees per pixel. A 90px pull turns the minute hand 180 degrees and the hour hand
        // 15 degrees.
        mClockView.setAngle(distance * 2f);
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        if (refreshing) {
            startRefreshAnimation();
        } else {
            stopRefreshAnimation();
        }
    }

    /**
     * 开始刷新：显示“正在刷新...”，指针持续转动
     */
    protected void startRefreshAnimation() {
        mStateText.setText("正在刷新...");
        if (mRefreshAnimator == null) {
            // One 0 to 360 sweep per second, repeating without end at a constant speed. The minute
            // hand makes one turn per second.
            mRefreshAnimator = ValueAnimator.ofFloat(0f, 360f);
            mRefreshAnimator.setDuration(1000);
            mRefreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mRefreshAnimator.setInterpolator(new LinearInterpolator());
            mRefreshAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mClockView.setAngle((float) animation.getAnimatedValue());
                }
            });
        }
        // A second onRefreshing(true) during a refresh does not restart the sweep from zero.
        if (!mRefreshAnimator.isRunning()) {
            mRefreshAnimator.start();
        }
    }

    /**
     * 结束刷新：指针停下，文字回到“下拉刷新”
     */
    protected void stopRefreshAnimation() {
        if (mRefreshAnimator != null) {
            mRefreshAnimator.cancel();
        }
        // Returns the hands to their rest position, so the next pull starts turning from zero.
        mClockView.setAngle(0f);
        mStateText.setText("下拉刷新");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the animator so it stops updating the clock once the header leaves the window.
        if (mRefreshAnimator != null) {
            mRefreshAnimator.cancel();
        }
    }

    /**
     * 表盘：分针转 angle 度，时针转 angle / 12 度
     */
    protected static class ClockView extends View {
        /**
         * One stroke paint is shared by the face and both hands. Its width is set again on every
         * draw to suit the current size.
         */
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float mAngle = 0f;

        ClockView(Context context) {
            super(context);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setColor(Color.parseColor("#D72007"));
        }

        void setAngle(float angle) {
            // Skips redrawing when the angle has not changed.
            if (mAngle == angle) {
                return;
            }
            mAngle = angle;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // The stroke scales with size and is never thinner than 2px. A 90px view gets a 6px
            // stroke and a radius of 45 - 6 = 39.
            float stroke = Math.max(2f, getWidth() / 15f);
            // Subtracting the stroke keeps the circle's outer edge inside the view's bounds.
            float radius = Math.min(cx, cy) - stroke;
            mPaint.setStrokeWidth(stroke);
            canvas.drawCircle(cx, cy, radius, mPaint);
            // 分针
            canvas.save();
            canvas.rotate(mAngle, cx, cy);
            // The minute hand points up at angle 0 and is 0.7 of the radius long, 27.3px when the
            // radius is 39.
            canvas.drawLine(cx, cy, cx, cy - radius * 0.7f, mPaint);
            canvas.restore();
            // 时针
            canvas.save();
            // The extra 90 degrees makes the hour hand point right at rest. It turns one twelfth
            // as fast as the minute hand, so a full 360 degree sweep moves it 30 degrees.
            canvas.rotate(90f + mAngle / 12f, cx, cy);
            canvas.drawLine(cx, cy, cx, cy - radius * 0.45f, mPaint);
            canvas.restore();
        }
    }
}
