/*
 * Carries the filters for one manuscript query: site and channel ids or id lists, title, status,
 * creator and publisher names, a publish-time range, the operator, type and flag codes, keywords
 * and a content id. Setters for title, createdName and publishName turn null or empty input into
 * "" and trim anything else. Every other setter stores its value unchanged. No setter checks
 * ranges or relations between fields, such as whether the start time precedes the end time.
 */
package cn.melrario.redcloud.common.model.content;

import cn.melrario.redcloud.common.model.sys.CmsUser;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 稿件检索条件类(稿件查询条件)
 */

@ApiModel(value = "稿件搜索条件", description = "稿件搜索条件")
public class ContentSearchCondition implements Serializable {

    /**
     * Keep fixed so Java-serialized search conditions stay readable after fields are added.
     */
    private static final long serialVersionUID = 5167692242736786871L;
    @ApiModelProperty(name = "栏目id", example = "1", dataType = "Integer")
    private Integer channelId;
    @ApiModelProperty(name = "站点id", example = "1", dataType = "Integer")
    private Integer siteId;
    @ApiModelProperty(name = "是否融媒稿库", example = "1", dataType = "Integer")
    private Integer centerFlag;
    /**
     * Both id lists are held by reference with no copy or null check. Changes the caller makes to
     * a list afterwards show here.
     */
    @ApiModelProperty(name = "站点id列表", example = "前台不用管", dataType = "List")
    private List<Integer> siteIdList;
    @ApiModelProperty(name = "栏目id列表", example = "前台不用管", dataType = "List")
    private List<Integer> channelIdList;
    @ApiModelProperty(name = "标题", example = "标题", dataType = "String")
    private String title;
    /**
     * Unlike title, stored exactly as given, with no trim and no mapping of null to "".
     */
    private String content;
    @ApiModelProperty(name = "稿件状态", example = "0", dataType = "Integer")
    private Integer status;
    @ApiModelProperty(name = "录入者", example = "李明", dataType = "String")
    private String createdName;
    @ApiModelProperty(name = "发布者", example = "李明", dataType = "String")
    private String publishName;
    @ApiModelProperty(name = "起始时间", example = "12312312312312", dataType = "Date")
    private Date startPublishTime;
    @ApiModelProperty(name = "终止时间", example = "12312312312312", dataType = "Date")
    private Date endPublishTime;
    @ApiModelProperty(name = "操作者", example = "前台不用管", dataType = "CmsUser")
    private CmsUser operator;
    /**
     * Starts at 0, not null. setSelfFlag accepts null, which replaces that default.
     */
    private Integer selfFlag = 0;
    /**
     * Primitive boolean, so it is false until set and cannot be null.
     */
    private boolean allSiteSearcherFlag = false;
    @ApiModelProperty(name = "原创标记", example = "原创标记,1--转载,2--原创", dataType = "Integer")
    private Integer contentType;

    @ApiModelProperty(name = "推荐类型", example = "所有0,推荐1,推送2", dataType = "Integer")
    private Integer recommendType;
    @ApiModelProperty(name = "置顶类型", example = "置顶类型,PC--1,移动--2", dataType = "Integer")
    private Integer topType;
    @ApiModelProperty(name = "操作者编辑角色是否三/终审", example = "前台不用管", dataType = "Integer")
    private Integer editorRole;
    private String searchKeywords;
    /**
     * Only a stored flag. This class computes no date range from it, and it does not touch
     * startPublishTime or endPublishTime.
     */
    private boolean nearlySevenDays=false;
    @ApiModelProperty(name = "新闻类型", example = "新闻类型,1--图文新闻,2--组图新闻,3--视频新闻,4--H5新闻", dataType = "Integer")
    private Integer newsType;
    /**
     * Primitive and false by default, separate from the nullable newsType code above.
     */
    private boolean newsTypeFlag =false;

    private String keyword;//关键词
    private String source; //来源
    @ApiModelProperty(name = "引用状态", example = "引用状态", dataType = "Integer")
    private Integer quoteFlag;//引用状态
    /**
     * headlineFlag and sortFlag have no default, so null means the caller never set them.
     */
    private Integer headlineFlag;
    private Integer sortFlag;
    private Integer recommendSiteId;//推荐站点id
    private String recommendName;//推荐人

    @ApiModelProperty(name = "稿件ID", example = "稿件ID", dataType = "Integer")
    private Integer contentId;

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public Integer getCenterFlag() {
        return centerFlag;
    }

    public void setCenterFlag(Integer centerFlag) {
        this.centerFlag = centerFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // A null or "" argument becomes "". Any other value is trimmed: "  budget  " becomes
        // "budget", and "   " becomes "". Before this setter is first called, the getter returns
        // null.
        this.title = StringUtils.isEmpty(title)?"":title.trim();
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        // Same normalisation as setTitle: null or "" becomes "", and other input is trimmed.
        this.createdName = StringUtils.isEmpty(createdName)?"":createdName.trim();
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        // Same normalisation as setTitle. A blank publisher name ends up as "".
        this.publishName = StringUtils.isEmpty(publishName)?"":publishName.trim();
    }

    public Date getStartPublishTime() {
        return startPublishTime;
    }

    public void setStartPublishTime(Date startPublishTime) {
        // Stored by reference without comparing against endPublishTime. Either bound may be null.
        this.startPublishTime = startPublishTime;
    }

    public Date getEndPublishTime() {
        return endPublishTime;
    }

    public void setEndPublishTime(Date endPublishTime) {
        this.endPublishTime = endPublishTime;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public CmsUser getOperator() {
        return operator;
    }

    public void setOperator(CmsUser operator) {
        // Keeps the given CmsUser object itself; later changes to that object show through this
        // condition.
        this.operator = operator;
    }

    public List<Integer> getChannelIdList() {
        return channelIdList;
    }

    public void setChannelIdList(List<Integer> channelIdList) {
        this.channelIdList = channelIdList;
    }

    public List<Integer> getSiteIdList() {
        return siteIdList;
    }

    public void setSiteIdList(List<Integer> siteIdList) {
        this.siteIdList = siteIdList;
    }

    public Integer getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(Integer recommendType) {
        this.recommendType = recommendType;
    }

    public Integer getEditorRole() {
        return editorRole;
    }

    public void setEditorRole(Integer editorRole) {
        this.editorRole = editorRole;
    }

    public Integer getTopType() {
        return topType;
    }

    public void setTopType(Integer topType) {
        this.topType = topType;
    }

    public Integer getNewsType() {
        return newsType;
    }

    public void setNewsType(Integer newsType) {
        this.newsType = newsType;
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
    /**
     * Declared after its accessors, which is harmless here because it has no initializer. It
     * starts null.
     */
    private String author;


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getAllSiteSearcherFlag() {
        return allSiteSearcherFlag;
    }

    public void setAllSiteSearcherFlag(boolean allSiteSearcherFlag) {
        this.allSiteSearcherFlag = allSiteSearcherFlag;
    }

    public Integer getSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(Integer selfFlag) {
        this.selfFlag = selfFlag;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getQuoteFlag() {
        return quoteFlag;
    }

    public void setQuoteFlag(Integer quoteFlag) {
        this.quoteFlag = quoteFlag;
    }

    public Integer getHeadlineFlag() {
        return headlineFlag;
    }

    public void setHeadlineFlag(Integer headlineFlag) {
        this.headlineFlag = headlineFlag;
    }

    public Integer getSortFlag() {
        return sortFlag;
    }

    public void setSortFlag(Integer sortFlag) {
        this.sortFlag = sortFlag;
    }

    public Integer getRecommendSiteId() {
        return recommendSiteId;
    }

    public void setRecommendSiteId(Integer recommendSiteId) {
        this.recommendSiteId = recommendSiteId;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public boolean getNearlySevenDays() {
        return nearlySevenDays;
    }

    public void setNearlySevenDays(boolean nearlySevenDays) {
        this.nearlySevenDays = nearlySevenDays;
    }

    public boolean getNewsTypeFlag() {
        return newsTypeFlag;
    }

    public void setNewsTypeFlag(boolean newsTypeFlag) {
        this.newsTypeFlag = newsTypeFlag;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getSearchKeywords() {
        return searchKeywords;
    }

    public void setSearchKeywords(String searchKeywords) {
        this.searchKeywords = searchKeywords;
    }

    @Override
    public String toString() {
        // Prints siteId through editorRole. content, selfFlag, the boolean flags, contentType,
        // newsType, the keyword and source fields, quoteFlag, headlineFlag, sortFlag, the
        // recommend fields, contentId and author are not shown. A title never set prints as
        // title='null', while setTitle(null) prints as title=''.
        return "ContentSearchCondition{" +
                "siteId=" + siteId +
                ", centerFlag=" + centerFlag +
                ", title='" + title + '\'' +
                ", createdName='" + createdName + '\'' +
                ", publishName='" + publishName + '\'' +
                ", startPublishTime=" + startPublishTime +
                ", endPublishTime=" + endPublishTime +
                ", channelId=" + channelId +
                ", status=" + status +
                ", operator=" + operator +
                ", channelIdList=" + channelIdList +
                ", siteIdList=" + siteIdList +
                ", recommendType=" + recommendType +
                ", topType=" + topType +
                ", editorRole=" + editorRole +
                '}';
    }



}
