/*
 * Codes 1 to 5 naming the kind of target that a channel recommendation slot's "more" link opens,
 * each paired with display text read through code() and desc().
 */
package cn.melrario.redcloud.common.constants;

/**
 * 栏目推荐位【更多】
 */
public enum ChannelRecommendMoreTypeEnum {
    CHANNEL(1, "栏目"),
    TOPIC(2, "专题"),
    H5(3, "H5"),
    INTELLIGENCE(4, "智能推荐列表"),
    APP(5, "小程序");

    private Integer code;

    private String desc;

    ChannelRecommendMoreTypeEnum(Integer code, String desc) {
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
