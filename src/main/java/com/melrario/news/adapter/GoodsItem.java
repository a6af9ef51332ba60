/*
 * List entry that carries a site reward, a user reward or both, together with a view type chosen
 * by the caller. The three constants name types 107 to 109 for all, exchanged and real goods
 * lists.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.SiteRewardInfoVo;
import cn.melrario.redcloud.common.model.app.UserRewardInfoVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GoodsItem implements MultiItemEntity {

    public static final int All_Goods_Type = 107;

    public static final int Exchanged_Goods_Type = 108;

    public static final int Real_Goods_Type = 109;

    private SiteRewardInfoVo siteRewardInfoVo;

    private UserRewardInfoVo userRewardInfoVo;

    /**
     * getItemType returns this unchanged, with no check against the constants.
     */
    private int itemType;

    public GoodsItem(SiteRewardInfoVo siteRewardInfoVo, UserRewardInfoVo userRewardInfoVo, int itemType) {
        this.siteRewardInfoVo = siteRewardInfoVo;
        this.userRewardInfoVo = userRewardInfoVo;
        this.itemType = itemType;
    }

    public SiteRewardInfoVo getSiteRewardInfoVo() {
        return siteRewardInfoVo;
    }

    public UserRewardInfoVo getUserRewardInfoVo() {
        return userRewardInfoVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
