/*
 * News item types with int codes 1 to 5 and display text. The three lookups differ in how they
 * treat a missing code: contain answers false, getNewsType throws, and getDesc returns an empty
 * string.
 */
package cn.melrario.redcloud.common.constants;

/**
 * 稿件类型枚举
 */
public enum NewsTypeEnum {
    IMAGE_TEXT_NEWS(1, "图文新闻"),
    PICTURES_NEWS(2, "组图新闻"),
    VIDEO_NEWS(3, "视频新闻"),
    H5_NEWS(4, "h5新闻"),
    APP_NEWS(5, "小程序新闻");

    private int code;
    private String desc;

    NewsTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int code(){
        return code;
    }

    public String desc() {
        return this.desc;
    }

    public static boolean contain(Integer code) {
        if(code == null){
            return false;
        }
        NewsTypeEnum[] values = NewsTypeEnum.values();
        for (NewsTypeEnum value : values) {
            if(value.code() == code){
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a primitive int, so there is no null case; any code outside 1 to 5 raises
     * IllegalArgumentException.
     */
    public static NewsTypeEnum getNewsType(int i) {
        for (NewsTypeEnum newsTypeEnum : values()) {
            if(newsTypeEnum.code == i){
                return newsTypeEnum;
            }
        }
        throw new IllegalArgumentException("不支持的稿件类型");
    }

    /**
     * Both null and unknown codes give "", so an empty result cannot tell the two apart;
     * getDesc(3) returns the VIDEO_NEWS text.
     */
    public static String getDesc(Integer status) {
        if (status == null) {
           return "";
        }
        for (NewsTypeEnum type : values()) {
            if (type.code() == status) {
                return type.desc;
            }
        }
        return "";
    }
}
