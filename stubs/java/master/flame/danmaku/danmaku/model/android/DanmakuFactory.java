// Stands in for DanmakuFlameMaster's DanmakuFactory (master.flame.danmaku, not served by the
// registry): makes danmaku items; only the right-to-left scrolling type (1) exists here.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public static final int TYPE_SCROLL_RL = 1;

    public BaseDanmaku createDanmaku(int type) {
        if (type != TYPE_SCROLL_RL) {
            return null;
        }
        BaseDanmaku danmaku = new BaseDanmaku();
        danmaku.textColor = Color.WHITE;
        return danmaku;
    }
}
