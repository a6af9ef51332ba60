/*
 * Serializable JSON holder for one user question and its reporter answer: the asker's text, time,
 * attachments and like count, then the reporter's identity, reply and reply time, and finally a
 * linked content item with its type, marker, title, cover and link. Nothing here fills defaults,
 * so any part the source omits stays null; unknown properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 提问信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 提问id */
	private Integer questionId;
	/** 网友昵称 */
	private String userName;
	/** 提问内容 */
	private String question;
	/** 提问时间 */
	private Date questionTime;
	/** 提问附件 */
	private List<PassportUserQuestionFile> questionFileList;
	/** 点赞数 */
	private Integer starNum;
	/** 是否来自客户端，1是 */
	private Integer appFlag;
	/** 记者id */
	private Integer reporterId;
	/** 记者名字 */
	private String reporterName;
	/** 记者头像 */
	private String reporterImg;
	/** 记者回复 */
	private String reply;
	/** 回复时间 */
	private Date replyTime;
	/** 关联稿件id */
	private Integer contentId;
	/** 关联稿件类型 */
	private Integer contentType;
	/** 关联稿件标识 */
	private Integer specialType;
	/** 关联稿件标题 */
	private String contentTitle;
	/** 关联稿件封面 */
	private String contentCover;
	/** 关联稿件链接 */
	private String contentUrl;

	public Integer getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Integer questionId) {
		this.questionId = questionId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	/**
	 * Returns the stored mutable Date; a caller changing it changes this question too.
	 */
	public Date getQuestionTime() {
		return questionTime;
	}

	public void setQuestionTime(Date questionTime) {
		this.questionTime = questionTime;
	}

	/**
	 * Attachments in list order; each entry says whether it is an image or a video.
	 */
	public List<PassportUserQuestionFile> getQuestionFileList() {
		return questionFileList;
	}

	public void setQuestionFileList(List<PassportUserQuestionFile> questionFileList) {
		this.questionFileList = questionFileList;
	}

	public Integer getStarNum() {
		return starNum;
	}

	public void setStarNum(Integer starNum) {
		this.starNum = starNum;
	}

	/**
	 * Value 1 marks a question sent from the client app; the boxed value can be null.
	 */
	public Integer getAppFlag() {
		return appFlag;
	}

	public void setAppFlag(Integer appFlag) {
		this.appFlag = appFlag;
	}

	/**
	 * The reporter fields repeat what ReporterInfoVo carries, flattened into this object rather
	 * than nested.
	 */
	public Integer getReporterId() {
		return reporterId;
	}

	public void setReporterId(Integer reporterId) {
		this.reporterId = reporterId;
	}

	public String getReporterName() {
		return reporterName;
	}

	public void setReporterName(String reporterName) {
		this.reporterName = reporterName;
	}

	public String getReporterImg() {
		return reporterImg;
	}

	public void setReporterImg(String reporterImg) {
		this.reporterImg = reporterImg;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	/**
	 * Independent of questionTime; this class does not check that the reply comes after the
	 * question.
	 */
	public Date getReplyTime() {
		return replyTime;
	}

	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}

	/**
	 * Start of the linked-content group; these fields are separate from the question's own data
	 * and each may be null.
	 */
	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public Integer getContentType() {
		return contentType;
	}

	public void setContentType(Integer contentType) {
		this.contentType = contentType;
	}

	/**
	 * Marker for the linked content, kept as a boxed Integer with no meaning assigned here.
	 */
	public Integer getSpecialType() {
		return specialType;
	}

	public void setSpecialType(Integer specialType) {
		this.specialType = specialType;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public String getContentCover() {
		return contentCover;
	}

	public void setContentCover(String contentCover) {
		this.contentCover = contentCover;
	}

	/**
	 * Link to the linked content as a String, passed through unchanged.
	 */
	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
}
