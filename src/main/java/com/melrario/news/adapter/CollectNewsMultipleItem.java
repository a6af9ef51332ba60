/*
 * Wraps one content digest as a list entry whose type is always COLLECT_NEWS_ITEM, which a
 * multi-type adapter uses to pick the matching layout. The digest is stored as given, without
 * checks, and returned unchanged.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 拍刻点赞列表的一项：包装一条内容摘要，类型固定为 1，与 CollectNewsRecycleViewAdapter 注册的布局对应。
 */
public class CollectNewsMultipleItem implements MultiItemEntity {

    public final static int COLLECT_NEWS_ITEM = 1;
    private ContentDigestVo contentDigestVo;
    private int itemType;

    public CollectNewsMultipleItem(ContentDigestVo digestVo) {
        contentDigestVo = digestVo;
        itemType = COLLECT_NEWS_ITEM;
    }

    public ContentDigestVo getContentDigestVo() {
        return contentDigestVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
