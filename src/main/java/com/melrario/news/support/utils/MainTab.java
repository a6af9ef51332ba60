package com.melrario.news.support.utils;

import com.melrario.zstj.R;

/**
 * 这里枚举了底部4个导航标题，如果要修改底部按钮的文字描述或个数，请在此枚举中进行修改
 * <p/>
 * <p/>
 * MainTab TAB1 表示的是底部第一个导航栏内容
 * MainTab TAB2 表示的是底部第二个导航栏内容
 * MainTab TAB3 表示的是底部第三个导航栏内容
 * MainTab TAB4 表示的是底部第四个导航栏内容
 * <p/>
 * <p/>
 * MainTab 包括 4个属性 :
 * resName  代表图标下方的文字(字符串资源)
 * resIcon  代表默认的图标样式（drawable资源）
 * clz 导航事件内容（字符串资源）
 * content 附加内容（可为空）
 */
public enum MainTab {

    /**
     * TAB1 and TAB4 use the three-argument constructor, so getContent returns null for them.
     */
    TAB1(R.string.main_tab_name_1, R.drawable.main_tab_1, R.string.main_tab_class_1),

    /**
     * content is free extra data: TAB2 carries a web page address and TAB3 a numeric string.
     * Callers must read each one for what it holds.
     */
    TAB2(R.string.main_tab_name_2, R.drawable.main_tab_2, R.string.main_tab_class_2,"https://wap.county-portal.example/appVideo/index.html"),

    TAB3(R.string.main_tab_name_3, R.drawable.main_tab_3, R.string.main_tab_class_3,"14014"),

    TAB4(R.string.main_tab_name_4, R.drawable.main_tab_4, R.string.main_tab_class_4);

    MainTab(int name, int icon, int clz) {
        this.resName = name;
        this.resIcon = icon;
        this.clz = clz;
    }

    /**
     * Order of the enum constants is the order of the bottom tabs.
     */
    MainTab(int name, int icon, int clz, String content) {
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
