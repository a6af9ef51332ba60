/*
 * One saved favourite: the news id as text, its content type, title, title image and H5 url.
 * contentType is Integer, so an unknown type stays null, while the id is kept as a string rather
 * than a number.
 */
package com.melrario.news.bean;

/**
 * 新闻收藏
 */
public class NewsCollect {

	private String contentId; // 新闻ID
	private Integer contentType; // 新闻类型
	private String title; // 标题
	private String titleImg; // 标题图
	private String h5Url; // H5链接

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public Integer getContentType() {
		return contentType;
	}

	public void setContentType(Integer contentType) {
		this.contentType = contentType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleImg() {
		return titleImg;
	}

	public void setTitleImg(String titleImg) {
		this.titleImg = titleImg;
	}

	public String getH5Url() {
		return h5Url;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}
}
