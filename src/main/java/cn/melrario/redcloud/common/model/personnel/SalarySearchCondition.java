/*
 * Carries the filters for an employee salary query, including employment status, plus the keys of
 * the columns to export. Besides plain accessors, getCols falls back to a default set of
 * salary-related keys when the caller supplied none, and stores that default in the field.
 */
package cn.melrario.redcloud.common.model.personnel;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工工资条件
 */
public class SalarySearchCondition {
    /**
     * 员工名称
     */
    private String userName;

    /**
     * 公司ID
     */
    private Integer companyId;
    /**
     * 一级部门ID
     */
    private Integer firstDepartmentId;
    /**
     * 二级部门ID
     */
    private Integer secondDepartmentId;
    /**
     * 用工形式
     */
    private Integer laborType;
    /**
     * 员工状态
     */
    private Integer status;

    /**
     * 一级部门ID列表
     */
    private List<Integer> firstDepartmentIdList;
    /**
     * 导出列
     */
    private List<String> cols;

    /**
     * A non-empty list from the caller is returned unchanged. Only a null or empty one triggers
     * the default, which replaces the field, so later reads and any changes to the returned list
     * act on that stored default.
     */
    public List<String> getCols() {
        if(cols==null||cols.size()==0){
            // Assigning the field first is what lets the following adds target the new list.
            this.cols=new ArrayList<String>();
            cols.add("userName");
            cols.add("employeeId");
            cols.add("companyName");
            cols.add("firstDepartmentName");
            cols.add("secondDepartmentName");
            cols.add("jobName");
            cols.add("laborType");
            cols.add("status");
            cols.add("basicSalary");
            cols.add("performanceQuota");
            cols.add("isPostage");
            cols.add("postAllowance");
            cols.add("academicTitleSalary");
        }
        return cols;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public Integer getFirstDepartmentId() {
        return firstDepartmentId;
    }

    public void setFirstDepartmentId(Integer firstDepartmentId) {
        this.firstDepartmentId = firstDepartmentId;
    }

    public Integer getSecondDepartmentId() {
        return secondDepartmentId;
    }

    public void setSecondDepartmentId(Integer secondDepartmentId) {
        this.secondDepartmentId = secondDepartmentId;
    }

    public Integer getLaborType() {
        return laborType;
    }

    public void setLaborType(Integer laborType) {
        this.laborType = laborType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The department list is held by reference with no copy, and it is independent of the single
     * firstDepartmentId filter.
     */
    public List<Integer> getFirstDepartmentIdList() {
        return firstDepartmentIdList;
    }

    public void setFirstDepartmentIdList(List<Integer> firstDepartmentIdList) {
        this.firstDepartmentIdList = firstDepartmentIdList;
    }
}
