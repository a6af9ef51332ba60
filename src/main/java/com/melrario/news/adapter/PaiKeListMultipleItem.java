/*
 * Wraps one content digest as a list item whose type is always PAIKE_NEWSLIST_ITEM, the only type
 * PaiKeListAdapter registers a layout for.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PaiKeListMultipleItem implements MultiItemEntity{

    /**
     * Value 1 must match the type key passed to addItemType.
     */
    public final static int PAIKE_NEWSLIST_ITEM = 1;
    private ContentDigestVo digestVo;
    private int itemType;

    public PaiKeListMultipleItem(ContentDigestVo mPaikeInfo) {
        digestVo=mPaikeInfo;
        itemType=PAIKE_NEWSLIST_ITEM;
    }

    public ContentDigestVo getDigestVo() {
        return digestVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
