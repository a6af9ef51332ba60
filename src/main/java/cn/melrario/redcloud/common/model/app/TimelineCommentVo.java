/*
 * Holds one comment on a timeline entry, with its author, the user and comment it replies to,
 * time, likes, status, location, text and nested replies. Replies are themselves TimelineCommentVo
 * objects, so a comment can hold a tree of them. Identity rests on commentId alone: equals
 * compares ids, and hashCode derives a value from the id and caches it the first time it is called
 * with an id set. Jackson ignores unknown JSON properties when reading it.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 
 *         假勤评论实体类 继承列表使用 FileName: TimelineCommentVo.java
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimelineCommentVo implements Serializable {

	/**
	 * 评论id
	 */
	private Integer commentId;
	/**
	 * 假勤id
	 */
	private Integer timelineId;
	/**
	 * 评论人id
	 */
	private Integer commentUserId;
	/**
	 * 评论人名称
	 */
	private String commentUserName;

	/**
	 * 评论人头像
	 */
	private String userImg;

	/**
	 * 回复评论的人的id
	 */
	private Integer replyUserId;

	/**
	 * 回复评论的人的名称
	 */
	private String replyUserName;

	/**
	 * 回复评论的id
	 */
	private Integer replyCommentId;

	/**
	 * 评论创建时间
	 */
	private Date createTime;
	
	/**
	 * 评论时间,字符串
	 */
	private String commentTime;

	/**
	 * 点赞数
	 */
	private int ups;

	/**
	 * 评论状态
	 */
	private Integer status;

	/**
	 * 任务发布的地理位置
	 */
	private String areaSite;

	/**
	 * 手机端打卡的经度
	 */
	private String longitude;

	/**
	 * 手机端打卡的纬度
	 */
	private String latitude;

	/**
	 * list页面显示的评论内容
	 */
	private String commentText;
	
	/**
	 * 是否是我自己的评论
	 */
	private boolean isMyself;
	
	/**
	 * 回复评论信息
	 */
	private List<TimelineCommentVo> replyCommentList;

	public Integer getCommentId() {
		return commentId;
	}

	public void setCommentId(Integer commentId) {
		this.commentId = commentId;
	}

	public Integer getTimelineId() {
		return timelineId;
	}

	public void setTimelineId(Integer timelineId) {
		this.timelineId = timelineId;
	}

	public Integer getCommentUserId() {
		return commentUserId;
	}

	public void setCommentUserId(Integer commentUserId) {
		this.commentUserId = commentUserId;
	}

	public String getCommentUserName() {
		return commentUserName;
	}

	public void setCommentUserName(String commentUserName) {
		this.commentUserName = commentUserName;
	}

	public String getUserImg() {
		return userImg;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public Integer getReplyUserId() {
		return replyUserId;
	}

	public void setReplyUserId(Integer replyUserId) {
		this.replyUserId = replyUserId;
	}

	public String getReplyUserName() {
		return replyUserName;
	}

	public void setReplyUserName(String replyUserName) {
		this.replyUserName = replyUserName;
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
	
	

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	/**
	 * ups is a primitive int, so it reads 0, never null, when no value was set.
	 */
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

	/**
	 * The accessor pair isMyself and setMyself makes a boolean bean property named myself, and
	 * that is the name Jackson uses in JSON.
	 */
	public boolean isMyself() {
		return isMyself;
	}

	public void setMyself(boolean isMyself) {
		this.isMyself = isMyself;
	}

	/**
	 * Nested replies. The list is null until set, and each element may carry its own
	 * replyCommentList.
	 */
	public List<TimelineCommentVo> getReplyCommentList() {
		return replyCommentList;
	}

	public void setReplyCommentList(List<TimelineCommentVo> replyCommentList) {
		this.replyCommentList = replyCommentList;
	}

	
	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed. Once computed, the hash is kept, so a
	 * later setCommentId does not change it, and the object should get its id before it goes into
	 * a HashSet or is used as a HashMap key.
	 */
	private int hashCode = Integer.MIN_VALUE;

	@Override
	public int hashCode() {
		if (Integer.MIN_VALUE == hashCode) {
			// Without an id, the identity hash from Object is returned and nothing is cached, so
			// the hash of one object changes once it gets an id.
			if (getCommentId() == null)
				return super.hashCode();
			// Hashes the TimelineCommentVo class name joined to the id with a colon, e.g. id 42 gives
			// text ending in ":42". Integer.hashCode is the value itself.
			hashCode = (TimelineCommentVo.class.getName() + ":" + getCommentId().hashCode())
					.hashCode();
		}

		// If the computed hash happens to equal Integer.MIN_VALUE, the field still reads as unset,
		// and the same value is recomputed on each call.
		return hashCode;
	}

	/**
	 * 通过id判断是否是同一个对象
	 */
	@Override
	public boolean equals(Object object) {
		// The same reference is equal to itself even when commentId is null, which keeps equals
		// reflexive for comments without an id.
		if (this == object) {
			return true;
		}
		if (object == null) {
			return false;
		}
		if (!(object instanceof TimelineCommentVo)) {
			return false;
		}
		TimelineCommentVo  timelineCommentVo = (TimelineCommentVo) object;
		// Comments without an id are equal only to themselves. Otherwise
		// only commentId is compared and all other fields are ignored.
		if (getCommentId() == null || timelineCommentVo.getCommentId() == null)
			return false;
		// Two separate objects with id 7 are equal whatever their text or author. This matches
		// hashCode, which also depends only on the id.
		return getCommentId().equals(timelineCommentVo.getCommentId());
	}
	
	
}
