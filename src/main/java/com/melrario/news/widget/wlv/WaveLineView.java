/*
 * Draws three stacked sine strokes whose height follows the last volume passed to setVolume.
 * setVolume only stores a target amplitude. Each onDraw moves the drawn amplitude a fifth of the
 * way toward that target, draws the lines, and, while startAnim has set the running flag, shifts
 * the phase and schedules the next frame. Drawing therefore loops frame by frame until the view is
 * detached from its window.
 */
package com.melrario.news.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 语音输入时的音量波形：几条正弦线不停流动，振幅跟随 setVolume 传入的音量（0~100，超出按 100）。
 * startAnim 后开始流动，离开窗口时停止。
 */
public class WaveLineView extends View {

    private static final int MAX_VOLUME = 100;
    // 没有声音时保留的最小振幅比例，让线条仍有起伏
    private static final float MIN_AMPLITUDE = 0.08f;
    private static final int LINE_COUNT = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mRunning = false;
    private float mPhase = 0f;
    private float mTargetAmplitude = MIN_AMPLITUDE;
    private float mAmplitude = MIN_AMPLITUDE;

    public WaveLineView(Context context) {
        super(context);
        init();
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#D72007"));
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 开始波形动画
     */
    public void startAnim() {
        mRunning = true;
        postInvalidateOnAnimation();
    }

    /**
     * 设置当前音量，0~100
     */
    public void setVolume(int volume) {
        int v = Math.max(0, Math.min(MAX_VOLUME, volume));
        // The volume is clamped and then divided by 100: 50 gives 0.5, 250 is clamped to 100 and
        // gives 1.0, and 0 gives 0, which is raised to the 0.08 floor.
        mTargetAmplitude = Math.max(MIN_AMPLITUDE, v / (float) MAX_VOLUME);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRunning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // 振幅逐渐靠近目标值，避免音量跳变时线条突变
        mAmplitude += (mTargetAmplitude - mAmplitude) * 0.2f;
        float centerY = height / 2f;
        // Keeps one stroke width of margin, so the tallest peak (amplitude 1, envelope 1) stays
        // inside the view.
        float maxAmp = height / 2f - mPaint.getStrokeWidth();
        for (int line = 0; line < LINE_COUNT; line++) {
            // Each further line is smaller and fainter: scales are 1.0, 0.7 and 0.4, and alphas
            // are 255, 175 and 95.
            float lineScale = 1f - line * 0.3f;
            mPaint.setAlpha(255 - line * 80);
            mPath.reset();
            for (int x = 0; x <= width; x += 2) {
                float t = x / (float) width;
                // 两端收拢为 0 的包络，中间最大
                float envelope = (float) Math.sin(Math.PI * t);
                // Gives one and a half waves across the width, and each line is shifted by a
                // further 0.8 radians so the three lines do not coincide.
                double angle = 2 * Math.PI * 1.5 * t + mPhase + line * 0.8;
                float y = centerY + (float) (Math.sin(angle) * maxAmp * mAmplitude * lineScale * envelope);
                if (x == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
        // Clearing mRunning in onDetachedFromWindow ends the loop after the current frame;
        // startAnim has to be called again to resume it.
        if (mRunning) {
            mPhase -= 0.25f;
            postInvalidateOnAnimation();
        }
    }
}
