/*
 * Wraps one MultiRecommendDetailVo as a list entry for RecommendType4Adapter, always reporting
 * item type 1 so either type 3 or type 4 layout registered there is chosen.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.MultiRecommendDetailVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 自定义专题首页Type3 4 列表项
 */

public class RecommendType4MultipleItem implements MultiItemEntity {

    public static final int RECOMMEND_NEWSLIST_ITEM = 1;

    private int itemType;

    private MultiRecommendDetailVo digestVo;

    public RecommendType4MultipleItem(MultiRecommendDetailVo digestVo) {
        this.digestVo = digestVo;
        itemType = RECOMMEND_NEWSLIST_ITEM;
    }

    public MultiRecommendDetailVo getDigestVo() {
        return digestVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
