/*
 * Models a manuscript (稿件) as one mutable object: scalar fields for its text, flags, publish and
 * audit bookkeeping and linked ids, plus nested ContentAttr, ContentExt and ContentSite objects
 * and lists of channels, covers, topics, votes, surveys, files, audit records and more. No method
 * validates or derives anything; getters and setters read and write fields directly, and toString
 * dumps the whole object graph. The only built-in state is the field defaults: publishFlag,
 * revokeFlag and sendAuditFlag start at 0, and auditUpdate and backupFlag start false.
 */
package cn.melrario.redcloud.common.model.content;

import cn.melrario.redcloud.common.model.site.SiteConfig;
import cn.melrario.redcloud.common.model.topic.Topic;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Swagger reads this annotation and the ApiModelProperty ones below only to describe the type in
 * generated API docs; they do not change how fields are set or checked at runtime.
 */
@ApiModel(description = "稿件", value = "稿件")
public class Content implements Serializable {
    /**
     * Java serialization compares this value on read, so changing it makes previously serialized
     * Content instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4749701552348310396L;

    @ApiModelProperty(dataType = "Integer",example = "1",name = "id")
    private Integer id;
    @ApiModelProperty(dataType = "String",example = "稿件标题",name = "稿件标题")
    private String title;
    @ApiModelProperty(dataType = "Integer",example = "1",name = "稿件状态")
    private Integer status;
    @ApiModelProperty(dataType = "Integer",example = "1",name = "融媒稿库标志")
    private Integer centerFlag;
    @ApiModelProperty(dataType = "Integer",example = "1",name = "驳回标志")
    private Integer rejectFlag;
    @ApiModelProperty(dataType = "String",example = "示例来源",name = "稿源")
    private String source;
    @ApiModelProperty(dataType = "Integer",example = "关键词",name = "关键词")
    private String keyword;
    @ApiModelProperty(dataType = "String",example = "1短标题",name = "短标题")
    private String shortTitle;
    @ApiModelProperty(dataType = "String",example = "作者名",name = "作者名")
    private String author;
    @ApiModelProperty(dataType = "String",example = "摘要",name = "摘要")
    private String summary;

    @ApiModelProperty(dataType = "Integer",example = "2017-07-06 21:50:50",name = "新闻发生时间")
    private Date occurrenceTime;
    private Integer commentFlag;
    /**
     * This chatFlag is a separate field from ContentAttr.chatFlag; nothing in either class copies
     * one to the other, so a caller must set whichever one is later read.
     */
    private Integer chatFlag;
    private Date publishTime;
    /**
     * publishTimeStr is stored independently of publishTime; nothing in this class formats or
     * parses between them, so the two hold whatever each setter was last given.
     */
    private String publishTimeStr;
    private Integer publishBy;
    private String publishName;
    /**
     * publishFlag and revokeFlag start at 0 rather than null, so a new Content reads 0 for both;
     * the setters still accept null, after which the getters return null.
     */
    private Integer publishFlag = 0;
    private Integer revokeFlag = 0;
    private Date createdTime;
    private Integer createdBy;
    private String createdName;
    private Integer lastUpdatedBy;
    private String lastUpdatedName;
    private Date lastUpdatedTime;
    private Integer version;
    /**
     * Primitive boolean, so it defaults to false and can never be null, unlike the Integer flags;
     * it is exposed through getAuditUpdate/setAuditUpdate, which java.beans introspection maps to
     * the property auditUpdate.
     */
    private boolean auditUpdate = false;
    private Integer newsId;
    private Integer newsVersion;
    private Integer taskId;

    /**
     * contentAttr and contentExt are nested objects held by reference; changes made through the
     * object a getter returns show up in this Content.
     */
    private ContentAttr contentAttr;
    @ApiModelProperty(dataType = "ContentExt",name = "稿件扩展")
    private ContentExt contentExt;
    /**
     * Each list field is stored as passed and returned as the same reference, so a caller adding
     * to getContentChannels() changes this object. All lists start null, not empty, so callers
     * iterating them need a null check first.
     */
    @ApiModelProperty(dataType = "List",name = "稿件栏目列表")
    private List<ContentChannel> contentChannels;
    @ApiModelProperty(dataType = "List",name = "稿件封面列表")
    private List<ContentCover> contentCovers;
    @ApiModelProperty(dataType = "List",name = "稿件专题列表")
    private List<ContentTopic> contentTopics;
    @ApiModelProperty(dataType = "List",name = "稿件投票列表")
    private List<ContentVote> contentVotes;
    @ApiModelProperty(dataType = "List",name = "稿件问卷列表")
    private List<ContentSurvey> contentSurveys;
    @ApiModelProperty(dataType = "List",name = "稿件附件列表")
    private List<ContentFile> contentFiles;
    @ApiModelProperty(dataType = "List",name = "稿件操作者姓名列表(正在修改)")
    private List<String> contentUpdatingOperations;
    @ApiModelProperty(dataType = "List", name = "审核记录列表")
    private List<ContentAudit> contentAuditList;

    /**
     * Starts at 0 like publishFlag, so a new Content reports 0 here before any caller sets it;
     * setSendAuditFlag(null) makes the getter return null.
     */
    @ApiModelProperty(dataType = "Integer",example = "是否送上级审",name = "是否送上级审")
    private Integer sendAuditFlag = 0;
    /**
     * Per its annotation text, the front end does not fill this list; like the other lists it
     * starts null.
     */
    @ApiModelProperty(dataType = "List", example = "前台不用管", name = "稿件审核站点")
    private List<ContentAuditSite> contentAuditSites;

    private Integer collectionId;

    /**
     * topic holds one Topic and topics a list of Topic; no code keeps the single value inside the
     * list or the two in step.
     */
    private Topic topic;

    private List<Topic> topics;
    private String sourceUrl;

    private Integer breakingNewsId;

    /**
     * Boxed Boolean, so getQuoteFlag() returns null until set; unboxing that result directly in a
     * condition would throw NullPointerException in that case.
     */
    @ApiModelProperty(dataType = "Boolean",example = "该稿件是否被引用",name = "该稿件是否被引用")
    private Boolean quoteFlag;
    @ApiModelProperty(dataType = "Integer",example = "稿件引用id",name = "稿件引用id")
    private Integer quoteSourceId;
    @ApiModelProperty(dataType = "String",example = "稿件变动理由",name = "稿件变动理由")
    private String contentChangeReason;

    private List<SiteConfig> brandList;

    /**
     * Primitive, so false by default; getBackupFlag uses the get prefix rather than is, which
     * java.beans introspection still maps to the property backupFlag.
     */
    private boolean backupFlag;

    /**
     * Resource ids are held as Strings, while the other id fields in this class are Integer.
     */
    private List<String> resourceIds;

    private ContentSite contentSite;

    private List<ContentDisplayImage> contentDisplayImageList;

    private Integer clueId;

    /**
     * The field's type is ContentHotGrab, but its accessors are getContentPopup/setContentPopup,
     * so bean mappers and toString see the property as contentPopup.
     */
    private ContentHotGrab contentPopup;
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * String setters in this class store the value exactly as given, with no trim, unlike
     * ContentAttr.setSharePic and ChannelRecommendInfo.setMoreH5Url.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCenterFlag() {
        return centerFlag;
    }

    public void setCenterFlag(Integer centerFlag) {
        this.centerFlag = centerFlag;
    }

    public Integer getRejectFlag() {
        return rejectFlag;
    }

    public void setRejectFlag(Integer rejectFlag) {
        this.rejectFlag = rejectFlag;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Date getOccurrenceTime() {
        return occurrenceTime;
    }

    public void setOccurrenceTime(Date occurrenceTime) {
        this.occurrenceTime = occurrenceTime;
    }

    public Integer getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(Integer commentFlag) {
        this.commentFlag = commentFlag;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    public Integer getPublishBy() {
        return publishBy;
    }

    public void setPublishBy(Integer publishBy) {
        this.publishBy = publishBy;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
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

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public Integer getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(Integer lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getLastUpdatedName() {
        return lastUpdatedName;
    }

    public void setLastUpdatedName(String lastUpdatedName) {
        this.lastUpdatedName = lastUpdatedName;
    }

    public Date getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(Date lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public ContentExt getContentExt() {
        return contentExt;
    }

    public void setContentExt(ContentExt contentExt) {
        this.contentExt = contentExt;
    }

    public List<ContentChannel> getContentChannels() {
        return contentChannels;
    }

    public void setContentChannels(List<ContentChannel> contentChannels) {
        this.contentChannels = contentChannels;
    }

    public List<ContentCover> getContentCovers() {
        return contentCovers;
    }

    public void setContentCovers(List<ContentCover> contentCovers) {
        this.contentCovers = contentCovers;
    }

    public List<ContentTopic> getContentTopics() {
        return contentTopics;
    }

    public void setContentTopics(List<ContentTopic> contentTopics) {
        this.contentTopics = contentTopics;
    }

    public List<ContentVote> getContentVotes() {
        return contentVotes;
    }

    public void setContentVotes(List<ContentVote> contentVotes) {
        this.contentVotes = contentVotes;
    }

    public List<ContentFile> getContentFiles() {
        return contentFiles;
    }

    public void setContentFiles(List<ContentFile> contentFiles) {
        this.contentFiles = contentFiles;
    }

    /**
     * Returns the stored list itself; a null result only means the setter was never called or was
     * given null.
     */
    public List<String> getContentUpdatingOperations() {
        return contentUpdatingOperations;
    }

    public void setContentUpdatingOperations(List<String> contentUpdatingOperations) {
        this.contentUpdatingOperations = contentUpdatingOperations;
    }

    public List<ContentAudit> getContentAuditList() {
        return contentAuditList;
    }

    public void setContentAuditList(List<ContentAudit> contentAuditList) {
        this.contentAuditList = contentAuditList;
    }

    public Integer getSendAuditFlag() {
        return sendAuditFlag;
    }

    public void setSendAuditFlag(Integer sendAuditFlag) {
        this.sendAuditFlag = sendAuditFlag;
    }

    public List<ContentAuditSite> getContentAuditSites() {
        return contentAuditSites;
    }

    public void setContentAuditSites(List<ContentAuditSite> contentAuditSites) {
        this.contentAuditSites = contentAuditSites;
    }

    public Integer getQuoteSourceId() {
        return quoteSourceId;
    }

    public void setQuoteSourceId(Integer quoteSourceId) {
        this.quoteSourceId = quoteSourceId;
    }

    public Boolean getQuoteFlag() {
        return quoteFlag;
    }

    public void setQuoteFlag(Boolean quoteFlag) {
        this.quoteFlag = quoteFlag;
    }

    public String getContentChangeReason() {
        return contentChangeReason;
    }

    public void setContentChangeReason(String contentChangeReason) {
        this.contentChangeReason = contentChangeReason;
    }

    /**
     * Can return null after setPublishFlag(null), even though the field starts at 0.
     */
    public Integer getPublishFlag() {
        return publishFlag;
    }

    public void setPublishFlag(Integer publishFlag) {
        this.publishFlag = publishFlag;
    }

    public Integer getRevokeFlag() {
        return revokeFlag;
    }

    public void setRevokeFlag(Integer revokeFlag) {
        this.revokeFlag = revokeFlag;
    }

    public Integer getNewsId() {
        return newsId;
    }

    public void setNewsId(Integer newsId) {
        this.newsId = newsId;
    }

    public Integer getNewsVersion() {
        return newsVersion;
    }

    public void setNewsVersion(Integer newsVersion) {
        this.newsVersion = newsVersion;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public List<ContentSurvey> getContentSurveys() {
        return contentSurveys;
    }

    public void setContentSurveys(List<ContentSurvey> contentSurveys) {
        this.contentSurveys = contentSurveys;
    }

    public Integer getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(Integer collectionId) {
        this.collectionId = collectionId;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public Integer getBreakingNewsId() {
        return breakingNewsId;
    }

    public void setBreakingNewsId(Integer breakingNewsId) {
        this.breakingNewsId = breakingNewsId;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public List<SiteConfig> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<SiteConfig> brandList) {
        this.brandList = brandList;
    }

    public ContentAttr getContentAttr() {
        return contentAttr;
    }

    public void setContentAttr(ContentAttr contentAttr) {
        this.contentAttr = contentAttr;
    }

    public boolean getAuditUpdate() {
        return auditUpdate;
    }

    public void setAuditUpdate(boolean auditUpdate) {
        this.auditUpdate = auditUpdate;
    }

    public boolean getBackupFlag() {
        return backupFlag;
    }

    public void setBackupFlag(boolean backupFlag) {
        this.backupFlag = backupFlag;
    }

    public List<String> getResourceIds() {
        return resourceIds;
    }

    public void setResourceIds(List<String> resourceIds) {
        this.resourceIds = resourceIds;
    }

    public ContentSite getContentSite() {
        return contentSite;
    }

    public void setContentSite(ContentSite contentSite) {
        this.contentSite = contentSite;
    }

    public List<ContentDisplayImage> getContentDisplayImageList() {
        return contentDisplayImageList;
    }

    public void setContentDisplayImageList(List<ContentDisplayImage> contentDisplayImageList) {
        this.contentDisplayImageList = contentDisplayImageList;
    }

    public Integer getClueId() {
        return clueId;
    }

    public void setClueId(Integer clueId) {
        this.clueId = clueId;
    }

    public Integer getChatFlag() {
        return chatFlag;
    }

    public void setChatFlag(Integer chatFlag) {
        this.chatFlag = chatFlag;
    }

    public ContentHotGrab getContentPopup() {
        return contentPopup;
    }

    public void setContentPopup(ContentHotGrab contentPopup) {
        this.contentPopup = contentPopup;
    }

    /**
     * Field initializers still run with this constructor, so a new instance has publishFlag,
     * revokeFlag and sendAuditFlag at 0, auditUpdate and backupFlag false, and every other field
     * null.
     */
    public Content() {
    }

    /**
     * Builds a one-line dump of every instance field, quoting the String fields; nested objects
     * and lists are rendered by their own toString, so the output can be long and repeats any text
     * a caller stored.
     */
    @Override
    public String toString() {
        // String concatenation turns a null reference into the text null without throwing, so
        // unset fields print as, for example, id=null; the field order here differs from
        // declaration order, with taskId coming after breakingNewsId.
        return "Content{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", status=" + status +
                ", centerFlag=" + centerFlag +
                ", rejectFlag=" + rejectFlag +
                ", source='" + source + '\'' +
                ", keyword='" + keyword + '\'' +
                ", shortTitle='" + shortTitle + '\'' +
                ", author='" + author + '\'' +
                ", summary='" + summary + '\'' +
                ", occurrenceTime=" + occurrenceTime +
                ", commentFlag=" + commentFlag +
                ", chatFlag=" + chatFlag +
                ", publishTime=" + publishTime +
                ", publishTimeStr='" + publishTimeStr + '\'' +
                ", publishBy=" + publishBy +
                ", publishName='" + publishName + '\'' +
                ", publishFlag=" + publishFlag +
                ", revokeFlag=" + revokeFlag +
                ", createdTime=" + createdTime +
                ", createdBy=" + createdBy +
                ", createdName='" + createdName + '\'' +
                ", lastUpdatedBy=" + lastUpdatedBy +
                ", lastUpdatedName='" + lastUpdatedName + '\'' +
                ", lastUpdatedTime=" + lastUpdatedTime +
                ", version=" + version +
                ", auditUpdate=" + auditUpdate +
                ", newsId=" + newsId +
                ", newsVersion=" + newsVersion +
                ", contentAttr=" + contentAttr +
                ", contentExt=" + contentExt +
                ", contentChannels=" + contentChannels +
                ", contentCovers=" + contentCovers +
                ", contentTopics=" + contentTopics +
                ", contentVotes=" + contentVotes +
                ", contentSurveys=" + contentSurveys +
                ", contentFiles=" + contentFiles +
                ", contentUpdatingOperations=" + contentUpdatingOperations +
                ", contentAuditList=" + contentAuditList +
                ", sendAuditFlag=" + sendAuditFlag +
                ", contentAuditSites=" + contentAuditSites +
                ", quoteSourceId=" + quoteSourceId +
                ", quoteFlag=" + quoteFlag +
                ", contentChangeReason='" + contentChangeReason + '\'' +
                ", contentSite=" + contentSite +
                ", collectionId=" + collectionId +
                ", topic=" + topic +
                ", topics=" + topics +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", breakingNewsId=" + breakingNewsId +
                ", taskId=" + taskId +
                ", brandList=" + brandList +
                ", backupFlag=" + backupFlag +
                ", resourceIds=" + resourceIds +
                ", clueId=" + clueId +
                ", contentDisplayImageList=" + contentDisplayImageList +
                ", contentPopup=" + contentPopup +
                '}';
    }
}
