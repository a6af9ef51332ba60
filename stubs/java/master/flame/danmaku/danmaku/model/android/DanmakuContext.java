// Stands in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku, not served by the
// registry): the danmaku view's settings: how items are measured and drawn, their opacity, text
// scale, scroll speed factor (the time to cross the view grows with it) and the most lines per
// item type.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    /** Opacity, 0 (clear) to 255 (opaque). */
    public int transparency = 255;
    public float scaleTextSize = 1.0f;
    public float scrollSpeedFactor = 1.0f;
    public Map<Integer, Integer> maximumLines;
    public Map<Integer, Boolean> preventOverlapping;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        this.cacheStuffer = cacheStuffer;
        cacheStuffer.setProxy(proxy);
        return this;
    }

    /** Per item type whether items may not overlap; null lets them overlap when lines are full. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        this.preventOverlapping = pairs;
        return this;
    }

    public DanmakuContext setDanmakuTransparency(float p) {
        this.transparency = (int) (p * 255);
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        this.maximumLines = pairs;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float p) {
        this.scrollSpeedFactor = p;
        return this;
    }

    public DanmakuContext setScaleTextSize(float p) {
        this.scaleTextSize = p;
        return this;
    }
}
