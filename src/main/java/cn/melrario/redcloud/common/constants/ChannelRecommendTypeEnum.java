/*
 * Codes 1 to 6 for the kinds of channel recommendation slot, each with display text. The constants
 * carry data only and offer no lookup from a code back to a constant.
 */
package cn.melrario.redcloud.common.constants;

/**
 * 栏目推荐位类型
 */
public enum ChannelRecommendTypeEnum {
    INTELLIGENCE(1, "智能推荐位"),
    CATEGORY(2, "分类推荐位"),
    VERTICAL_VIDEO(3, "竖视频推荐位"),
    HORIZONTAL_NEWS(4, "横向滑动推荐位"),
    TOPIC(5,"专题推荐位"),
    ANSWER(6,"答题推荐位");

    private Integer code;

    private String desc;

    ChannelRecommendTypeEnum(Integer code, String desc) {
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
