/*
 * Lists six bottom-navigation entries, each pairing a title string, an icon drawable and a class
 * string resource, with optional extra content read through plain getters. TAB5 and TAB6 use
 * drawables without the black suffix.
 */
package com.melrario.news.support.utils;

import com.melrario.zstj.R;

/**
 * 底部导航的黑色图标样式，共枚举了6个导航项
 */
public enum MainTabBlack {

    TAB1(R.string.main_tab_name_1, R.drawable.main_tab_1_black, R.string.main_tab_class_1),

    TAB2(R.string.main_tab_name_2, R.drawable.main_tab_2_black, R.string.main_tab_class_2),

    /**
     * TAB3 reuses TAB2's class string and is the only entry with content, so getContent returns
     * null for the other five.
     */
    TAB3(R.string.main_tab_name_3, R.drawable.main_tab_3_black, R.string.main_tab_class_2,"https://wap.county-portal.example/discovery/index.html"),

    TAB4(R.string.main_tab_name_4, R.drawable.main_tab_4_black, R.string.main_tab_class_4),

    TAB5(R.string.main_tab_name_5, R.drawable.main_tab_5, R.string.main_tab_class_5),

    TAB6(R.string.main_tab_name_6, R.drawable.main_tab_6, R.string.main_tab_class_6);

    MainTabBlack(int name, int icon, int clz) {
        this.resName = name;
        this.resIcon = icon;
        this.clz = clz;
    }

    MainTabBlack(int name, int icon, int clz, String content) {
        this.resName = name;
        this.resIcon = icon;
        this.clz = clz;
        this.content = content;
    }

    private int resName;
    private int resIcon;
    private int clz;
    private String content;

    public int getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public int getClz() {
        return clz;
    }

    public String getContent() {
        return content;
    }

}
