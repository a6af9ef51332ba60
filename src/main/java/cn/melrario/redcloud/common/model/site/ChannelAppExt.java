/*
 * Carries one channel's client display settings as a serializable bean, with Swagger annotations
 * describing the documented fields for API tooling. The constructor gives the nine flag fields
 * non-null defaults of 0 or false, and every other field starts null until a setter runs. Four
 * setters trim surrounding whitespace and pass null through: those for the icon, banner, link URL
 * and area code. The rest store values unchanged. The four coded fields category, type, showType
 * and pushType each have a parallel text field, but nothing here keeps a pair in step, so callers
 * fill both. toString prints only a subset of the fields.
 */
package cn.melrario.redcloud.common.model.site;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

@ApiModel(value = "栏目客户端设置信息", description = "栏目客户端设置信息")
public class ChannelAppExt implements Serializable {
    /**
     * Fixed explicitly so serialized instances stay readable after recompiling; changing it makes
     * existing serialized copies fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4789991658602773012L;
    private String appId;
    private String appOriginalId;
    private String appOriginalPath;
    /**
     * Kept trimmed by setAreaCode, unlike areaPath below, which is stored exactly as passed.
     */
    @ApiModelProperty(dataType = "String", example = "所属地域", name = "areaCode")
    private String areaCode;
    private String areaPath;
    /**
     * Numeric code; the annotation example lists 1 to 3, but no setter checks the range, so any
     * Integer, including null, is accepted.
     */
    @ApiModelProperty(dataType = "Integer", example = "所属分组，1-公共，2-省直，3-高校", name = "category")
    private Integer category;
    /**
     * Text that goes with category; nothing in this class derives it from the code, so a caller
     * that changes category must also set this or the two disagree.
     */
    private String categoryValue;
    @ApiModelProperty(dataType = "String", example = "栏目banner图", name = "channelBanner")
    private String channelBanner;
    @ApiModelProperty(dataType = "String", example = "栏目图标", name = "channelIcon")
    private String channelIcon;
    @ApiModelProperty(dataType = "Integer", example = "栏目id", name = "channelId")
    private Integer channelId;
    private String childrenLink;
    /**
     * Audit fields are plain values; nothing here sets them automatically, so createdTime stays
     * null unless a caller fills it.
     */
    private Integer createdBy;
    private Date createdTime;
    /**
     * Position code for the focus image logo, 1 to 3 per the annotation example; it is stored
     * without a range check.
     */
    @ApiModelProperty(dataType = "Integer", example = "焦点大图logo位置(1--居左,2--居中,3--居右)", name = "focusLogoPosition")
    private Integer focusLogoPosition;
    @ApiModelProperty(dataType = "Integer", example = "焦点图张数", name = "focusNum")
    private Integer focusNum;
    private Date forceSortTime;
    @ApiModelProperty(dataType = "Integer", example = "1", name = "id")
    private Integer id;
    private Integer lastUpdatedBy;
    private Date lastUpdatedTime;
    @ApiModelProperty(dataType = "String", example = "栏目H5地址", name = "linkUrl")
    private String linkUrl;
    private Integer pageId;
    private String pageName;
    @ApiModelProperty(dataType = "Integer", example = "推送类型，1-全网，2-地域，3-栏目", name = "pushType")
    private Integer pushType;
    private String pushTypeValue;
    private Integer recommendPosition;
    private String remindDesc;
    @ApiModelProperty(dataType = "String", example = "栏目显示左侧大字", name = "showNameLeft")
    private String showNameLeft;
    @ApiModelProperty(dataType = "String", example = "栏目显示右侧小字", name = "showNameRight")
    private String showNameRight;
    @ApiModelProperty(dataType = "Integer", example = "栏目展示类型，1-图标模式，2-文字模式，3-标签模式，4-九宫格模式", name = "showType")
    private Integer showType;
    /**
     * Separate from showType; no code here copies one into the other, so the two may hold
     * different values.
     */
    private Integer showTypeKey;
    private String showTypeValue;
    @ApiModelProperty(dataType = "Integer", example = "栏目排序", name = "sort")
    private Integer sort;
    @ApiModelProperty(dataType = "Integer", example = "栏目类型，1-普通，2-h5，3-定制，4-视频，5-VR", name = "type")
    private Integer type;
    private String typeValue;
    private String weatherLink;
    /**
     * Starts at 0 from the constructor rather than null, as do the other flags that follow.
     */
    private Integer forceSortFlag;
    /**
     * The only Boolean flag; it starts false, not null, but setForceSortChangeFlag(null) can still
     * make it null, so unboxing it to a boolean needs a null check.
     */
    private Boolean forceSortChangeFlag;
    @ApiModelProperty(dataType = "Integer", example = "显示标志,0-不显示，1-默认显示，2-可添加", name = "displayFlag")
    private Integer displayFlag;
    private Integer headlineFlag;
    @ApiModelProperty(dataType = "Integer", example = "是否焦点大图", name = "focusFlag")
    private Integer focusFlag;
    @ApiModelProperty(dataType = "Integer", example = "是否订阅,1--是,0--否", name = "subscribeFlag")
    private Integer subscribeFlag;
    private Integer recommendFlag;
    private Integer multiRecommendFlag;
    private Integer remindFlag;

    /**
     * Gives each of the nine flag fields a non-null starting value so a fresh object can be read
     * without null checks; Java serialization restores fields from the stream without running this
     * constructor.
     */
    public ChannelAppExt() {
        // One boxed zero is shared by eight Integer fields; Integer is immutable, so a later
        // setter replacing one field leaves the others at 0.
        Integer zero = 0;
        this.forceSortFlag = zero;
        this.forceSortChangeFlag = false;
        this.displayFlag = zero;
        this.headlineFlag = zero;
        this.focusFlag = zero;
        this.subscribeFlag = zero;
        this.recommendFlag = zero;
        this.multiRecommendFlag = zero;
        this.remindFlag = zero;

    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        // Trims and passes null through: " icon.png " becomes "icon.png", and a blank "   "
        // becomes the empty string, not null.
        this.channelIcon = channelIcon == null ? null : channelIcon.trim();
    }

    public String getChannelBanner() {
        return channelBanner;
    }

    public void setChannelBanner(String channelBanner) {
        // Same trimming rule as setChannelIcon, so blank input is stored as "" rather than null.
        this.channelBanner = channelBanner == null ? null : channelBanner.trim();
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        // Stored without checks; null is allowed and toString then prints "sort=null".
        this.sort = sort;
    }

    public Integer getForceSortFlag() {
        return forceSortFlag;
    }

    public void setForceSortFlag(Integer forceSortFlag) {
        // Accepts null, which replaces the constructor's default 0, so getForceSortFlag can return
        // null after this call; the same holds for every flag setter.
        this.forceSortFlag = forceSortFlag;
    }

    public Integer getDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(Integer displayFlag) {
        this.displayFlag = displayFlag;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        // Trimmed like the icon and banner, so " /h5/page " is stored as "/h5/page".
        this.linkUrl = linkUrl == null ? null : linkUrl.trim();
    }

    public Integer getPushType() {
        return pushType;
    }

    public void setPushType(Integer pushType) {
        this.pushType = pushType;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        // Trims the area code; areaPath gets no such handling.
        this.areaCode = areaCode == null ? null : areaCode.trim();
    }

    public Integer getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(Integer focusNum) {
        this.focusNum = focusNum;
    }

    public Integer getFocusFlag() {
        return focusFlag;
    }

    public void setFocusFlag(Integer focusFlag) {
        this.focusFlag = focusFlag;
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

    public void setLastUpdatedTime(Date lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public Integer getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(Integer lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public Integer getSubscribeFlag() {
        return subscribeFlag;
    }

    public void setSubscribeFlag(Integer subscribeFlag) {
        this.subscribeFlag = subscribeFlag;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        // Stored as given and not computed from type, so it stays stale if only setType is called.
        this.typeValue = typeValue;
    }

    public String getShowTypeValue() {
        return showTypeValue;
    }

    public void setShowTypeValue(String showTypeValue) {
        this.showTypeValue = showTypeValue;
    }

    public String getPushTypeValue() {
        return pushTypeValue;
    }

    public void setPushTypeValue(String pushTypeValue) {
        this.pushTypeValue = pushTypeValue;
    }

    public String getCategoryValue() {
        return categoryValue;
    }

    public void setCategoryValue(String categoryValue) {
        this.categoryValue = categoryValue;
    }

    public String getAreaPath() {
        return areaPath;
    }

    public void setAreaPath(String areaPath) {
        // Not trimmed, unlike setAreaCode; a value with surrounding spaces is kept as is.
        this.areaPath = areaPath;
    }

    public Integer getFocusLogoPosition() {
        return focusLogoPosition;
    }

    public void setFocusLogoPosition(Integer focusLogoPosition) {
        this.focusLogoPosition = focusLogoPosition;
    }

    public Integer getRecommendFlag() {
        return recommendFlag;
    }

    public void setRecommendFlag(Integer recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public Integer getRecommendPosition() {
        return recommendPosition;
    }

    public void setRecommendPosition(Integer recommendPosition) {
        this.recommendPosition = recommendPosition;
    }

    public Integer getHeadlineFlag() {
        return headlineFlag;
    }

    public void setHeadlineFlag(Integer headlineFlag) {
        this.headlineFlag = headlineFlag;
    }

    public Date getForceSortTime() {
        return forceSortTime;
    }

    public void setForceSortTime(Date forceSortTime) {
        this.forceSortTime = forceSortTime;
    }

    public Boolean getForceSortChangeFlag() {
        return forceSortChangeFlag;
    }

    public void setForceSortChangeFlag(Boolean forceSortChangeFlag) {
        this.forceSortChangeFlag = forceSortChangeFlag;
    }

    public Integer getRemindFlag() {
        return remindFlag;
    }

    public void setRemindFlag(Integer remindFlag) {
        this.remindFlag = remindFlag;
    }

    public String getRemindDesc() {
        return remindDesc;
    }

    public void setRemindDesc(String remindDesc) {
        this.remindDesc = remindDesc;
    }

    public String getWeatherLink() {
        return weatherLink;
    }

    public void setWeatherLink(String weatherLink) {
        this.weatherLink = weatherLink;
    }

    public String getChildrenLink() {
        return childrenLink;
    }

    public void setChildrenLink(String childrenLink) {
        this.childrenLink = childrenLink;
    }

    public String getShowNameRight() {
        return showNameRight;
    }

    public void setShowNameRight(String showNameRight) {
        this.showNameRight = showNameRight;
    }

    public String getShowNameLeft() {
        return showNameLeft;
    }

    /**
     * Not trimmed, unlike the icon, banner, link and area code setters.
     */
    public void setShowNameLeft(String showNameLeft) {
        this.showNameLeft = showNameLeft;
    }

    public Integer getShowTypeKey() {
        return showTypeKey;
    }

    public void setShowTypeKey(Integer showTypeKey) {
        this.showTypeKey = showTypeKey;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppOriginalId() {
        return appOriginalId;
    }

    public void setAppOriginalId(String appOriginalId) {
        this.appOriginalId = appOriginalId;
    }

    public Integer getMultiRecommendFlag() {
        return multiRecommendFlag;
    }

    public void setMultiRecommendFlag(Integer multiRecommendFlag) {
        this.multiRecommendFlag = multiRecommendFlag;
    }

    public String getAppOriginalPath() {
        return appOriginalPath;
    }

    public void setAppOriginalPath(String appOriginalPath) {
        this.appOriginalPath = appOriginalPath;
    }

    public Integer getPageId() {
        return pageId;
    }

    public void setPageId(Integer pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String toString() {
        // Prints 18 fields, id through lastUpdatedBy; the app, page and text-value fields and most
        // flags, such as subscribeFlag or remindFlag, never appear, so log output cannot show
        // them.
        return "ChannelAppExt{" +
                "id=" + id +
                ", channelId=" + channelId +
                ", channelIcon='" + channelIcon + '\'' +
                ", channelBanner='" + channelBanner + '\'' +
                ", sort=" + sort +
                ", displayFlag=" + displayFlag +
                ", type=" + type +
                ", showType=" + showType +
                ", linkUrl='" + linkUrl + '\'' +
                ", pushType=" + pushType +
                ", category=" + category +
                ", areaCode='" + areaCode + '\'' +
                ", focusNum=" + focusNum +
                ", focusFlag=" + focusFlag +
                ", createdTime=" + createdTime +
                ", createdBy=" + createdBy +
                ", lastUpdatedTime=" + lastUpdatedTime +
                ", lastUpdatedBy=" + lastUpdatedBy +
                '}';
    }


}
