/*
 * Pairs one QuestionInfoVo with the item type that QuestionAdapter maps to a layout; getItemType
 * returns the type given at construction, such as 310 or 311.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.QuestionInfoVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 问一问 adapter item
 */
public class QuestionItem implements MultiItemEntity {

    private QuestionInfoVo infoVo;
    private int itemType;

    public QuestionItem(QuestionInfoVo infoVo, int itemType) {
        this.infoVo = infoVo;
        this.itemType = itemType;
    }

    public QuestionInfoVo getInfoVo() {
        return infoVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
