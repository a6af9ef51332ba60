/*
 * Wraps one ReporterInfoVo as a list entry for ReporterAdapter; getItemType always returns 0, the
 * sole type that adapter registers.
 */
package com.melrario.news.adapter;

import cn.melrario.redcloud.common.model.app.ReporterInfoVo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ReporterItem implements MultiItemEntity {

    private ReporterInfoVo reporterInfoVo;

    public ReporterItem(ReporterInfoVo reporterInfoVo) {
        this.reporterInfoVo = reporterInfoVo;
    }

    public ReporterInfoVo getReporterInfoVo() {
        return reporterInfoVo;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
