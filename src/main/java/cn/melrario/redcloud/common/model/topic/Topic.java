/*
 * Holds one topic's settings and metadata as a serializable bean: where it sits by site and
 * channel, its name and links, display and access flags, pinning and sort data, share images,
 * creator and updater audit fields, plus its thumbnail and category lists and an app extension
 * object. Jackson 1.x reads it and skips unknown JSON properties, and the Swagger annotations
 * describe each property for generated API docs. Only setTopicName and setUrl change their input,
 * by trimming. Every other setter stores the value as given. toString prints a subset of the
 * fields, and the nested lists print through their elements' own toString.
 */
package cn.melrario.redcloud.common.model.topic;

import cn.melrario.redcloud.common.model.template.TopicAppExt;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@ApiModel(description = "专题", value = "专题")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Topic implements Serializable {
    /**
     * A fixed serialVersionUID lets forms serialized earlier be read back after compatible field
     * changes. Changing the number makes those stored forms unreadable.
     */
    private static final long serialVersionUID = 475327138156332808L;

    @ApiModelProperty(dataType = "Integer", example = "1", name = "id")
    private Integer id;

    @ApiModelProperty(dataType = "Integer", example = "11", name = "站点id")
    private Integer siteId;

    @ApiModelProperty(dataType = "Integer", example = "11", name = "栏目ID")
    private Integer channelId;

    /**
     * Per its annotation, the terminal codes are 1 for PC, 2 for wap and 3 for app. Nothing in
     * this class checks that the value is in that range.
     */
    @ApiModelProperty(dataType = "Integer", example = "1", name = "栏目所属终端，1-PC，2-wap，3-app")
    private Integer channelTerminal;

    @ApiModelProperty(dataType = "String", example = "我是专题栏目", name = "栏目名称")
    private String channelName;

    @ApiModelProperty(dataType = "String", example = "我的专题名称", name = "名称")
    private String topicName;

    @ApiModelProperty(dataType = "String", example = "http://picstore/pic.jpg", name = "链接")
    private String url;

    @ApiModelProperty(dataType = "String", example = "http://picstore/pic.jpg", name = "banner图地址")
    private String bannerUrl;

    /**
     * Per its annotation, 0 means deleted and 1 means normal. The setter takes any Integer,
     * including null.
     */
    @ApiModelProperty(dataType = "Integer", example = "1", name = "状态,0--删除,1--正常")
    private Integer status;

    /**
     * Per its annotation, 0 hides and 1 shows the text held in lead.
     */
    @ApiModelProperty(dataType = "Integer", example = "1", name = "是否显示导语,0--不显示,1--显示")
    private Integer showLead;

    @ApiModelProperty(dataType = "String", example = "我的专题导语", name = "导语")
    private String lead;

    @ApiModelProperty(dataType = "Integer", example = "33", name = "创建者")
    private Integer createdBy;

    /**
     * This and the other Date fields are stored and returned as the same java.util.Date object, so
     * changing a returned Date changes this topic too.
     */
    @ApiModelProperty(dataType = "Date", example = "2014-12-15T 11:23:22.000Z", name = "创建时间")
    private Date createdTime;

    @ApiModelProperty(dataType = "Integer", example = "344", name = "修改者")
    private Integer lastUpdatedBy;

    @ApiModelProperty(dataType = "Date", example = "2014-12-15T 11:23:22.000Z", name = "修改时间")
    private Date lastUpdatedTime;

    /**
     * This list has no Swagger annotation. Its setter keeps the caller's list itself, so later
     * edits to that list show through getTopicThumbnails.
     */
    private List<TopicThumbnail> topicThumbnails;

    /**
     * dataType names the element type while the field is a List. Each element prints through
     * TopicCategory.toString when this topic is printed.
     */
    @ApiModelProperty(dataType = "TopicCategory", name = "专题分类")
    private List<TopicCategory> topicCategories;

    @ApiModelProperty(dataType = "Integer", name = "专题类型")
    private Integer topicType;

    @ApiModelProperty(dataType = "Integer", name = "专题是否锁定")
    private Integer lockFlag;

    @ApiModelProperty(dataType = "Integer", name = "用户就否收藏")
    private Integer collectFlag;

    @ApiModelProperty(dataType = "Integer", name = "访问是否受限")
    private Integer limitFlag;

    /**
     * startTime and endTime carry no annotation, and nothing here checks that the start comes
     * before the end.
     */
    private Date startTime;

    private Date endTime;

    @ApiModelProperty(dataType = "Integer", name = "置顶标志")
    private Integer topFlag;

    @ApiModelProperty(dataType = "Integer", name = "排序")
    private Integer sort;

    @ApiModelProperty(dataType = "Integer", name = "置顶人")
    private Integer topBy;

    @ApiModelProperty(dataType = "Date", example = "2014-12-15T 11:23:22.000Z", name = "置顶时间")
    private Date topTime;

    private TopicAppExt topicAppExt;  //app拓展对象属性

    @ApiModelProperty(dataType = "Integer", name = "显示标志")
    private Integer showFlag;

    private String createdName;
    @ApiModelProperty(dataType = "Integer", name = "源共享模板ID")
    private Integer sourceShareTemplateId;
    @ApiModelProperty(dataType = "String", name = "专题分享图")
    private String topicSharePic;
    @ApiModelProperty(dataType = "String", name = "专题带水印分享图")
    private String topicShareExtPic;
    private Integer styleType;
    /**
     * Per its annotation, 1 shows the topic's categories and 0 hides them.
     */
    @ApiModelProperty(dataType = "Integer", name = "是否显示专题分类，1-显示，0-不显示")
    private Integer categoryShowFlag;
    private String listUrl;
    private String posterSharePic;
    /**
     * userId is kept apart from createdBy and appears in toString, while createdName, listUrl and
     * posterSharePic do not.
     */
    private Integer userId;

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

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        // Trims surrounding whitespace, so " My topic " is stored as "My topic". A null stays null
        // instead of causing a NullPointerException from trim().
        this.topicName = topicName == null ? null : topicName.trim();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // Uses the same null-safe trim as setTopicName. setBannerUrl below stores its value
        // untrimmed, so a URL with stray spaces behaves differently in the two fields.
        this.url = url == null ? null : url.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public List<TopicThumbnail> getTopicThumbnails() {
        return topicThumbnails;
    }

    public void setTopicThumbnails(List<TopicThumbnail> topicThumbnails) {
        // Stores the reference, not a copy, and the getter hands the same list back.
        this.topicThumbnails = topicThumbnails;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getShowLead() {
        return showLead;
    }

    public void setShowLead(Integer showLead) {
        this.showLead = showLead;
    }

    public String getLead() {
        return lead;
    }

    public void setLead(String lead) {
        this.lead = lead;
    }

    public List<TopicCategory> getTopicCategories() {
        return topicCategories;
    }

    public void setTopicCategories(List<TopicCategory> topicCategories) {
        // Like the thumbnails, this keeps the caller's list, so adding to it afterwards also
        // changes this topic's categories.
        this.topicCategories = topicCategories;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Integer getChannelTerminal() {
        return channelTerminal;
    }

    public void setChannelTerminal(Integer channelTerminal) {
        this.channelTerminal = channelTerminal;
    }

    public Integer getTopicType() {
        return topicType;
    }

    public void setTopicType(Integer topicType) {
        this.topicType = topicType;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(Integer lockFlag) {
        this.lockFlag = lockFlag;
    }

    public Integer getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(Integer collectFlag) {
        this.collectFlag = collectFlag;
    }

    public Integer getLimitFlag() {
        return limitFlag;
    }

    public void setLimitFlag(Integer limitFlag) {
        this.limitFlag = limitFlag;
    }

    public Integer getSourceShareTemplateId() {
        return sourceShareTemplateId;
    }

    public void setSourceShareTemplateId(Integer sourceShareTemplateId) {
        this.sourceShareTemplateId = sourceShareTemplateId;
    }

    public String getTopicSharePic() {
        return topicSharePic;
    }

    public void setTopicSharePic(String topicSharePic) {
        this.topicSharePic = topicSharePic;
    }

    public String getTopicShareExtPic() {
        return topicShareExtPic;
    }

    public void setTopicShareExtPic(String topicShareExtPic) {
        this.topicShareExtPic = topicShareExtPic;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public Integer getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(Integer showFlag) {
        this.showFlag = showFlag;
    }

    public Integer getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(Integer topFlag) {
        this.topFlag = topFlag;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getTopBy() {
        return topBy;
    }

    public void setTopBy(Integer topBy) {
        this.topBy = topBy;
    }

    public Date getTopTime() {
        return topTime;
    }

    public void setTopTime(Date topTime) {
        this.topTime = topTime;
    }

    public TopicAppExt getTopicAppExt() {
        return topicAppExt;
    }

    public void setTopicAppExt(TopicAppExt topicAppExt) {
        this.topicAppExt = topicAppExt;
    }

    public Integer getCategoryShowFlag() {
        return categoryShowFlag;
    }

    public void setCategoryShowFlag(Integer categoryShowFlag) {
        this.categoryShowFlag = categoryShowFlag;
    }

    public Integer getStyleType() {
        return styleType;
    }

    public void setStyleType(Integer styleType) {
        this.styleType = styleType;
    }

    public String getListUrl() {
        return listUrl;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    public String getPosterSharePic() {
        return posterSharePic;
    }

    public void setPosterSharePic(String posterSharePic) {
        this.posterSharePic = posterSharePic;
    }

    @Override
    public String toString() {
        // Prints the fields through topicSharePic along with userId and sourceShareTemplateId. It
        // leaves out topFlag, sort, topBy, topTime, topicAppExt, showFlag, createdName,
        // topicShareExtPic, styleType, categoryShowFlag, listUrl and posterSharePic. String fields
        // are wrapped in single quotes, so a null name prints as 'null'. A null list prints as
        // null, and a filled list prints as [..] built from each element's toString.
        return "Topic{" +
                "id=" + id +
                ", siteId=" + siteId +
                ", channelId=" + channelId +
                ", channelTerminal=" + channelTerminal +
                ", channelName='" + channelName + '\'' +
                ", topicName='" + topicName + '\'' +
                ", url='" + url + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", status=" + status +
                ", showLead=" + showLead +
                ", lead='" + lead + '\'' +
                ", createdBy=" + createdBy +
                ", createdTime=" + createdTime +
                ", lastUpdatedBy=" + lastUpdatedBy +
                ", lastUpdatedTime=" + lastUpdatedTime +
                ", topicThumbnails=" + topicThumbnails +
                ", topicCategories=" + topicCategories +
                ", topicType=" + topicType +
                ", lockFlag=" + lockFlag +
                ", collectFlag=" + collectFlag +
                ", limitFlag=" + limitFlag +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", userId=" + userId +
                ", sourceShareTemplateId=" + sourceShareTemplateId +
                ", topicSharePic='" + topicSharePic + '\'' +
                '}';
    }
}
