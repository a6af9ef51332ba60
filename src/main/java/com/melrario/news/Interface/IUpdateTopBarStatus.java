/*
 * Callback that shows the top bar when true and hides it when false.
 */
package com.melrario.news.Interface;

/**
 * 显示或隐藏顶部栏（视频横竖屏切换时）
 */
public interface IUpdateTopBarStatus {
    void updateTopBarStatus(boolean isShowTopBar);
}
