/*
 * Topic-selection statuses with int codes and display text. Declaration order is not code order,
 * because COMPLETE_SUBJECT (9) sits before REJECTED_SUBJECT (6), so ordinal() cannot stand in for
 * code().
 */
package cn.melrario.redcloud.common.constants;

/**
 * 选题状态枚举
 **/
public enum SubjectStatusEnum {
    DELETED_SUBJECT(0, "已删除"),
    PENDING_PRE_AUDIT_SUBJECT(1, "待初审"),
    PENDING_FIN_AUDIT_SUBJECT(2, "待终审"),
    PRE_AUDITED_SUBJECT(3, "初审未派发"),
    FIN_AUDITED_SUBJECT(4, "终审未派发"),
    DISTRIBUTED_SUBJECT(5, "已派发"),
    COMPLETE_SUBJECT(9, "已完成"),
    REJECTED_SUBJECT(6, "已驳回"),
    DRAFT_SUBJECT(7, "草稿");

    private int code;
    private String desc;

    SubjectStatusEnum(int code, String desc) {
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
     * Scans all constants and returns "" for an unlisted code such as 8; getDescByCode(0) returns
     * the DELETED_SUBJECT text.
     */
    public static String getDescByCode(int code) {
        for (SubjectStatusEnum e : SubjectStatusEnum.values()) {
            if (e.code() == code) {
                return e.desc();
            }
        }
        return "";
    }
}
