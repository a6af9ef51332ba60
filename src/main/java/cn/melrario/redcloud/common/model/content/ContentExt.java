/*
 * Holds the extended attributes of one manuscript as a mutable bean: subtitle, type codes,
 * original link, body text, tag, share picture, brand, like type and a few counters. Swagger
 * annotations describe part of the fields for generated API docs. fastjson is told to leave the
 * body text out of its JSON output, while toString still prints it. Every instance field has a
 * plain getter and setter with no checks, so null or unknown codes pass straight through.
 */
package cn.melrario.redcloud.common.model.content;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 稿件扩展实体类
 *
 */
@ApiModel(value = "稿件扩展", description = "稿件扩展")
public class ContentExt implements Serializable {
    /**
     * Keep this value fixed. Changing it makes previously Java-serialized instances fail to load
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = -3203952761753578769L;
    @ApiModelProperty(name = "id", example = "1", dataType = "Integer")
    private Integer id;
    @ApiModelProperty(name = "副标题", example = "副标题", dataType = "String")
    private String subtitle;
    @ApiModelProperty(name = "稿件类型", example = "1", dataType = "Integer")
    private Integer contentType;
    @ApiModelProperty(name = "新闻类型", example = "1", dataType = "Integer")
    private Integer newsType;
    @ApiModelProperty(name = "展示类型", example = "1", dataType = "Integer")
    private Integer displayType;
    @ApiModelProperty(name = "原文链接", example = "原文链接", dataType = "String")
    private String textLink;
    /**
     * serialize=false makes JSON produced by fastjson leave this field out, even when it holds
     * text. It affects only output, so fastjson parsing can still fill the field.
     */
    @ApiModelProperty(name = "新闻内容", example = "新闻内容", dataType = "String")
    @JSONField(serialize = false)
    private String content;
    /**
     * Set and read on its own. Nothing in this class derives it from content or keeps the two in
     * step.
     */
    private String dealContent;
    /**
     * Starts at -1 rather than null, so the getter returns -1 until a setter runs. This lets a
     * count never set be told apart from a count of 0.
     */
    private Integer errorCount=-1;
    /**
     * Same -1 start as errorCount. The two counts are set independently of each other and of the
     * text fields.
     */
    private Integer keyCount=-1;
    @ApiModelProperty(name = "新闻标签", example = "新闻标签", dataType = "Integer")
    private Integer newsTag;
    /**
     * Text kept next to the numeric newsTag. Each is set separately, and nothing here keeps them
     * consistent.
     */
    private String newsTagStr;
    @ApiModelProperty(name = "新闻分享图", example = "新闻分享图", dataType = "String")
    private String newsSharePic;
    private String resourceId;
    /*稿件品牌*/
    private String brand;
    private String subject;
    @ApiModelProperty(name = "点赞类型", example = "点赞类型，1-点赞，2-祈福", dataType = "Integer")
    private Integer starType;
    private Integer multiVideoFlag;
    /**
     * The only constructor, with no arguments, so reflective bean creation followed by setter
     * calls works. The -1 defaults above apply to every new instance.
     */
    public ContentExt(){ }
    /**
     * 主键id
     *
     */
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    /**
     * 副标题
     *
     */
    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    /**
     * 稿件类型
     *
     */
    public Integer getContentType() {
        return contentType;
    }
    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }
    /**
     * 新闻类型（1-图文新闻，2-组图新闻，3-视频新闻，4-H5新闻）
     *
     */
    public Integer getNewsType() {
        return newsType;
    }
    public void setNewsType(Integer newsType) {
        this.newsType = newsType;
    }
    /**
     * 展示类型
     *
     */
    public Integer getDisplayType() {
        return displayType;
    }
    public void setDisplayType(Integer displayType) {
        this.displayType = displayType;
    }
    /**
     * 原文链接
     *
     */
    public String getTextLink() {
        return textLink;
    }
    public void setTextLink(String textLink) {
        this.textLink = textLink;
    }
    /**
     * 新闻内容
     *
     */

    public String getContent() {
        return content;
    }

    /**
     * Stores the text exactly as given, with no trim and no null check.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public Integer getNewsTag() {
        return newsTag;
    }

    public void setNewsTag(Integer newsTag) {
        this.newsTag = newsTag;
    }

    public String getNewsSharePic() {
        return newsSharePic;
    }

    public void setNewsSharePic(String newsSharePic) {
        this.newsSharePic = newsSharePic;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getNewsTagStr() {
        return newsTagStr;
    }

    public void setNewsTagStr(String newsTagStr) {
        this.newsTagStr = newsTagStr;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDealContent() {
        return dealContent;
    }

    public void setDealContent(String dealContent) {
        this.dealContent = dealContent;
    }

    public Integer getErrorCount() {
        return errorCount;
    }

    /**
     * Accepts null, which replaces the -1 start value. Callers unboxing the result must handle
     * both null and -1.
     */
    public void setErrorCount(Integer errorCount) {
        this.errorCount = errorCount;
    }

    public Integer getKeyCount() {
        return keyCount;
    }

    public void setKeyCount(Integer keyCount) {
        this.keyCount = keyCount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Integer getStarType() {
        return starType;
    }

    public void setStarType(Integer starType) {
        this.starType = starType;
    }

    public Integer getMultiVideoFlag() {
        return multiVideoFlag;
    }

    public void setMultiVideoFlag(Integer multiVideoFlag) {
        this.multiVideoFlag = multiVideoFlag;
    }

    @Override
    public String toString() {
        // Prints all 18 instance fields, including content and dealContent in full, so long bodies
        // produce long log lines. String fields are quoted even when null; for example, an unset
        // subtitle prints as subtitle='null'.
        return "ContentExt{" +
                "id=" + id +
                ", subtitle='" + subtitle + '\'' +
                ", contentType=" + contentType +
                ", newsType=" + newsType +
                ", displayType=" + displayType +
                ", textLink='" + textLink + '\'' +
                ", content='" + content + '\'' +
                ", dealContent='" + dealContent + '\'' +
                ", errorCount=" + errorCount +
                ", keyCount=" + keyCount +
                ", newsTag=" + newsTag +
                ", newsTagStr='" + newsTagStr + '\'' +
                ", newsSharePic='" + newsSharePic + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", brand='" + brand + '\'' +
                ", subject='" + subject + '\'' +
                ", starType=" + starType +
                ", multiVideoFlag=" + multiVideoFlag +
                '}';
    }
}
