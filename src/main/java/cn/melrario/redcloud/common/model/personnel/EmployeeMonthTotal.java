/*
 * Holds one status-name label alongside twelve long counters, one per calendar month, with plain
 * getters and setters and no other logic. Every counter starts at zero, so a month that no caller
 * ever sets reads back as zero rather than as missing.
 */
package cn.melrario.redcloud.common.model.personnel;

public class EmployeeMonthTotal {

    private String employeeStatusName;


    private long January=0;

    private long February=0;


    private long March=0;


    private long April=0;


    private long May=0;


    private long June=0;


    private long July=0;


    private long August=0;


    private long September=0;


    private long October=0;


    private long November=0;


    private long December=0;



    /**
     * The label is the only reference-typed field, so it is the only value here that can read back
     * as null when never set.
     */
    public String getEmployeeStatusName() {
        return employeeStatusName;
    }

    public void setEmployeeStatusName(String employeeStatusName) {
        this.employeeStatusName = employeeStatusName;
    }

    public long getJanuary() {
        return January;
    }

    /**
     * The parameter is lowercase and the field is capitalised, so the bare name on the left
     * resolves to the field; the other eleven month setters rely on the same case difference.
     */
    public void setJanuary(long january) {
        January = january;
    }

    public long getFebruary() {
        return February;
    }

    public void setFebruary(long february) {
        February = february;
    }

    public long getMarch() {
        return March;
    }

    public void setMarch(long march) {
        March = march;
    }

    public long getApril() {
        return April;
    }

    public void setApril(long april) {
        April = april;
    }

    public long getMay() {
        return May;
    }

    public void setMay(long may) {
        May = may;
    }

    public long getJune() {
        return June;
    }

    public void setJune(long june) {
        June = june;
    }

    public long getJuly() {
        return July;
    }

    public void setJuly(long july) {
        July = july;
    }

    public long getAugust() {
        return August;
    }

    public void setAugust(long august) {
        August = august;
    }

    public long getSeptember() {
        return September;
    }

    public void setSeptember(long september) {
        September = september;
    }

    public long getOctober() {
        return October;
    }

    public void setOctober(long october) {
        October = october;
    }

    public long getNovember() {
        return November;
    }

    public void setNovember(long november) {
        November = november;
    }

    /**
     * Counters are long, so totals beyond the int range fit without overflow.
     */
    public long getDecember() {
        return December;
    }

    public void setDecember(long december) {
        December = december;
    }



}
