/*
 * Pairs a passport question file with a caller-chosen item type, so a multi-type adapter can
 * choose a row layout for each entry.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.PassportUserQuestionFile;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PassPortFile implements MultiItemEntity{
    private PassportUserQuestionFile file;
    private int itemType;

    public PassPortFile(PassportUserQuestionFile file, int itemType) {
        this.file = file;
        this.itemType = itemType;
    }



    @Override
    public int getItemType() {
        return itemType;
    }

    public PassportUserQuestionFile getFile() {
        return file;
    }

    /**
     * These three values are the item types a caller is meant to pass; getItemType returns
     * whatever value was given, without checking it.
     */
    public final static int ONE_IMG_TYPE = 1001;
    public final static int TWO_IMG_TYPE = 1002;
    public final static int THREE_IMG_TYPE = 1003;

}
