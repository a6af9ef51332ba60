/*
 * Single method for giving the implementer a SlidingMenu open listener to register.
 */
package com.melrario.news.Interface;

import com.melrario.news.widget.slidingmenu.SlidingMenu;

/**
 * 注册侧滑菜单打开的监听
 */
public interface IRegisterSlidingMenuOpen {
    void registerOpenListener(SlidingMenu.OnOpenListener listener);
}
