/*
 * Describes one point rule of a site: name, description, point amount, times, type and sort order.
 * It also carries a nested SitePointSignConfig, attached separately through its own accessor. Name
 * and description setters trim and keep null; the numeric setters store any Integer or null.
 */
package cn.melrario.redcloud.common.model.site;

public class SitePointConfig {
    private Integer id;

    private Integer siteId;

    private String pointName;

    private String pointDesc;

    private Integer pointNum;

    private Integer pointTimes;

    private Integer pointType;

    private Integer sort;

    /**
     * Holds whatever object was last passed to setSitePointSignConfig, and stays null until then.
     * The setter stores the reference, so changes made to that object elsewhere show up here.
     */
    private SitePointSignConfig sitePointSignConfig;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        // Trims, so "  Daily login  " is stored as "Daily login"; an all-space name becomes the
        // empty string.
        this.pointName = pointName == null ? null : pointName.trim();
    }

    public String getPointDesc() {
        return pointDesc;
    }

    public void setPointDesc(String pointDesc) {
        this.pointDesc = pointDesc == null ? null : pointDesc.trim();
    }

    public Integer getPointNum() {
        return pointNum;
    }

    public void setPointNum(Integer pointNum) {
        this.pointNum = pointNum;
    }

    public Integer getPointTimes() {
        return pointTimes;
    }

    public void setPointTimes(Integer pointTimes) {
        this.pointTimes = pointTimes;
    }

    public Integer getPointType() {
        return pointType;
    }

    public void setPointType(Integer pointType) {
        this.pointType = pointType;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public SitePointSignConfig getSitePointSignConfig() {
        return sitePointSignConfig;
    }

    public void setSitePointSignConfig(SitePointSignConfig sitePointSignConfig) {
        this.sitePointSignConfig = sitePointSignConfig;
    }
}
