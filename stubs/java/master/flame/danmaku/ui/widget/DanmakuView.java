// Stands in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku, not served by the
// registry): a transparent view over the video that keeps a play clock (stopped by pause(), going
// on after resume()) and scrolls each added danmaku item from the right edge to the left once the
// clock reaches the item's time, one line per item within the context's line limit, drawn by the
// context's cache stuffer with its opacity, text scale and speed factor.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.DanmakuFactory;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    /** Time an item takes to cross the view at speed factor 1. */
    private static final long DURATION = 3800;

    private static class Slot {
        final BaseDanmaku danmaku;
        int line = -1;

        Slot(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }

    private final List<Slot> mSlots = new ArrayList<>();
    private final TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private DrawHandler.Callback mCallback;
    private DanmakuContext mConfig;
    private boolean mPrepared;
    private boolean mPaused = true;
    private long mBaseTime;
    private long mPausedTime;
    private float mLineHeight;
    private boolean mDrawing;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Items are drawn straight onto the view each frame, so there is no cache to switch. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    public void prepare(final BaseDanmakuParser parser, DanmakuContext config) {
        mConfig = config;
        // Here the items are read from the parser and prepared() is called on the main thread.
        // DanmakuFlameMaster's DanmakuView passes this work to its DrawHandler, which runs it on a
        // separate handler thread, so the library calls prepared() off the main thread.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mSlots) {
                    for (BaseDanmaku danmaku : parser.getDanmakus().getCollection()) {
                        mSlots.add(new Slot(danmaku));
                    }
                }
                mPrepared = true;
                if (mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void start() {
        mBaseTime = SystemClock.uptimeMillis();
        mPaused = false;
        postInvalidate();
    }

    public void pause() {
        if (!mPaused) {
            mPausedTime = getCurrentTime();
            mPaused = true;
        }
    }

    public void resume() {
        if (mPrepared && mPaused) {
            mBaseTime = SystemClock.uptimeMillis() - mPausedTime;
            mPaused = false;
            postInvalidate();
        }
    }

    public void release() {
        mPrepared = false;
        mPaused = true;
        mPausedTime = 0;
        List<Slot> gone;
        synchronized (mSlots) {
            gone = new ArrayList<>(mSlots);
            mSlots.clear();
        }
        for (Slot slot : gone) {
            releaseResource(slot.danmaku);
        }
        postInvalidate();
    }

    /** Play time in milliseconds since start(), not counting paused spans. */
    public long getCurrentTime() {
        if (!mPrepared) {
            return 0;
        }
        return mPaused ? mPausedTime : SystemClock.uptimeMillis() - mBaseTime;
    }

    public void addDanmaku(BaseDanmaku item) {
        synchronized (mSlots) {
            mSlots.add(new Slot(item));
        }
        postInvalidate();
    }

    private void releaseResource(BaseDanmaku danmaku) {
        if (mConfig != null && mConfig.cacheStuffer.getProxy() != null) {
            mConfig.cacheStuffer.getProxy().releaseResource(danmaku);
        }
    }

    private void applyPaint(BaseDanmaku danmaku) {
        mPaint.setTextSize(danmaku.textSize * mConfig.scaleTextSize);
        mPaint.setColor(danmaku.textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mPrepared || mConfig == null || getWidth() == 0) {
            return;
        }
        long now = getCurrentTime();
        mTimer.currMillisecond = now;
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        BaseCacheStuffer stuffer = mConfig.cacheStuffer;
        long duration = (long) (DURATION * mConfig.scrollSpeedFactor);
        int width = getWidth();
        List<Slot> shown = new ArrayList<>();
        List<Slot> gone = new ArrayList<>();
        boolean waiting = false;
        synchronized (mSlots) {
            for (Iterator<Slot> it = mSlots.iterator(); it.hasNext(); ) {
                Slot slot = it.next();
                BaseDanmaku d = slot.danmaku;
                if (d.getTime() > now) {
                    waiting = true;
                    continue;
                }
                if (slot.line < 0) {
                    if (stuffer.getProxy() != null) {
                        stuffer.getProxy().prepareDrawing(d, false);
                    }
                    applyPaint(d);
                    stuffer.measure(d, mPaint, false);
                    mLineHeight = Math.max(mLineHeight, d.paintHeight);
                    slot.line = pickLine(slot, now, duration, width);
                    if (slot.line < 0) {
                        it.remove();
                        gone.add(slot);
                        continue;
                    }
                    if (mCallback != null) {
                        mCallback.danmakuShown(d);
                    }
                }
                if (left(d, now, duration, width) + d.paintWidth < 0) {
                    it.remove();
                    gone.add(slot);
                } else {
                    shown.add(slot);
                }
            }
        }
        for (Slot slot : gone) {
            releaseResource(slot.danmaku);
        }
        int save = canvas.saveLayerAlpha(0, 0, width, getHeight(), mConfig.transparency);
        for (Slot slot : shown) {
            BaseDanmaku d = slot.danmaku;
            applyPaint(d);
            stuffer.drawDanmaku(d, canvas, left(d, now, duration, width), slot.line * mLineHeight, mPaint);
        }
        canvas.restoreToCount(save);
        if (!mPaused && (!shown.isEmpty() || waiting)) {
            mDrawing = true;
            postInvalidateOnAnimation();
        } else if (mDrawing && shown.isEmpty() && !waiting) {
            mDrawing = false;
            if (mCallback != null) {
                mCallback.drawingFinished();
            }
        }
    }

    private static float left(BaseDanmaku d, long now, long duration, int width) {
        return width - (now - d.getTime()) * (width + d.paintWidth) / duration;
    }

    /**
     * The first line whose last item has fully come in from the right edge. When all lines are
     * taken, the line whose last item is furthest in, or none (-1) if overlapping is prevented.
     */
    private int pickLine(Slot slot, long now, long duration, int width) {
        int lines = mLineHeight > 0 ? Math.max(1, (int) (getHeight() / mLineHeight)) : 1;
        Integer max = mConfig.maximumLines == null ? null : mConfig.maximumLines.get(DanmakuFactory.TYPE_SCROLL_RL);
        if (max != null && max > 0) {
            lines = Math.min(lines, max);
        }
        float[] tails = new float[lines];
        for (Slot other : mSlots) {
            if (other != slot && other.line >= 0 && other.line < lines) {
                float tail = left(other.danmaku, now, duration, width) + other.danmaku.paintWidth;
                tails[other.line] = Math.max(tails[other.line], tail);
            }
        }
        int best = 0;
        for (int i = 0; i < lines; i++) {
            if (tails[i] < width) {
                return i;
            }
            if (tails[i] < tails[best]) {
                best = i;
            }
        }
        Boolean prevent = mConfig.preventOverlapping == null ? null
                : mConfig.preventOverlapping.get(DanmakuFactory.TYPE_SCROLL_RL);
        return prevent != null && prevent ? -1 : best;
    }
}
