/*
 * Codes 1 to 5 for the category a channel recommendation slot favours, each with display text.
 * There is no lookup method, so callers read code() and desc() directly.
 */
package cn.melrario.redcloud.common.constants;

/**
 * 栏目推荐位分类优先内容
 */
public enum ChannelRecommendCategoryTypeEnum {
    CUSTOM(1, "自定义"),
    PEOPLE(2, "百姓呼声"),
    ASK(3, "问政湖南"),
    COMMENT(4, "红辣椒评论"),
    SPEECH(5, "论道湖南");

    private Integer code;

    private String desc;

    ChannelRecommendCategoryTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer code() {
        return this.code;
    }

    public String desc() {
        return this.desc;
    }

}
