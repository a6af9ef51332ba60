/*
 * Callback with no arguments, run when the current tab is tapped again.
 */
package com.melrario.news.Interface;

/**
 * 再次点击当前底部标签
 */
public interface OnTabReselectListener {
    void onTabReselect();
}
