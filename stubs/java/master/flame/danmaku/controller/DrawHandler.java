// Stands in for DanmakuFlameMaster's DrawHandler (master.flame.danmaku, not served by the
// registry): only its Callback, which the danmaku view tells when it is prepared, when an item
// first shows, on every frame, and when nothing is left to draw.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
