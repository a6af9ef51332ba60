/*
 * Holds a comment to be submitted, either on a news item or as a reply to another comment,
 * together with its author, the replied-to user and comment, and where it was posted from. All
 * numeric ids are Integer, so an unset id stays null rather than zero and a plain comment can
 * leave the reply fields empty.
 */
package com.melrario.news.bean;

/**
 * 提交的评论：新闻评论或对某条评论的回复（commentType不为空时为直播评论）
 */
public class CommentModel {

	private Integer contentId; // 新闻ID
	private String commentType; // 评论类型
	private String commentText; // 评论内容
	private Integer commentUserId; // 评论人ID
	private String commentUserName; // 评论人昵称
	private Integer replyUserId; // 被回复人ID
	private String replyUserName; // 被回复人昵称
	private Integer replyCommentId; // 被回复的评论ID
	/**
	 * A single string holding province, city and county; this class imposes no separator or
	 * format.
	 */
	private String areaSite; // 地域：省/市/区县
	/**
	 * Longitude and latitude are kept as text, so no numeric parsing or range check happens here.
	 */
	private String longitude; // 经度
	private String latitude; // 纬度

	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public String getCommentType() {
		return commentType;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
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
}
