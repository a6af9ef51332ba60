/*
 * Wraps one entry of a custom channel list and derives its view type from the runtime class of the
 * given object. A RecommendNewsVo is stored in recommendNewsVo with type 8. A List is stored in
 * digestVo with type 5. Anything else is cast to ContentDigestVo, stored in digestVo, and typed by
 * its content show type, or 1 when that is null.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.RecommendNewsVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 自定义频道列表的一项。数据可以是一条新闻（ContentDigestVo，类型为内容展示类型）、
 * 子栏目列表（List，类型 SUB_COLUMN_ITEM）或推荐新闻栏（RecommendNewsVo，类型 NEWS_RECOMMEND_ITEM）。
 */
public class CustomNewsMultipleItem implements MultiItemEntity {

    /**
     * 单图（右图）新闻，内容展示类型为空时使用
     */
    public static final int NEWS_ITEM_DEFAULT = 1;
    /**
     * 子栏目横栏
     */
    public static final int SUB_COLUMN_ITEM = 5;
    /**
     * 推荐新闻栏（横向滑动列表）
     */
    public static final int NEWS_RECOMMEND_ITEM = 8;

    private int itemType;
    private Object digestVo;
    private RecommendNewsVo recommendNewsVo;

    public CustomNewsMultipleItem(Object vo) {
        if (vo instanceof RecommendNewsVo) {
            recommendNewsVo = (RecommendNewsVo) vo;
            itemType = NEWS_RECOMMEND_ITEM;
        } else if (vo instanceof List) {
            digestVo = vo;
            itemType = SUB_COLUMN_ITEM;
        } else {
            digestVo = vo;
            Integer showType = ((ContentDigestVo) vo).getContentShowType();
            // For example, a digest with show type 3 becomes item type 3, and one with a null show
            // type becomes 1.
            itemType = showType != null ? showType : NEWS_ITEM_DEFAULT;
        }
    }

    /**
     * Returns the List or the digest. Recommend entries leave this null and use getRecommendNewsVo
     * instead.
     */
    public Object getDigestVo() {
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
