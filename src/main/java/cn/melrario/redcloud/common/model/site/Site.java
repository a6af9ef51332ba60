/*
 * Holds one site's settings as a serializable bean, with Swagger annotations describing the
 * documented fields for API tooling. Identity rests on id alone: equals and hashCode ignore every
 * other field, so two instances with the same id match even if their names or domains differ.
 * Seven setters trim surrounding whitespace and pass null through: those for siteName, pcDomain,
 * mDomain, icpNum, policeNum, companyName and remark. The rest store values unchanged. There is no
 * explicit constructor, so every field starts null. toString prints most fields but skips the
 * audit fields, regionFlag, siteAliasName and siteLogo.
 */
package cn.melrario.redcloud.common.model.site;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

@ApiModel(value = "站点", description = "站点")
public class Site implements Serializable {
    /**
     * Fixed explicitly so serialized Site instances survive recompilation; changing it makes old
     * serialized copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4817246531957563647L;

    @ApiModelProperty(dataType = "Integer", example = "1", name = "用户站点关联关系 是否拥有该站下所有栏目的权限  1则为站点管理员 ", notes = "1-有，0-没有")
    private Integer allChannelFlag;

    @ApiModelProperty(dataType = "String", example = "示例单位", name = "单位名称")
    private String companyName;
    private Integer createdBy;
    private Date createdTime;

    @ApiModelProperty(dataType = "Integer", example = "1", name = "站点组ID")
    private Integer groupId;

    @ApiModelProperty(dataType = "Integer", example = "0", name = "是否有独立APP", notes = "1 - 有 0 -没有")
    private Integer hasApp;

    @ApiModelProperty(dataType = "Integer", example = "0", name = "是否有独立PC", notes = "1 - 有 0 - 没有")
    private Integer hasPc;

    /**
     * Declared Boolean, so getHasRole can return null as well as true or false; callers unboxing
     * it need a null check.
     */
    @ApiModelProperty(dataType = "Integer", example = "", name = "修改用户判断用户是否有站点权限，非数据库字段", notes = "1 - 是 0 - 否")
    private Boolean hasRole;

    @ApiModelProperty(dataType = "Integer", example = "1", name = "是否有独立WAP", notes = "1 - 有 0 - 没有")
    private Integer hasWap;

    @ApiModelProperty(dataType = "String", example = "湘备F0000", name = "ICP备案号")
    private String icpNum;

    @ApiModelProperty(dataType = "Integer", example = "1", name = "id")
    private Integer id;
    private Integer lastUpdatedBy;
    private Date lastUpdatedTime;

    /**
     * The lowercase m followed by a capital is why the accessors are getmDomain and setmDomain.
     * Under JavaBeans naming these map to the property mDomain, while a getter named getMDomain
     * would map to a property named MDomain.
     */
    @ApiModelProperty(dataType = "String", example = "http://m.site.example", name = "移动端域名")
    private String mDomain;

    @ApiModelProperty(dataType = "Integer", example = "0", name = "父站点ID")
    private Integer parentId;
    /**
     * Stored as given; the class never looks it up from parentId, so the two can disagree.
     */
    private String parentSiteName;

    @ApiModelProperty(dataType = "String", example = "http://www.site.example", name = "PC端域名")
    private String pcDomain;

    @ApiModelProperty(dataType = "String", example = "湘网F11111", name = "湘公网安备")
    private String policeNum;
    private Integer regionFlag;

    @ApiModelProperty(dataType = "String", example = "示例站点******", name = "备注信息")
    private String remark;

    /**
     * Stored untrimmed, unlike siteName.
     */
    private String siteAliasName;

    @ApiModelProperty(dataType = "Integer", example = "1", name = "站点级别", notes = "1-一级站点 2 - 二级站点 3 - 三级站点")
    private Integer siteLevel;
    private String siteLogo;

    @ApiModelProperty(dataType = "String", example = "示例站点", name = "站点名称")
    private String siteName;

    @ApiModelProperty(dataType = "Integer", example = "1", name = "站点类型 ", notes = "1-市县站点，2-频道站点")
    private Integer siteType;

    /**
     * Plain Integer; the class never checks it against the annotated 1 and 0 values, so any number
     * or null is kept.
     */
    @ApiModelProperty(dataType = "Integer", example = "1", name = "状态", notes = "1 - 正常 0 - 删除")
    private Integer status;

    @ApiModelProperty(dataType = "Integer", example = "50", name = "置顶条数", notes = "置顶条数")
    private Integer topNum;

    public String getParentSiteName() {
        return parentSiteName;
    }

    public void setParentSiteName(String parentSiteName) {
        this.parentSiteName = parentSiteName;
    }

    public Integer getSiteType() {
        return siteType;
    }

    public void setSiteType(Integer siteType) {
        this.siteType = siteType;
    }

    public Integer getHasPc() {
        return hasPc;
    }

    public void setHasPc(Integer hasPc) {
        this.hasPc = hasPc;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getSiteLevel() {
        return siteLevel;
    }

    public void setSiteLevel(Integer siteLevel) {
        this.siteLevel = siteLevel;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        // Trims and passes null through: "  Demo  " becomes "Demo", while an all-space name
        // becomes "" rather than null.
        this.siteName = siteName == null ? null : siteName.trim();
    }

    public String getPcDomain() {
        return pcDomain;
    }

    public void setPcDomain(String pcDomain) {
        this.pcDomain = pcDomain == null ? null : pcDomain.trim();
    }

    public String getmDomain() {
        return mDomain;
    }

    public void setmDomain(String mDomain) {
        // Same trimming rule as setSiteName; this lowercase-m name must stay paired with
        // getmDomain so both resolve to the same bean property.
        this.mDomain = mDomain == null ? null : mDomain.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getIcpNum() {
        return icpNum;
    }

    public void setIcpNum(String icpNum) {
        this.icpNum = icpNum == null ? null : icpNum.trim();
    }

    public String getPoliceNum() {
        return policeNum;
    }

    public void setPoliceNum(String policeNum) {
        this.policeNum = policeNum == null ? null : policeNum.trim();
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName == null ? null : companyName.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public Integer getHasWap() {
        return hasWap;
    }

    public void setHasWap(Integer hasWap) {
        this.hasWap = hasWap;
    }

    public Integer getHasApp() {
        return hasApp;
    }

    public void setHasApp(Integer hasApp) {
        this.hasApp = hasApp;
    }

    public Integer getAllChannelFlag() {
        return allChannelFlag;
    }

    public void setAllChannelFlag(Integer allChannelFlag) {
        this.allChannelFlag = allChannelFlag;
    }

    public Boolean getHasRole() {
        return hasRole;
    }

    public void setHasRole(Boolean hasRole) {
        this.hasRole = hasRole;
    }

    public Integer getTopNum() {
        return topNum;
    }

    public void setTopNum(Integer topNum) {
        this.topNum = topNum;
    }

    public String getSiteAliasName() {
        return siteAliasName;
    }

    public void setSiteAliasName(String siteAliasName) {
        this.siteAliasName = siteAliasName;
    }

    public String getSiteLogo() {
        return siteLogo;
    }

    public void setSiteLogo(String siteLogo) {
        this.siteLogo = siteLogo;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Integer getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(Integer lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public Date getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(Date lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public Integer getRegionFlag() {
        return regionFlag;
    }

    public void setRegionFlag(Integer regionFlag) {
        this.regionFlag = regionFlag;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true before any field is read.
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of any subclass never equals a
        // plain Site, even with the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Site site = (Site) o;
        // Compares ids only, null-safely: two sites with id 5 match whatever their names, and two
        // sites with null ids are also equal to each other.
        return Objects.equals(id, site.id);
    }

    @Override
    public int hashCode() {

        // Objects.hash(id) is 31 + id.hashCode(), so id 5 hashes to 36 and a null id to 31.
        // Because only id is used, changing id after the object is placed in a HashSet, or used as
        // a HashMap key, leaves it filed under the old hash.
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        // Prints twenty fields; createdBy, createdTime, lastUpdatedBy, lastUpdatedTime,
        // regionFlag, siteAliasName and siteLogo are left out.
        return "Site{" +
                "id=" + id +
                ", groupId=" + groupId +
                ", siteLevel=" + siteLevel +
                ", parentId=" + parentId +
                ", siteName='" + siteName + '\'' +
                ", pcDomain='" + pcDomain + '\'' +
                ", mDomain='" + mDomain + '\'' +
                ", status=" + status +
                ", topNum=" + topNum +
                ", icpNum='" + icpNum + '\'' +
                ", policeNum='" + policeNum + '\'' +
                ", companyName='" + companyName + '\'' +
                ", remark='" + remark + '\'' +
                ", hasWap=" + hasWap +
                ", hasApp=" + hasApp +
                ", hasPc=" + hasPc +
                ", siteType=" + siteType +
                ", allChannelFlag=" + allChannelFlag +
                ", hasRole=" + hasRole +
                ", parentSiteName='" + parentSiteName + '\'' +
                '}';
    }
}
