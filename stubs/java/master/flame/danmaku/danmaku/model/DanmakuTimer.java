// Stands in for DanmakuFlameMaster's DanmakuTimer (master.flame.danmaku, not served by the
// registry): the danmaku view's play clock, in milliseconds.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
