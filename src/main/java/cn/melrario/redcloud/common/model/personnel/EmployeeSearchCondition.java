/*
 * Carries the filters for an employee query and the keys of the columns to export. Single-value
 * filters sit beside list-valued counterparts for first department, rank, status, birth month,
 * political outlook, education and learning type. Entry date, leave date, age and seniority each
 * have a lower and an upper bound. Nearly every member is a plain accessor over its own field;
 * getCols is the exception, turning the stored column keys into a filtered, reordered copy each
 * time it is read, and toString renders most filters as text.
 */
package cn.melrario.redcloud.common.model.personnel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * 员工管理查询条件
 */
public class EmployeeSearchCondition {
    /**
     * 员工名称
     */
    private String userName;
    /**
     * 员工编码
     */
    private Integer id;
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
     * 部门类别
     */
    private Integer departmentType;
    /**
     * 员工类别
     */
    private Integer employeeType;
    /**
     * 员工职称
     */
    private Integer rank;
    /**
     * 员工状态
     */
    private Integer status;
    /**
     * 用工形式
     */
    private Integer laborType;
    /**
     * 性别
     */
    private Integer sex;
    /**
     * 员工生日月份
     */
    private Integer birthDateMonth;
    /**
     * 政治面貌
     */
    private Integer politicalOutlook;
    /**
     * 学历
     */
    private Integer education;
    /**
     * 学习形式
     */
    private Integer learnType;
    /**
     * 户籍性质
     */
    private Integer inOrderFlag;
    /**
     * 婚姻状态
     */
    private Integer marriage;
    /**
     * 民族
     */
    private Integer nation;

    /**
     * 最早入职日期
     */
    private Date startEntryTime;
    /**
     * 最晚入职日期
     */
    private Date endEntryTime;
    /**
     * 最早离职日期
     */
    private Date startLeaveTime;
    /**
     * 最晚离职日期
     */
    private Date endLeaveTime;
    /**
     * 最小年龄
     */
    private Integer startAge;

    /**
     * 最大年龄
     */
    private Integer endAge;
    /**
     * 最小工龄
     */
    private Integer startSeniority;
    /**
     * 最大工龄
     */
    private Integer endSeniority;

    /**
     * 制表日期
     */
    private String createdDate;

    /**
     * 手机号
     */
    private String telephone;

    /**
     * 修改日期
     */
    private String lastUpdatedDate;
    /**
     * 一级部门ID列表
     */
    private List<Integer> firstDepartmentIdList;
    /**
     * 员工职称列表
     */
    private List<Integer> rankList;
    /**
     * 员工状态列表
     */
    private List<Integer> statusList;
    /**
     * 员工生日月份列表
     */
    private List<Integer> birthDateMonthList;

    /**
     * 政治面貌列表
     */
    private List<Integer> politicalOutlookList;
    /**
     * 学历列表
     */
    private List<Integer> educationList;
    /**
     * 学习形式列表
     */
    private List<Integer> learnTypeList;
    /**
     * 导出列
     */
    private List<String> cols;

    /**
     * Every field is an object type, so any filter that is never set reads back as null rather
     * than zero or an empty string.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Nothing here checks that id is positive or that it agrees with userName; the two are stored
     * independently.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    /**
     * The single firstDepartmentId and firstDepartmentIdList are separate fields; setting one
     * neither clears nor updates the other.
     */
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

    public Integer getDepartmentType() {
        return departmentType;
    }

    public void setDepartmentType(Integer departmentType) {
        this.departmentType = departmentType;
    }

    public Integer getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(Integer employeeType) {
        this.employeeType = employeeType;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLaborType() {
        return laborType;
    }

    public void setLaborType(Integer laborType) {
        this.laborType = laborType;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    /**
     * There is no range check here, so any integer, including null, is stored as given.
     */
    public Integer getBirthDateMonth() {
        return birthDateMonth;
    }

    public void setBirthDateMonth(Integer birthDateMonth) {
        this.birthDateMonth = birthDateMonth;
    }

    public Integer getPoliticalOutlook() {
        return politicalOutlook;
    }

    public void setPoliticalOutlook(Integer politicalOutlook) {
        this.politicalOutlook = politicalOutlook;
    }

    public Integer getEducation() {
        return education;
    }

    public void setEducation(Integer education) {
        this.education = education;
    }

    public Integer getLearnType() {
        return learnType;
    }

    public void setLearnType(Integer learnType) {
        this.learnType = learnType;
    }

    public Integer getInOrderFlag() {
        return inOrderFlag;
    }

    public void setInOrderFlag(Integer inOrderFlag) {
        this.inOrderFlag = inOrderFlag;
    }

    public Integer getMarriage() {
        return marriage;
    }

    public void setMarriage(Integer marriage) {
        this.marriage = marriage;
    }

    public Integer getNation() {
        return nation;
    }

    public void setNation(Integer nation) {
        this.nation = nation;
    }

    /**
     * The entry-date bounds are independent; nothing here requires startEntryTime to be before
     * endEntryTime, and either may be null.
     */
    public Date getStartEntryTime() {
        return startEntryTime;
    }

    /**
     * The Date is stored by reference, so a caller that later mutates the same Date object changes
     * this filter too.
     */
    public void setStartEntryTime(Date startEntryTime) {
        this.startEntryTime = startEntryTime;
    }

    public Date getEndEntryTime() {
        return endEntryTime;
    }

    public void setEndEntryTime(Date endEntryTime) {
        this.endEntryTime = endEntryTime;
    }

    /**
     * The leave-date bounds follow the same rules as the entry-date pair: no ordering check, and
     * either side may be null.
     */
    public Date getStartLeaveTime() {
        return startLeaveTime;
    }

    public void setStartLeaveTime(Date startLeaveTime) {
        this.startLeaveTime = startLeaveTime;
    }

    public Date getEndLeaveTime() {
        return endLeaveTime;
    }

    public void setEndLeaveTime(Date endLeaveTime) {
        this.endLeaveTime = endLeaveTime;
    }

    /**
     * Age and seniority bounds are whole numbers with no range check, so a negative value or a
     * startAge above endAge is stored unchanged.
     */
    public Integer getStartAge() {
        return startAge;
    }

    public void setStartAge(Integer startAge) {
        this.startAge = startAge;
    }

    public Integer getEndAge() {
        return endAge;
    }

    public void setEndAge(Integer endAge) {
        this.endAge = endAge;
    }

    public Integer getStartSeniority() {
        return startSeniority;
    }

    public void setStartSeniority(Integer startSeniority) {
        this.startSeniority = startSeniority;
    }

    public Integer getEndSeniority() {
        return endSeniority;
    }

    public void setEndSeniority(Integer endSeniority) {
        this.endSeniority = endSeniority;
    }

    /**
     * Unlike the Date range fields, the created and last-updated dates are plain strings; no
     * parsing or format check happens here.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    /**
     * The list is stored and returned by reference, so changes the caller makes to it after
     * setting remain visible through this getter.
     */
    public List<Integer> getFirstDepartmentIdList() {
        return firstDepartmentIdList;
    }

    public void setFirstDepartmentIdList(List<Integer> firstDepartmentIdList) {
        this.firstDepartmentIdList = firstDepartmentIdList;
    }

    public List<Integer> getRankList() {
        return rankList;
    }

    public void setRankList(List<Integer> rankList) {
        this.rankList = rankList;
    }

    public List<Integer> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<Integer> statusList) {
        this.statusList = statusList;
    }

    public List<Integer> getBirthDateMonthList() {
        return birthDateMonthList;
    }

    public void setBirthDateMonthList(List<Integer> birthDateMonthList) {
        this.birthDateMonthList = birthDateMonthList;
    }

    public List<Integer> getPoliticalOutlookList() {
        return politicalOutlookList;
    }

    public void setPoliticalOutlookList(List<Integer> politicalOutlookList) {
        this.politicalOutlookList = politicalOutlookList;
    }

    public List<Integer> getEducationList() {
        return educationList;
    }

    public void setEducationList(List<Integer> educationList) {
        this.educationList = educationList;
    }

    public List<Integer> getLearnTypeList() {
        return learnTypeList;
    }

    public void setLearnTypeList(List<Integer> learnTypeList) {
        this.learnTypeList = learnTypeList;
    }

    /**
     * Returns cols untouched when it is null or empty, since Spring's CollectionUtils.isEmpty
     * treats both as empty. Otherwise it returns a new list holding only the requested keys that
     * appear in the whitelist below, in whitelist order, each at most once. Example: cols ["age",
     * "userName", "bogus", "age"] yields ["userName", "age"], because userName comes first in the
     * whitelist, bogus matches nothing, and the second age is skipped by the break.
     */
    public List<String> getCols() {
        if(CollectionUtils.isEmpty(cols)){
            return cols;
        }
        // A fresh list is built on every call, so the stored cols is never altered and two calls
        // return distinct list objects with equal contents.
        List<String> result=new ArrayList<String>();
        // The order of this array, not the order the caller sent, fixes the order of the returned
        // keys; a new exportable key must be added here or getCols will drop it.
        String[] colStr={"userName","companyName","firstDepartmentName","secondDepartmentName","jobName","rank","lastAppointTimeStr",
                "laborType","status", "entryTimeStr", "formalTimeStr","identityNumber","nation","nativePlace","politicalOutlook","joinPartyDateStr",
                "school", "major", "startDateStr", "endDateStr", "education", "learnType", "joinJobDateStr","degree","telephone","email","address","employeeTitleList",
                "marriage","employeeContractList","noFixedStartDateStr","inOrderFlag","employeeType","leaveTimeStr","leaveReason",
                "socialSecurityStatus","providentFundStatus","annuityStatus","wageCard","remark", "id", "sex", "birthDateStr", "age","seniority",
                "annualLeaveDays", "tutorName", "tutorId", "departmentType"
        };
        // Looping over the whitelist outside and the request inside makes the work proportional to
        // the whitelist length times the number of requested keys.
        for (int i = 0; i < colStr.length; i++) {
            for(int j=0;j<cols.size();j++){
                // The match is exact and case-sensitive, and a null entry in cols never equals a
                // whitelist string, so both miscased keys and nulls are dropped.
                if(colStr[i].equals(cols.get(j))){
                    result.add(cols.get(j));
                    // Stopping at the first match keeps a key that appears several times in cols
                    // from being added more than once.
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Stores the caller's list as given; the whitelist filtering happens only when getCols is
     * read.
     */
    public void setCols(List<String> cols) {
        this.cols = cols;
    }

    @Override
    public String toString() {
        // Prints the raw cols field rather than the filtered getCols result, and leaves out
        // telephone, createdDate, lastUpdatedDate and the list filters other than cols.
        return "EmployeeSearchCondition{" +
                "userName='" + userName + '\'' +
                ", id='" + id + '\'' +
                ", companyId=" + companyId +
                ", firstDepartmentId=" + firstDepartmentId +
                ", secondDepartmentId=" + secondDepartmentId +
                ", departmentType=" + departmentType +
                ", employeeType=" + employeeType +
                ", rank=" + rank +
                ", status=" + status +
                ", laborType=" + laborType +
                ", sex=" + sex +
                ", birthDateMonth=" + birthDateMonth +
                ", politicalOutlook=" + politicalOutlook +
                ", education=" + education +
                ", learnType=" + learnType +
                ", inOrderFlag=" + inOrderFlag +
                ", marriage=" + marriage +
                ", nation=" + nation +
                ", startEntryTime=" + startEntryTime +
                ", endEntryTime=" + endEntryTime +
                ", startLeaveTime=" + startLeaveTime +
                ", endLeaveTime=" + endLeaveTime +
                ", startAge=" + startAge +
                ", endAge=" + endAge +
                ", startSeniority=" + startSeniority +
                ", endSeniority=" + endSeniority +
                ", cols=" + cols +
                '}';
    }
}
