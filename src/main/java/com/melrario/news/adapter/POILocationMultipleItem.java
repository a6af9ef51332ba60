/*
 * Wraps one Baidu map PoiInfo as a list entry whose item type is always POI_ITEM, so a multi-type
 * quick adapter picks the same layout for every location row.
 */
package com.melrario.news.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 位置选择列表中的一个地点，类型固定为 1，与 POILocationRecycleViewAdapter 注册的布局对应。
 */
public class POILocationMultipleItem implements MultiItemEntity {

    public static final int POI_ITEM = 1;
    private PoiInfo poiInfo;

    public POILocationMultipleItem(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    @Override
    public int getItemType() {
        return POI_ITEM;
    }
}
