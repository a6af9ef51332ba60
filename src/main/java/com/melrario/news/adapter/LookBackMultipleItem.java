/*
 * Wraps one content digest for the look-back list with the fixed type LOOK_BACK_ITEM. The digest
 * is stored as given, without checks, and returned unchanged.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 新闻回看列表的一项
 */
public class LookBackMultipleItem implements MultiItemEntity {

    public static final int LOOK_BACK_ITEM = 1;

    private ContentDigestVo digestVo;
    private int itemType;

    public LookBackMultipleItem(ContentDigestVo digestVo) {
        this.digestVo = digestVo;
        itemType = LOOK_BACK_ITEM;
    }

    public ContentDigestVo getDigestVo() {
        return digestVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
