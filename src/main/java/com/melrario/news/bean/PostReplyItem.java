/*
 * One reply under a comment: who replied, their avatar, the text, and the time as a long; the time
 * defaults to 0 and this class fixes no unit for it.
 */
package com.melrario.news.bean;

/**
 * 评论回复
 */
public class PostReplyItem {

	private String replyName; // 回复人
	private String replyImg; // 回复人头像
	private String replyContent; // 回复内容
	private long replyTime; // 回复时间

	public String getReplyName() {
		return replyName;
	}

	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	public String getReplyImg() {
		return replyImg;
	}

	public void setReplyImg(String replyImg) {
		this.replyImg = replyImg;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public long getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(long replyTime) {
		this.replyTime = replyTime;
	}
}
