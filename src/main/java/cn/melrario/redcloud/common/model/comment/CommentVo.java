/*
 * Carries one comment for display and for JSON exchange: the comment and its author, the comment
 * it replies to and that comment's author, the content item it belongs to, timing, status,
 * location and presentation flags. Identity rests on commentId alone: equals compares ids, and
 * hashCode derives a value from the class name and id and caches it in a field on first use.
 * Because of that cache, commentId should be set before an instance goes into a hash-based
 * collection. The Jackson annotation makes deserialization skip JSON properties that have no
 * matching property here instead of failing.
 */
package cn.melrario.redcloud.common.model.comment;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 评论详情显示
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentVo implements Serializable {
    /**
     * A primitive int, so an up count never set reads as 0 rather than null.
     */
    private int ups;

    /**
     * Integer.MIN_VALUE marks the hash as not yet computed; hashCode overwrites it with the
     * derived value, and toString prints whatever is stored, so it shows MIN_VALUE until then.
     */
    private int hashCode = Integer.MIN_VALUE;

    /**
     * 评论ID
     */
    private Integer commentId;

    /**
     * 是否为热门
     */
    private boolean isHot;

    /** 是否是自己的评论 */
    private boolean isMyself;

    /** 用户头像 */
    private String headdress;

    /**
     * 评论人ID
     */
    private Integer commentUserId;

    /**
     * 回复人ID
     */
    private Integer replyUserId;

    /**
     * 新闻ID
     */
    private Integer contentId;
    /**
     * 新闻标题
     */
    private String contentTitle;

    private Integer contentType;
    
    /**
     * Starts at 0 rather than null, unlike the other Integer fields.
     */
    private Integer specialType = 0;

    private String origin;

    /**
     * Dates come in two forms: releaseDate and commentTime are text with no parsing here, while
     * createTime is a java.util.Date.
     */
    private String releaseDate;


    /**
     * 原评论ID
     */
    private Integer replyCommentId;

    /**
     * 评论创建时间
     */
    private Date createTime;

    /**
     * 评论发表日期
     */
    private String commentTime;

    /**
     * 评论状态
     */
    private Integer status;

    /**
     * 区县网站ID
     */
    private String areaSite;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;


    /**
     * 评论内容
     */
    private String commentText;

    private String userImg;

    /**
     * 原评论内容
     */
    private String replyCommentText;

    private String replyAreaSite;

    private String commentUserName;
    private String replyUserName;

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    /**
     * The accessor is named isHot, so bean introspection and Jackson see the property as hot, not
     * isHot; isMyself and setMyself below likewise expose it as myself.
     */
    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean isHot) {
        this.isHot = isHot;
    }

    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public Integer getCommentUserId() {
        return commentUserId;
    }

    public void setCommentUserId(Integer commentUserId) {
        this.commentUserId = commentUserId;
    }

    public Integer getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(Integer replyUserId) {
        this.replyUserId = replyUserId;
    }

    public Integer getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    
    public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public Integer getContentType() {
		return contentType;
	}

	public void setContentType(Integer contentType) {
		this.contentType = contentType;
	}

    public Integer getSpecialType() {
        return specialType;
    }

    public void setSpecialType(Integer specialType) {
        this.specialType = specialType;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public Integer getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(Integer replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getUps() {
        return ups;
    }

    public void setUps(int ups) {
        this.ups = ups;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAreaSite() {
        return areaSite;
    }

    public void setAreaSite(String areaSite) {
        this.areaSite = areaSite;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getReplyCommentText() {
        return replyCommentText;
    }

    public void setReplyCommentText(String replyCommentText) {
        this.replyCommentText = replyCommentText;
    }

    public String getReplyAreaSite() {
        return replyAreaSite;
    }

    public void setReplyAreaSite(String replyAreaSite) {
        this.replyAreaSite = replyAreaSite;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public boolean isMyself() {
        return isMyself;
    }

    public void setMyself(boolean isMyself) {
        this.isMyself = isMyself;
    }

    @Override
    public int hashCode() {
        // The sentinel check means the string hash is normally built once while commentId is
        // present; a derived hash that happens to equal MIN_VALUE is simply recomputed on each
        // call.
        if (Integer.MIN_VALUE == this.hashCode) {
            // With no commentId the identity hash from Object is returned and nothing is cached,
            // so setting an id later changes the result.
            if (this.getCommentId() == null) {
                return super.hashCode();
            }
            // For commentId 42, Integer.hashCode gives 42, so the string is the full class name
            // followed by :42, and its String hash becomes the cached value; two instances with
            // the same id thus share a hash, matching equals.
            String hashStr = this.getClass().getName() + ":"
                    + this.getCommentId().hashCode();
            this.hashCode = hashStr.hashCode();
        }
        return this.hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        // Checking identity first lets an object equal itself even when its commentId is null,
        // which the id test below would otherwise reject.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CommentVo)) {
            return false;
        }
        CommentVo bean = (CommentVo) obj;
        // Equality rests on commentId alone. If either id is null the result is false, so two
        // distinct objects without an id are never equal.
        if (this.getCommentId() != null && bean.getCommentId() != null) {
            return this.getCommentId().equals(bean.getCommentId());
        } else {
            return false;
        }
    }

    public String getHeaddress() {
        return headdress;
    }

    public void setHeaddress(String headdress) {
        this.headdress = headdress;
    }

    @Override
    public String toString() {
        // The label reads CommentDetailVo, and the output omits headdress, isMyself, contentTitle,
        // contentType, specialType, origin, releaseDate and replyAreaSite.
        return "CommentDetailVo [hashCode=" + hashCode + ", commentId="
                + commentId + ", commentUserId=" + commentUserId
                + ", commentUserName=" + commentUserName + ", replyUserId="
                + replyUserId + ", replyUserName=" + replyUserName
                + ", contentId=" + contentId + ", replyCommentId="
                + replyCommentId + ", createTime=" + createTime + ", commentTime="
                + commentTime + ", ups=" + ups + ", status=" + status + ", areaSite="
                + areaSite + ", longitude=" + longitude + ", latitude="
                + latitude + ", commentText=" + commentText + ", replyCommentText="
                + replyCommentText + ", isHot=" + isHot + ", userImg=" + userImg
                + "]";
    }

    
}
