/*
 * Serializable JSON holder for one launch-screen image: its URL and size, a tap-through link,
 * whether and how it can be skipped, and how many seconds it stays up; unknown properties are
 * ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 启动图
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StartupPicVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 启动图id */
	private Integer id;
	/** 图片地址 */
	private String picUrl;
	/** 图片宽 */
	private String picWidth;
	/** 图片高 */
	private String picHeight;
	/** 点击链接 */
	private String linkUrl;
	/** 是否可点击跳过，1可以 */
	private Integer skipFlag;
	/** 跳过提示 */
	private String skipTips;
	/** 显示秒数 */
	private Integer waitTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * Width and height are Strings, so they must be parsed, e.g. "1080" to 1080, before any sizing
	 * arithmetic.
	 */
	public String getPicWidth() {
		return picWidth;
	}

	public void setPicWidth(String picWidth) {
		this.picWidth = picWidth;
	}

	public String getPicHeight() {
		return picHeight;
	}

	public void setPicHeight(String picHeight) {
		this.picHeight = picHeight;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * Value 1 allows skipping; skipTips holds the text shown for it.
	 */
	public Integer getSkipFlag() {
		return skipFlag;
	}

	public void setSkipFlag(Integer skipFlag) {
		this.skipFlag = skipFlag;
	}

	public String getSkipTips() {
		return skipTips;
	}

	public void setSkipTips(String skipTips) {
		this.skipTips = skipTips;
	}

	/**
	 * Display time in seconds as a boxed Integer; null when the source omits it.
	 */
	public Integer getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(Integer waitTime) {
		this.waitTime = waitTime;
	}
}
