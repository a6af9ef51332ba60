// Stands in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku, not served by the registry):
// a set of danmaku items, as a parser hands them to the view.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    int size();

    Collection<BaseDanmaku> getCollection();
}
