/*
 * Wraps one subscribe-channel entry and chooses its view type from the object's runtime class. A
 * List gets SUBSCRIBE_COLUMN_ITEM. Anything else is cast to ContentDigestVo and uses its content
 * show type, or 1 when that is null. The object is kept unchanged in digestVo for either kind.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 订阅频道列表的一项：一条新闻（ContentDigestVo，类型为内容展示类型）或一组订阅栏目（List，类型 SUBSCRIBE_COLUMN_ITEM）
 */
public class NewsSubscribeMultipleItem implements MultiItemEntity {

    /**
     * 单图（右图）新闻，内容展示类型为空时使用
     */
    public static final int NEWS_ITEM_DEFAULT = 1;
    /**
     * 订阅栏目横栏
     */
    public static final int SUBSCRIBE_COLUMN_ITEM = 5;

    private int itemType;
    private Object digestVo;

    public NewsSubscribeMultipleItem(Object vo) {
        digestVo = vo;
        if (vo instanceof List) {
            itemType = SUBSCRIBE_COLUMN_ITEM;
        } else {
            // Null input throws NullPointerException here, and a non-digest object throws
            // ClassCastException.
            Integer showType = ((ContentDigestVo) vo).getContentShowType();
            itemType = showType != null ? showType : NEWS_ITEM_DEFAULT;
        }
    }

    public Object getDigestVo() {
        return digestVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
