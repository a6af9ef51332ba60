/*
 * Wraps one ContentDigestVo for the video channel list; the type is fixed to VIDEO_NEWS_ITEM in
 * the constructor, so every entry maps to the same layout in a multi-type adapter.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 视频频道列表的一项，所有视频使用同一种布局
 */
public class VideoNewsMultipleItem implements MultiItemEntity {

    public static final int VIDEO_NEWS_ITEM = 1;

    private ContentDigestVo digestVo;
    private int itemType;

    public VideoNewsMultipleItem(ContentDigestVo digestVo) {
        this.digestVo = digestVo;
        itemType = VIDEO_NEWS_ITEM;
    }

    public ContentDigestVo getDigestVo() {
        return digestVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
