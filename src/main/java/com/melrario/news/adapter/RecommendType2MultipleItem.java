/*
 * Wraps one MultiRecommendInfoVo as a list entry for RecommendType2Adapter, always reporting item
 * type 1 so that adapter picks its single registered layout.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.MultiRecommendInfoVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecommendType2MultipleItem implements MultiItemEntity {

    public static final int RECOMMEND_TYPELIST_ITEM = 1;

    private int itemType;

    private MultiRecommendInfoVo digestVo;

    public RecommendType2MultipleItem(MultiRecommendInfoVo digestVo) {
        this.digestVo = digestVo;
        itemType = RECOMMEND_TYPELIST_ITEM;
    }

    public MultiRecommendInfoVo getDigestVo() {
        return digestVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
