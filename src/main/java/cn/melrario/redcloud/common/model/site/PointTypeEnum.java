/*
 * Seven action types, each bound to an int code from 1 to 7 and a text label, read through code()
 * and desc().
 */
package cn.melrario.redcloud.common.model.site;

public enum PointTypeEnum {

    SIGN(1, "签到"),
    STARTUP(2, "启动客户端"),
    READ(3, "阅读文章"),
    COMMENT(4, "发表评论"),
    SHARE(5, "分享文章"),
    STAR(6, "点赞文章"),
    NEW(7, "投稿");

    private int code;
    private String desc;

    PointTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int code() {
        return code;
    }

    public String desc() {
        return desc;
    }
}
