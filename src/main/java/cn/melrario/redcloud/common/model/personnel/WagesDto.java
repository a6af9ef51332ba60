/*
 * Holds one employee wage record: pay components, additions, deductions, social insurance and fund
 * amounts, and the dates tied to employment, with plain getters and setters and no computation.
 * Most money values are strings, the two performance additions and the check-on value are Float,
 * and flags and percentages are Integer, so every field declared here may be null when unset. It
 * inherits further state from BaseDto.
 */
package cn.melrario.redcloud.common.model.personnel;

import java.util.Date;

/**
 * Adds wage fields on top of BaseDto; none of the accessors here override or call into the parent.
 */
public class WagesDto extends BaseDto {
    /**
     * 基本工资
     */
    private String basicSalary;

    /**
     * 职称工资
     */
    private String academicTitleSalary;

    /**
     * 绩效工资
     */
    private String performanceQuota;

    /**
     * 增项：部门绩效
     */
    private Float departmentPerformance;

    /**
     * 增项：员工绩效
     */
    private Float employeePerformance;

    /**
     * 员工考核
     */
    private Float employeeCheckOn;

    /**
     * 支付占比（是否支付工资的百分之多少）
     */
    private Integer payPerformance;

    /**
     * 岗位津贴
     */
    private String postAllowance;

    /**
     * 工龄工资
     */
    private String seniorityWage;

    /**
     * 午餐补助
     */
    private String lunchSubsidy;
    /**
     * 交通补助
     */
    private String trafficSubsidy;

    /**
     * 其他补助
     */
    private String otherSubsidy;

    /**
     * 奖惩金额
     */
    private String rewardFine;

    /**
     * 支付金额
     */
    private String payAmount;

    /**
     * 减项：请假描述
     */
    private String leaveDescribe;

    /**
     * 减项：缺勤扣款(占支付工资的百分之多少)
     */
    private String leaveDeduction;

    /**
     * 最终工资金额
     */
    private String salaryAmount;

    /**
     * 正式转正时间
     */
    private Date formalTime;

    /**
     * 登记时所在入职时间
     */
    private Date entryTime;

    /**
     * 职称
     */
    private String rank;

    /**
     * 是否空编
     */
    private Integer isPostage;

    /**
     * These accessors sit above the leaveTime field declaration, which Java allows because field
     * order inside a class does not affect access from methods.
     */
    public Date getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(Date leaveTime) {
        this.leaveTime = leaveTime;
    }

    /**
     * 离职时间
     */
    private Date leaveTime;

    /**
     * 性别
     */
    private Integer sex;

    /**
     * 社保，养老保险
     */
    private String pension;

    /**
     * 社保，医疗保险
     */
    private String medicare;

    /**
     * 大额医疗
     */
    private String bigMedicare;


    /**
     * 社保，失业保险
     */
    private String unemployment;


    /**
     * 公积金
     */
    private String housingFund;


    /**
     * 工会
     */
    private String guild;

    /**
     * 企业年金
     */
    private String enterpriseAnnuity;

    /**
     * 特殊岗位
     */
    private Integer specialPosition;




    /**
     * An Integer code with no mapping here; null when unset.
     */
    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    /**
     * Kept as an Integer flag; no accessor maps it to a boolean or restricts its values, and it
     * can be null.
     */
    public Integer getIsPostage() {
        return isPostage;
    }

    public void setIsPostage(Integer isPostage) {
        this.isPostage = isPostage;
    }

    public Date getFormalTime() {
        return formalTime;
    }

    public void setFormalTime(Date formalTime) {
        this.formalTime = formalTime;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }


    /**
     * Money amounts such as basicSalary are strings, so any summing or rounding must parse them
     * first; an unparsable or null value is stored without complaint.
     */
    public String getBasicSalary() {
        return basicSalary;
    }

    public void setBasicSalary(String basicSalary) {
        this.basicSalary = basicSalary;
    }

    public String getPerformanceQuota() {
        return performanceQuota;
    }

    public void setPerformanceQuota(String performanceQuota) {
        this.performanceQuota = performanceQuota;
    }

    /**
     * The department and employee performance additions are Float rather than String, unlike the
     * other amounts, so code combining them with the string fields must convert between the two.
     */
    public Float getDepartmentPerformance() {
        return departmentPerformance;
    }

    public void setDepartmentPerformance(Float departmentPerformance) {
        this.departmentPerformance = departmentPerformance;
    }

    public Float getEmployeePerformance() {
        return employeePerformance;
    }

    public void setEmployeePerformance(Float employeePerformance) {
        this.employeePerformance = employeePerformance;
    }

    public Float getEmployeeCheckOn() {
        return employeeCheckOn;
    }

    public void setEmployeeCheckOn(Float employeeCheckOn) {
        this.employeeCheckOn = employeeCheckOn;
    }

    /**
     * Stored as a whole-number Integer; nothing here limits it to a percentage range or applies it
     * to any amount.
     */
    public Integer getPayPerformance() {
        return payPerformance;
    }

    public void setPayPerformance(Integer payPerformance) {
        this.payPerformance = payPerformance;
    }

    public String getPostAllowance() {
        return postAllowance;
    }

    public void setPostAllowance(String postAllowance) {
        this.postAllowance = postAllowance;
    }

    public String getAcademicTitleSalary() {
        return academicTitleSalary;
    }

    public void setAcademicTitleSalary(String academicTitleSalary) {
        this.academicTitleSalary = academicTitleSalary;
    }

    public String getLunchSubsidy() {
        return lunchSubsidy;
    }

    public void setLunchSubsidy(String lunchSubsidy) {
        this.lunchSubsidy = lunchSubsidy;
    }

    public String getTrafficSubsidy() {
        return trafficSubsidy;
    }

    public void setTrafficSubsidy(String trafficSubsidy) {
        this.trafficSubsidy = trafficSubsidy;
    }

    public String getOtherSubsidy() {
        return otherSubsidy;
    }

    public void setOtherSubsidy(String otherSubsidy) {
        this.otherSubsidy = otherSubsidy;
    }

    /**
     * The value is stored as given; nothing here separates a reward from a fine.
     */
    public String getRewardFine() {
        return rewardFine;
    }

    public void setRewardFine(String rewardFine) {
        this.rewardFine = rewardFine;
    }

    public String getSeniorityWage() {
        return seniorityWage;
    }

    public void setSeniorityWage(String seniorityWage) {
        this.seniorityWage = seniorityWage;
    }

    public String getLeaveDescribe() {
        return leaveDescribe;
    }

    public void setLeaveDescribe(String leaveDescribe) {
        this.leaveDescribe = leaveDescribe;
    }

    /**
     * Nothing in this class derives salaryAmount from the components above; it holds only what a
     * caller sets, so it can disagree with them.
     */
    public String getSalaryAmount() {
        return salaryAmount;
    }

    public void setSalaryAmount(String salaryAmount) {
        this.salaryAmount = salaryAmount;
    }

    /**
     * Held as a string like the other amounts, with no parsing or range check on the percentage it
     * is meant to express.
     */
    public String getLeaveDeduction() {
        return leaveDeduction;
    }

    public void setLeaveDeduction(String leaveDeduction) {
        this.leaveDeduction = leaveDeduction;
    }


    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }



    /**
     * Date fields are stored and returned by reference, so mutating a returned Date changes this
     * record too.
     */
    public Date getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(Date entryTime) {
        this.entryTime = entryTime;
    }

    /**
     * The pension, medical, unemployment, housing fund, guild and annuity amounts follow the same
     * string convention as the pay fields and are set independently of each other.
     */
    public String getPension() {
        return pension;
    }

    public void setPension(String pension) {
        this.pension = pension;
    }

    public String getMedicare() {
        return medicare;
    }

    public void setMedicare(String medicare) {
        this.medicare = medicare;
    }

    public String getBigMedicare() {
        return bigMedicare;
    }

    public void setBigMedicare(String bigMedicare) {
        this.bigMedicare = bigMedicare;
    }

    public String getUnemployment() {
        return unemployment;
    }

    public void setUnemployment(String unemployment) {
        this.unemployment = unemployment;
    }

    public String getHousingFund() {
        return housingFund;
    }

    public void setHousingFund(String housingFund) {
        this.housingFund = housingFund;
    }

    public String getGuild() {
        return guild;
    }

    public void setGuild(String guild) {
        this.guild = guild;
    }

    public String getEnterpriseAnnuity() {
        return enterpriseAnnuity;
    }

    public void setEnterpriseAnnuity(String enterpriseAnnuity) {
        this.enterpriseAnnuity = enterpriseAnnuity;
    }

    /**
     * An Integer flag with no interpretation here; null when unset.
     */
    public Integer getSpecialPosition() {
        return specialPosition;
    }

    public void setSpecialPosition(Integer specialPosition) {
        this.specialPosition = specialPosition;
    }
}
