/*
 * Carries the filters for a historical performance query plus the keys of the columns to export,
 * all through plain accessors except getCols. When no columns were requested, getCols installs a
 * fixed default list into the field itself, so the first read changes the object's state.
 */
package cn.melrario.redcloud.common.model.personnel;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史绩效统计查询条件
 */
public class PerformanceSearchCondition {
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
     * 绩效日期，格式：yyyyMM
     */
    private String performanceDate;
    /**
     * 一级部门ID列表
     */
    private List<Integer> firstDepartmentIdList;
    /**
     * 导出列
     */
    private List<String> cols;

    /**
     * Returns the caller's list exactly as set when it has entries, with no filtering or
     * reordering. A null or empty list is replaced by the default keys below, and because that
     * list is stored, later reads return the same object and see any changes made to it.
     */
    public List<String> getCols() {
        if(cols==null||cols.size()==0){
            // The field is assigned before the adds so that each following cols.add works on the
            // new list rather than on the null or empty one it replaced.
            this.cols=new ArrayList<String>();
            cols.add("userName");
            cols.add("employeeId");
            cols.add("companyName");
            cols.add("firstDepartmentName");
            cols.add("secondDepartmentName");
            cols.add("jobName");
            cols.add("jobType");
            cols.add("laborType");
            cols.add("performanceDate");
            cols.add("leaveDays");
            cols.add("employeePerformance");
            cols.add("departmentPerformance");
        }
        return cols;
    }

    public void setCols(List<String> cols) {
        this.cols = cols;
    }

    /**
     * Stored as a plain string; the yyyyMM format is not checked here.
     */
    public String getPerformanceDate() {
        return performanceDate;
    }

    public void setPerformanceDate(String performanceDate) {
        this.performanceDate = performanceDate;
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

    public List<Integer> getFirstDepartmentIdList() {
        return firstDepartmentIdList;
    }

    public void setFirstDepartmentIdList(List<Integer> firstDepartmentIdList) {
        this.firstDepartmentIdList = firstDepartmentIdList;
    }
}
