/*
 * Holds one RecommendNewsDetailVo for the recommended-news strip and always reports
 * RECOMMEND_NEWSLIST_ITEM, the type RecommendNewsListAdapter maps to its single row layout; the
 * detail may be null, which the adapter checks before binding text.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 推荐新闻横向列表的一项，只有一种布局
 */
public class RecommendNewsListMultipleItem implements MultiItemEntity {

    public static final int RECOMMEND_NEWSLIST_ITEM = 1;

    private RecommendNewsDetailVo digestVo;
    private int itemType;

    public RecommendNewsListMultipleItem(RecommendNewsDetailVo digestVo) {
        this.digestVo = digestVo;
        itemType = RECOMMEND_NEWSLIST_ITEM;
    }

    public RecommendNewsDetailVo getDigestVo() {
        return digestVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
