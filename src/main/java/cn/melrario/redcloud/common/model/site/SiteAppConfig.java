/*
 * Holds one site's client-app configuration as a serializable bean. It covers identifiers, app
 * credentials, a suspension element's status, type, image and size, messaging account fields,
 * audit timestamps and several integer switches. Values only pass through the paired getters and
 * setters, and no method reads another field, so nothing enforces links between fields such as
 * suspension status and its image. The setters for appName, appKey, masterSecret, suspensionImg
 * and suspensionH5Url trim their argument and keep null as null; the other String setters store
 * the value unchanged. The Swagger annotations on the first six fields only feed generated API
 * documentation.
 */
package cn.melrario.redcloud.common.model.site;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * 站点客户端配置
 *
 */
@ApiModel(value = "站点客户端配置", description = "站点客户端配置")
public class SiteAppConfig implements Serializable {

	/**
	 * Fixed serialization version, so instances written before a compatible field change still
	 * read back; changing the number makes Java reject previously serialized forms with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 348268958314907347L;

	@ApiModelProperty(name = "id", example = "1", dataType = "Integer")
    private Integer id;

	@ApiModelProperty(name = "siteId", example = "站点id", dataType = "Integer")
    private Integer siteId;

	@ApiModelProperty(name = "appName", example = "app名称", dataType = "String")
    private String appName;

	@ApiModelProperty(name = "appKey", example = "appKey", dataType = "String")
    private String appKey;

	@ApiModelProperty(name = "masterSecret", example = "Master Secret", dataType = "String")
    private String masterSecret;

	/**
	 * The annotation example documents 1 as yes and 0 as no, but the setter accepts any Integer,
	 * including null.
	 */
	@ApiModelProperty(name = "headImgFlag", example = "是--1,否--0", dataType = "Integer")
    private Integer headImgFlag;

    private Integer appMycomment;

    private Integer commentHttps;

    private Integer recommendNum;

    private Integer suspensionStatus;

    private Integer suspensionType;

    private String suspensionImg;

    private Integer suspensionImgWidth;

    /**
     * The spelling must stay the same as in getSuspensionImgHeigth and setSuspensionImgHeigth;
     * bean-based mapping goes by accessor names, so a rename has to change the field and both
     * methods together.
     */
    private Integer suspensionImgHeigth;

    private String suspensionH5Url;

    private String smsUnitId;  //智能哪吒APISn

    private String smsUserName;  //智能哪吒用户名

    private String smsPassword;   //智能哪吒用户密码

    /**
     * Date is mutable and getCreatedTime returns the stored reference itself, so a caller that
     * modifies the returned Date also changes this bean.
     */
    private Date createdTime;

    private Integer createdBy;

    private Date lastUpdatedTime;

    private Integer lastUpdatedBy;

    private Integer momentChannelId;

    private Integer cacheFlag; //是否开启缓存。1：开启

    private Integer indexType;	//首页排序：1：默认；2：时间排序

    private Integer h5Flag; //是否打开h5页面。1：打开

    private Integer focusFlag; //是否开启聚焦报功能。1：开启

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

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        // Trims leading and trailing whitespace, so "  News  " is stored as "News"; an all-space
        // argument becomes the empty string, not null.
        this.appName = appName == null ? null : appName.trim();
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        // Same trim rule as setAppName: " abc " is stored as "abc", and null stays null.
        this.appKey = appKey == null ? null : appKey.trim();
    }

    public String getMasterSecret() {
        return masterSecret;
    }

    public void setMasterSecret(String masterSecret) {
        // Trimmed like the other credential setters, so stray spaces around a pasted value are
        // dropped before storing.
        this.masterSecret = masterSecret == null ? null : masterSecret.trim();
    }

    public Integer getHeadImgFlag() {
        return headImgFlag;
    }

    public void setHeadImgFlag(Integer headImgFlag) {
        this.headImgFlag = headImgFlag;
    }

    public Integer getAppMycomment() {
        return appMycomment;
    }

    public void setAppMycomment(Integer appMycomment) {
        this.appMycomment = appMycomment;
    }

    public Integer getCommentHttps() {
        return commentHttps;
    }

    public void setCommentHttps(Integer commentHttps) {
        this.commentHttps = commentHttps;
    }

    public Integer getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(Integer recommendNum) {
        this.recommendNum = recommendNum;
    }

    public Integer getSuspensionStatus() {
        return suspensionStatus;
    }

    public void setSuspensionStatus(Integer suspensionStatus) {
        this.suspensionStatus = suspensionStatus;
    }

    public Integer getSuspensionType() {
        return suspensionType;
    }

    public void setSuspensionType(Integer suspensionType) {
        this.suspensionType = suspensionType;
    }

    public String getSuspensionImg() {
        return suspensionImg;
    }

    public void setSuspensionImg(String suspensionImg) {
        // Trims the image value and keeps null; width and height are stored separately and are not
        // checked against it.
        this.suspensionImg = suspensionImg == null ? null : suspensionImg.trim();
    }

    public Integer getSuspensionImgWidth() {
        return suspensionImgWidth;
    }

    public void setSuspensionImgWidth(Integer suspensionImgWidth) {
        this.suspensionImgWidth = suspensionImgWidth;
    }

    public Integer getSuspensionImgHeigth() {
        return suspensionImgHeigth;
    }

    public void setSuspensionImgHeigth(Integer suspensionImgHeigth) {
        this.suspensionImgHeigth = suspensionImgHeigth;
    }

    public String getSuspensionH5Url() {
        return suspensionH5Url;
    }

    public void setSuspensionH5Url(String suspensionH5Url) {
        this.suspensionH5Url = suspensionH5Url == null ? null : suspensionH5Url.trim();
    }

    public String getSmsUnitId() {
        return smsUnitId;
    }

    public void setSmsUnitId(String smsUnitId) {
        // Stored exactly as given, with no trimming, unlike the String setters above it.
        this.smsUnitId = smsUnitId;
    }

    public String getSmsUserName() {
        return smsUserName;
    }

    public void setSmsUserName(String smsUserName) {
        this.smsUserName = smsUserName;
    }

    public String getSmsPassword() {
        return smsPassword;
    }

    public void setSmsPassword(String smsPassword) {
        // Kept as passed, so surrounding spaces remain part of the stored value, unlike
        // setMasterSecret.
        this.smsPassword = smsPassword;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Date getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    /**
     * Stores the caller's Date reference, so later changes the caller makes to that object show up
     * here.
     */
    public void setLastUpdatedTime(Date lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public Integer getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(Integer lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public Integer getMomentChannelId() {
        return momentChannelId;
    }

    public void setMomentChannelId(Integer momentChannelId) {
        this.momentChannelId = momentChannelId;
    }

    public Integer getIndexType() {
        return indexType;
    }

    public void setIndexType(Integer indexType) {
        this.indexType = indexType;
    }

    public Integer getCacheFlag() {
        return cacheFlag;
    }

    public void setCacheFlag(Integer cacheFlag) {
        this.cacheFlag = cacheFlag;
    }

    public Integer getH5Flag() {
        return h5Flag;
    }

    public void setH5Flag(Integer h5Flag) {
        this.h5Flag = h5Flag;
    }

    public Integer getFocusFlag() {
        return focusFlag;
    }

    public void setFocusFlag(Integer focusFlag) {
        this.focusFlag = focusFlag;
    }
}
