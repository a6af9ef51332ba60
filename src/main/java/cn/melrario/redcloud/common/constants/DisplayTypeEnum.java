/*
 * Display modes for a news item, each an int code with display text; the codes run 1 to 7 and then
 * jump to 21 and 22.
 */
package cn.melrario.redcloud.common.constants;

/**
 * 稿件展示类型枚举
 */
public enum DisplayTypeEnum {
    IMAGE_TEXT_DISPLAY(1, "图文展示"),
    BIG_PICTURE_DISPLAY(2, "大图展示"),
    PICTURES_DISPLAY(3, "组图展示"),
    VIDEO_DISPLAY(4, "视频新闻"),
    PICTURES_DISPLAY_ZUO1_YOU2(5, "左大右二"),
    PICTURES_DISPLAY_ZUO2_YOU1(6, "左二右大"),
    TEXT(7, "纯文字展示"),
    TWO_IMAGE(21,"二图模式"),
    THREE_IMAGE(22,"三图模式");

    private int code;
    private String desc;

    DisplayTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int code(){
        return code;
    }

    public String desc() {
        return this.desc;
    }

    /**
     * A null code is answered false before the loop, because comparing it with the int from code()
     * would unbox it and throw. Otherwise each constant is checked, so contain(21) is true and
     * contain(8) is false.
     */
    public static boolean contain(Integer code) {
        if(code == null){
            return false;
        }
        DisplayTypeEnum[] values = DisplayTypeEnum.values();
        for (DisplayTypeEnum value : values) {
            if(value.code() == code){
                return true;
            }
        }
        return false;
    }
}
