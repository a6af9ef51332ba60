/*
 * Task content kinds with int codes 1 to 10. getDescByCode turns a comma-separated list of codes
 * into their texts joined by the ideographic comma.
 */
package cn.melrario.redcloud.common.constants;

import org.springframework.util.StringUtils;

/**
 * 任务稿件枚举
 **/
public enum TaskContentEnum {

    TASK_CONTENT(1, "普通稿件"),
    NEW_MEDIA_CONTENT(2, "新媒体作品"),
    COMMENT_CONTENT(3, "评论"),
    THEMATIC_CONTENT(4, "专题稿"),
    FUSION_MEDIA_CONTENT(5, "公益广告宣传片"),
    PANGXIE_CONTENT(6, "螃蟹稿"),
    WEIBO_CONTENT(7, "微博"),
    WEIXIN_CONTENT(8, "微信"),
    XUEXI_CONTENT(9, "学习强国"),
    TOPIC_CONTENT(10, "专题专栏");

    private int code;
    private String desc;

    TaskContentEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int code() {
        return code;
    }

    public String desc() {
        return this.desc;
    }

    /**
     * 根据逗号分隔的code获取以顿号连接的desc
     *
     * @param codeStr 选题CODE类型
     * @return java.lang.String
     */
    public static String getDescByCode(String codeStr) {
        if (StringUtils.isEmpty(codeStr)) {
            return "";
        }
        // Each piece is parsed with Integer.parseInt, so a piece containing spaces or letters,
        // such as " 2", throws NumberFormatException. Numeric codes that match no constant are
        // skipped without error, and a repeated code repeats its text.
        String[] types = codeStr.split(",");
        StringBuilder typeDesc = new StringBuilder();
        for (String str : types) {
            for (TaskContentEnum e : TaskContentEnum.values()) {
                if (e.code() == Integer.parseInt(str)) {
                    typeDesc.append(e.desc()).append("、");
                }
            }
        }
        // Every match appends a trailing separator, so the last one is removed. For "1,3" the
        // builder holds the TASK_CONTENT text, a separator, the COMMENT_CONTENT text and a
        // separator, and the final separator is dropped. The guard means an input with no matches,
        // such as "99", returns "".
        if (typeDesc.length() > 0) {
            typeDesc.deleteCharAt(typeDesc.lastIndexOf("、"));
        }
        return typeDesc.toString();
    }
}
