/*
 * Pairs an ImageModel with a caller-chosen view type. CommitQuestionRecycleViewAdapter reads the
 * model's paths and upload state from it and skips media items whose model is null.
 */
package com.melrario.news.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melrario.news.bean.ImageModel;

/**
 * 提问、爆料时选择的一个文件：类型 1 图片，2 视频，4 添加占位项。
 */
public class ImageVideoMultipleItem implements MultiItemEntity {

    private ImageModel model;
    private int itemType;

    public ImageVideoMultipleItem(ImageModel model, int itemType) {
        this.model = model;
        this.itemType = itemType;
    }

    public ImageModel getModel() {
        return model;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
