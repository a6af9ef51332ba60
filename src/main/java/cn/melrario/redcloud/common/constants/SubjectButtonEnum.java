/*
 * Buttons offered on topic-selection and task screens. Each has a camel-case string code, such as
 * "assignTask", that identifies the action, while desc holds the visible label.
 */
package cn.melrario.redcloud.common.constants;

/**
 * 选题按钮
 **/
public enum SubjectButtonEnum {
    DELETE_SUBJECT("deleteSubject","删除选题"),
    VIEW_SUBJECT("viewSubject","查看选题"),
    UPDATE_MAJOR_SUBJECT("updateMajorSubject","修改重大选题"),
    UPDATE_PLANNING_SUBJECT("updatePlanningSubject","修改策划类选题"),
    ASSIGN_TASK("assignTask","任务派发"),
    COMPLETE_SUBJECT("completeSubject","选题完成"),
    VIEW_ASSIGN_TASK("viewAssignTask","查看已派发任务"),
    EXPORT_TASK_FEEDBACK("exportTaskFeedback","导出任务反馈"),
    PUBLISHED_NEWS_LIST("publishedNewsList","查看已发布稿件"),
    PRE_AUDIT_SUBJECT("preAuditSubject", "初审"),
    FINAL_AUDIT_SUBJECT("finalAuditSubject", "终审"),
    VIEW_TASK("viewTask", "查看任务"),
    /**
     * TASK_TRANSFER uses this same label, and ASSIGN_TASK_HISTORY shares its label with
     * TASK_TRANSFER_DETAIL. Only code(), not desc(), tells the constants in such pairs apart.
     */
    TRANSMIT_TASK("transmitTask", "任务转派"),
    ASSIGN_TASK_HISTORY("assignTaskHistory", "任务派发详情"),
    FEED_BACK("feedBack", "反馈"),
    RETRACT_SUBJECT("retractSubject", "撤审"),
    DRAFTS("drafts", "暂存"),
    CONFIRM("confirm", "确定"),
    CANCEL("cancel", "取消"),
    TASK_DETAIL("taskDetail", "查看"),
    TASK_TRANSFER("taskTransfer", "任务转派"),
    TASK_REMIND("taskRemind", "任务提醒"),
    TASK_TRANSFER_DETAIL("taskTransferDetail", "任务派发详情"),
    TASK_EXECUTION("taskExecution", "任务执行情况"),
    TASK_ADD_CONTENT("taskAddContent", "录入稿件"),
    TASK_FEEDBACK("taskFeedback", "任务反馈");

    private String code;
    private String desc;

    SubjectButtonEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String code() {
        return code;
    }

    public String desc() {
        return this.desc;
    }
}
