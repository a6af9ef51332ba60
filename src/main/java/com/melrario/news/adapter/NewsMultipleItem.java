/*
 * Wraps either a news digest or a recommend bar, with the view type set by the constructor used.
 * The digest constructor uses the digest's content show type, or 1 when that is null. The
 * recommend constructor uses 8. Only the field for the chosen kind is set, so the other getter
 * returns null.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 新闻列表的一项。新闻项的类型就是内容展示类型（contentShowType），与列表适配器注册的布局类型一一对应；
 * 推荐新闻栏的类型为 NEWS_RECOMMEND_ITEM。
 */
public class NewsMultipleItem implements MultiItemEntity {

    /**
     * 单图（右图）新闻，内容展示类型为空时使用
     */
    public static final int NEWS_ITEM_DEFAULT = 1;
    /**
     * 推荐新闻栏（横向滑动列表）
     */
    public static final int NEWS_RECOMMEND_ITEM = 8;

    private int itemType;
    private ContentDigestVo digestVo;
    private RecommendNewsVo recommendNewsVo;

    public NewsMultipleItem(ContentDigestVo digestVo) {
        this.digestVo = digestVo;
        // digestVo must be non-null, or this line throws NullPointerException. For example, show
        // type 2 gives item type 2.
        Integer showType = digestVo.getContentShowType();
        itemType = showType != null ? showType : NEWS_ITEM_DEFAULT;
    }

    public NewsMultipleItem(RecommendNewsVo recommendNewsVo) {
        this.recommendNewsVo = recommendNewsVo;
        itemType = NEWS_RECOMMEND_ITEM;
    }

    public ContentDigestVo getDigestVo() {
        return digestVo;
    }

    public RecommendNewsVo getRecommendNewsVo() {
        return recommendNewsVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
