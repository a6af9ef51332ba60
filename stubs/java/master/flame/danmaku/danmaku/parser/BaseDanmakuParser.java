// Stands in for DanmakuFlameMaster's BaseDanmakuParser (master.flame.danmaku, not served by the
// registry): gives the view the items it starts with; parse() runs once.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
