// Stands in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku, not served by the
// registry): one right-to-left scrolling danmaku item: its text and look, the play time it enters
// at, and the size its cache stuffer measured.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public CharSequence text;
    public int padding;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public byte priority;
    public boolean isLive;
    public Object tag;
    /** What the cache stuffer keeps while the item is measured (a layout of its text). */
    public Object obj;
    public float paintWidth = -1;
    public float paintHeight = -1;

    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
