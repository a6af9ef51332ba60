/*
 * Wraps one user reward record as a list entry whose view type is always 0, matching the only
 * layout the exchanged-reward adapter registers.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.UserRewardInfoVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExChangeDetailsMultipleItem implements MultiItemEntity {

    private UserRewardInfoVo model;

    public ExChangeDetailsMultipleItem(UserRewardInfoVo model){
        this.model = model;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public UserRewardInfoVo getModel() {
        return model;
    }

    public void setModel(UserRewardInfoVo model) {
        this.model = model;
    }
}
