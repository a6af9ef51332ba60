/*
 * Callback that gets the sub-channel the user clicked.
 */
package com.melrario.news.Interface;

import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

/**
 * 点击子栏目
 */
public interface SubColumnClickListener {
    void onSubColumnClick(ChannelInfoVo subColumn);
}
