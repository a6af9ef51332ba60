/*
 * Holds the comment, star, click and collection counters for one timeline entry as nullable
 * Integer properties, and lets Jackson 1.x read it while ignoring unknown JSON fields.
 */
package cn.melrario.redcloud.common.model.timeline;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TimelineTotal implements Serializable {

    private Integer id;

    /**
     * Ties these counters to a timeline entry by its id, kept apart from this object's own id.
     */
    private Integer timelineId;

    /**
     * The counters are boxed Integers, so an unset count is null rather than 0, and callers adding
     * them up must handle null.
     */
    private Integer commentNum;

    private Integer starNum;

    private Integer clickNum;

    private Integer collectionNum;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTimelineId() {
        return timelineId;
    }

    public void setTimelineId(Integer timelineId) {
        this.timelineId = timelineId;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public Integer getStarNum() {
        return starNum;
    }

    public void setStarNum(Integer starNum) {
        this.starNum = starNum;
    }

    public Integer getClickNum() {
        return clickNum;
    }

    public void setClickNum(Integer clickNum) {
        this.clickNum = clickNum;
    }

    public Integer getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(Integer collectionNum) {
        this.collectionNum = collectionNum;
    }
}
