/*
 * Draws a track, a round thumb and, while touched, a rounded bubble of description text, mapping
 * touch x onto a 0..1 position exposed as an integer value. Every change, from setValue or from
 * touch, goes through setPosition, which clamps, stores the target, optionally animates
 * mDrawPosition toward it and notifies the listener. onDraw uses mDrawPosition for geometry and
 * mPosition for the shown value, so during an animation the thumb lags the value.
 */
package com.melrario.news.widget.slider;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 横向滑块，取值范围 0~150（字号设置用）。拖动或点按轨道改变取值，位置变化回调
 * OnPositionChangeListener；按住时在滑块上方显示 ValueDescriptionProvider 给出的说明文字。
 */
public class Slider extends View {

    private static final int MIN_VALUE = 0;
    private static final int MAX_VALUE = 150;

    /**
     * 按当前值给出滑块上方显示的文字
     */
    public interface ValueDescriptionProvider {
        String getDescription(int value);
    }

    public interface OnPositionChangeListener {
        void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue);
    }

    private int mPrimaryColor = Color.parseColor("#D72007");
    private int mSecondaryColor = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mTouchSlop;

    /**
     * 目标位置，0~1
     */
    private float mPosition = 0f;
    /**
     * 绘制用的位置，动画过程中逐渐靠近 mPosition
     */
    private float mDrawPosition = 0f;
    private ValueAnimator mAnimator;

    /**
     * True between down and up or cancel. It enlarges the thumb by 1.2x and enables the bubble.
     */
    private boolean mDragging = false;
    private float mDownX;
    /**
     * Set once the finger strays more than the touch slop from the down point. A gesture that
     * never sets it counts as a click.
     */
    private boolean mMoved;

    private ValueDescriptionProvider mValueDescriptionProvider;
    private OnPositionChangeListener mOnPositionChangeListener;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Slider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    public void setPrimaryColor(int color) {
        mPrimaryColor = color;
        invalidate();
    }

    public void setSecondaryColor(int color) {
        mSecondaryColor = color;
        invalidate();
    }

    public void setValueDescriptionProvider(ValueDescriptionProvider provider) {
        mValueDescriptionProvider = provider;
    }

    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        mOnPositionChangeListener = listener;
    }

    /**
     * 当前取值；动画过程中返回动画的目标值
     */
    public int getValue() {
        // Example: mPosition 0.5 gives round(0 + 0.5 * 150) = 75, and 0.333 gives 49.95, which
        // rounds to 50.
        return Math.round(MIN_VALUE + mPosition * (MAX_VALUE - MIN_VALUE));
    }

    /**
     * 设置取值，超出范围时取边界值
     *
     * @param animation true 时滑块平滑移动过去
     */
    public void setValue(int value, boolean animation) {
        // Out-of-range input is clamped first, so setValue(200) lands at 150, position 1.0. The
        // listener sees fromUser false on this path.
        int v = Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
        setPosition((v - MIN_VALUE) / (float) (MAX_VALUE - MIN_VALUE), animation, false);
    }

    private void setPosition(float pos, boolean animation, boolean fromUser) {
        // Touch positions can fall outside the track, so they are clamped here too.
        pos = Math.max(0f, Math.min(1f, pos));
        // The old position and value are captured before mPosition is overwritten, so the listener
        // receives both.
        float oldPos = mPosition;
        int oldValue = getValue();
        mPosition = pos;
        // Any running animation is stopped whatever the new mode, so later frames cannot overwrite
        // a jump.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (animation && isAttachedToWindow()) {
            // Animates from the drawn position rather than the old target, so an interrupted
            // animation continues from where the thumb actually is. A detached view jumps instead.
            mAnimator = ValueAnimator.ofFloat(mDrawPosition, pos);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mDrawPosition = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mDrawPosition = pos;
            invalidate();
        }
        // Fires after mPosition is updated, so getValue() inside the callback already returns the
        // new value. Setting the same position fires nothing.
        if (oldPos != pos && mOnPositionChangeListener != null) {
            mOnPositionChangeListener.onPositionChanged(this, fromUser, oldPos, pos, oldValue, getValue());
        }
    }

    private float thumbRadius() {
        return 10 * mDensity;
    }

    private float bubbleHeight() {
        return 28 * mDensity;
    }

    private float trackLeft() {
        // The 1.5-radius inset leaves room for the enlarged thumb at both ends: with a 10 dp
        // radius, the inset is 15 dp against a 12 dp drag radius.
        return getPaddingLeft() + thumbRadius() * 1.5f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius() * 1.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 上方留出说明气泡的位置
        int desiredHeight = (int) (bubbleHeight() + thumbRadius() * 4) + getPaddingTop() + getPaddingBottom();
        // Example at density 2: the desired height is 28 + 40 = 68 dp (136 px plus padding) and
        // the width 400 px. Both yield to the parent's spec via resolveSize.
        int desiredWidth = (int) (200 * mDensity);
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft();
        float right = trackRight();
        // The thumb's centre line is the middle of the space left below the bubble area.
        float centerY = getPaddingTop() + bubbleHeight() + (getHeight() - getPaddingTop() - getPaddingBottom() - bubbleHeight()) / 2f;
        float thumbX = left + (right - left) * mDrawPosition;
        float trackHalf = 1.5f * mDensity;

        mPaint.setColor(mSecondaryColor);
        // The unfilled part runs from the thumb to the track end, and the filled part from the
        // track start to the thumb.
        canvas.drawRect(thumbX, centerY - trackHalf, right, centerY + trackHalf, mPaint);
        mPaint.setColor(mPrimaryColor);
        canvas.drawRect(left, centerY - trackHalf, thumbX, centerY + trackHalf, mPaint);
        // mPaint keeps the primary colour after this, and the bubble below relies on that.
        canvas.drawCircle(thumbX, centerY, mDragging ? thumbRadius() * 1.2f : thumbRadius(), mPaint);

        if (mDragging && mValueDescriptionProvider != null) {
            String description = mValueDescriptionProvider.getDescription(getValue());
            if (description != null && description.length() > 0) {
                float bubbleBottom = centerY - thumbRadius() * 1.6f;
                // The half width is at least half the bubble height, so short text gives a circle.
                // Longer text gets its own width plus 6 dp on each side.
                float halfWidth = Math.max(bubbleHeight() / 2f, mTextPaint.measureText(description) / 2f + 6 * mDensity);
                canvas.drawRoundRect(thumbX - halfWidth, bubbleBottom - bubbleHeight(), thumbX + halfWidth, bubbleBottom,
                        bubbleHeight() / 2f, bubbleHeight() / 2f, mPaint);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                // Ascent is negative, so subtracting the mean of ascent and descent centres the
                // glyphs vertically in the bubble.
                float baseline = bubbleBottom - bubbleHeight() / 2f - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(description, thumbX, baseline, mTextPaint);
            }
        }
    }

    private float positionForX(float x) {
        float left = trackLeft();
        float right = trackRight();
        // A track of zero or negative length, e.g. before layout when the width is 0, keeps the
        // current position rather than dividing by it.
        if (right <= left) {
            return mPosition;
        }
        // Example: track 30..330 and x 180 give 0.5. x 400 gives about 1.23, which setPosition
        // clamps.
        return (x - left) / (right - left);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled slider returns false so the touch is not consumed here.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mMoved = false;
                mDragging = true;
                // The thumb jumps to the finger immediately, and ancestors are told not to steal
                // the following moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPosition(positionForX(event.getX()), false, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > mTouchSlop) {
                    mMoved = true;
                }
                setPosition(positionForX(event.getX()), false, true);
                return true;
            case MotionEvent.ACTION_UP:
                // 抬起时不再改位置：外部的 OnTouchListener 已在抬起时按当前值吸附到档位
                mDragging = false;
                // 点按（没有拖动）算一次点击
                if (!mMoved) {
                    performClick();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends dragging without a click.
                mDragging = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
