/*
 * Enumerates app page module types, each with a string key and a display name, and get turns a
 * stored key back into its constant.
 */
package cn.melrario.redcloud.common.constants;

import cn.melrario.redcloud.common.exception.ServiceRuntimeException;

public enum AppModuleKeyEnum {
    INDEX_MODULE("index_module", "首页模块"),

    INDEX_H5("index_h5", "首页H5"),

    FOCUS("focus", "焦点图"),

    ROLLING_NEWS("rolling_news", "滚动要闻"),

    COMBINATION_PICTURE_LIST("combination_picture_list", "组合图片列表"),

    GRID("grid", "宫格"),

    BIG_PICTURE("big_picture", "大图模块"),

    WORD("word", "文字模块"),

    CONTENT_LIST("content_list", "稿件列表"),

    FEED_CONTENT_LIST("feed_content_list", "稿件列表feed流");

    private String key;

    private String name;

    AppModuleKeyEnum(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Compares each constant's key with the argument, so a null key simply finds no match. Any key
     * not listed here ends in ServiceRuntimeException rather than a null return, so callers need
     * not null-check the result.
     */
    public static AppModuleKeyEnum get(String key) {
        for (AppModuleKeyEnum amke : AppModuleKeyEnum.values()) {
            if (amke.getKey().equals(key)) {
                return amke;
            }
        }
        throw new ServiceRuntimeException("找不到对应的模块！");
    }
}
