/*
 * Entry in the recommended-video list that is either a video or a group heading, decided by which
 * constructor is used. Both kinds carry a ContentDigestVo, so binding code reads the title the
 * same way for either.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 推荐视频列表的一项：视频（类型 1）或分组标题（类型 2），与 VideoRecommendAdapter 注册的布局对应
 */
public class VideoRecommendMultipleItem implements MultiItemEntity {

    public static final int VIDEO_ITEM = 1;
    public static final int TITLE_ITEM = 2;

    private ContentDigestVo digestVo;
    private int itemType;

    public VideoRecommendMultipleItem(ContentDigestVo digestVo) {
        this.digestVo = digestVo;
        itemType = VIDEO_ITEM;
    }

    /**
     * 标题项，标题放在一个只有标题的内容里
     */
    public VideoRecommendMultipleItem(String title) {
        // Only the title is set here, so a heading row carries no other digest data from this
        // constructor.
        digestVo = new ContentDigestVo();
        digestVo.setTitle(title);
        itemType = TITLE_ITEM;
    }

    public ContentDigestVo getDigestVo() {
        return digestVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
