/*
 * Describes one category within a topic: it links back by topicId, carries client display settings
 * (short name, number of news items shown, sort order, display type, image) and holds audit
 * fields. Identity rests on id alone, because equals and hashCode ignore every other field, so
 * hash-based collections treat two categories with the same id as one entry. Only setCategoryName
 * trims its input.
 */
package cn.melrario.redcloud.common.model.topic;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

@ApiModel(description = "专题分类", value = "专题分类")
public class TopicCategory implements Serializable {

    @ApiModelProperty(dataType = "Integer", example = "1", name = "id")
    private Integer id;

    @ApiModelProperty(dataType = "Integer", example = "123", name = "专题id")
    private Integer topicId;

    @ApiModelProperty(dataType = "String", example = "时政新闻类", name = "分类名称")
    private String categoryName;

    /**
     * Per its annotation, 0 means deleted and 1 means normal. The setter does not check the value.
     */
    @ApiModelProperty(dataType = "Integer", example = "1", name = "状态,0--删除,1--正常")
    private Integer status;

    @ApiModelProperty(dataType = "Integer", example = "67", name = "创建者")
    private Integer createdBy;

    @ApiModelProperty(dataType = "Date", example = "2014-12-15T 11:23:22.000Z", name = "创建时间")
    private Date createdTime;

    @ApiModelProperty(dataType = "Integer", example = "55", name = "修改者")
    private Integer lastUpdatedBy;

    @ApiModelProperty(dataType = "Date", example = "2014-12-15T 11:23:22.000Z", name = "修改时间")
    private Date lastUpdatedTime;

    @ApiModelProperty(dataType = "String", example = "时政", name = "短标题（客户端）")
    private String shortName;

    /**
     * showNum and sort are labelled as client-side settings, and nothing here bounds them to any
     * range.
     */
    @ApiModelProperty(dataType = "Integer", example = "3", name = "显示新闻数（客户端）")
    private Integer showNum;

    @ApiModelProperty(dataType = "Integer", example = "1", name = "排序（客户端）")
    private Integer sort;

    @ApiModelProperty(dataType = "String", example = "时政", name = "专题名称")
    private String topicName;

    private Integer displayType;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTopicId() {
        return topicId;
    }

    public void setTopicId(Integer topicId) {
        this.topicId = topicId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        // This is a null-safe trim: " Politics " becomes "Politics", and null stays null.
        this.categoryName = categoryName == null ? null : categoryName.trim();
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

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Integer getShowNum() {
        return showNum;
    }

    public void setShowNum(Integer showNum) {
        this.showNum = showNum;
    }

    public Integer getDisplayType() {
        return displayType;
    }

    public void setDisplayType(Integer displayType) {
        this.displayType = displayType;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rather than instanceof means a subclass instance never equals a
        // plain TopicCategory, even when the ids match.
        if (o == null || getClass() != o.getClass()) return false;

        TopicCategory that = (TopicCategory) o;

        // If id is set, the two are equal when the ids are equal. If id is null, they are equal
        // only when the other id is also null. So ids 5 and 5 match whatever the names are, 5 and
        // null do not, and two categories that both have a null id are equal.
        return !(id != null ? !id.equals(that.id) : that.id != null);

    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and a null id maps to 0. Changing id
        // while the object is in a HashSet or is a HashMap key leaves it stored under its old
        // hash.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * imageUrl plays no part in equals, hashCode or toString.
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        // Integer fields such as topicId and status are quoted like strings here. shortName,
        // showNum, sort, topicName, displayType and imageUrl are not printed. super.toString() is
        // Object's class name, '@' and the hex of hashCode(), which here is the id's hash, so id
        // 26 ends in "@1a" and a null id ends in "@0".
        return "TopicCategory{" +
                "id=" + id +
                ", topicId='" + topicId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", status='" + status + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", lastUpdatedBy=" + lastUpdatedBy +
                ", lastUpdatedTime=" + lastUpdatedTime +
                "} " + super.toString();
    }
}
