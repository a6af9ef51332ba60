/*
 * Maps ad label codes to their display text and offers a reverse lookup from text to code.
 */
package cn.melrario.redcloud.common.constants;

/**
 * 广告标签
 *
 */
public enum AdLabelEnum {
    TUIGUANG(3, "推广"),
    GUANGGAO(17, "广告"),
    ZIXUN(18, "资讯"),
    HUODONG(5, "活动");

    private Integer code;

    private String desc;

    AdLabelEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer code() {
        return this.code;
    }

    public String desc() {
        return this.desc;
    }

    /**
     * Compares desc with each label's text in turn. Unmatched text falls back to 3, which is
     * TUIGUANG's code. A null desc throws NullPointerException because equals is called on it.
     */
    public static Integer getCodeByDesc(String desc) {
        for (AdLabelEnum de : AdLabelEnum.values()) {
            if (desc.equals(de.desc())) {
                return de.code;
            }
        }
        return 3;
    }

}
