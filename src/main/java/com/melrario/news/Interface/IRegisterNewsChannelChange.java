/*
 * Single method for handing a channel-change listener to the implementing component.
 */
package com.melrario.news.Interface;

/**
 * 注册新闻频道变化的监听
 */
public interface IRegisterNewsChannelChange {
    void registerNewsChannelChangeListener(OnNewsChannelChangeListener listener);
}
