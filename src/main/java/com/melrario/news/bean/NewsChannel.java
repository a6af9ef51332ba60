/*
 * One news channel with its id, name, display order, area and a set of display flags; it is
 * Serializable so a channel can be handed around as one object. The six-argument constructor fills
 * only uid, id, name, display order, status and area code, leaving the flag fields at 0 or null.
 */
package com.melrario.news.bean;

import java.io.Serializable;

/**
 * 新闻频道（频道表的一行）
 */
public class NewsChannel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * uid is a separate string from the numeric id; neither is checked for uniqueness here.
	 */
	private String uid;
	private int id; // 频道ID
	private String name; // 频道名称
	private int displayOrder; // 显示顺序
	private String areaCode; // 地区编码
	/**
	 * Integer, unlike most fields, so an unknown status stays null; the constructor's int status
	 * is boxed into it.
	 */
	private Integer mStatus; // 状态
	private int groupId; // 分组
	private int type; // 频道类型
	/**
	 * Integer, so a channel with no style given keeps null instead of 0.
	 */
	private Integer displayType; // 显示样式
	private int isLocal; // 是否地方频道
	private String h5Link; // H5链接
	private int isBigFocus; // 是否大焦点图
	private int logoPosition; // logo位置
	private String forceSortFlag; // 强制排序标志
	private int topicShowFlag; // 专题显示标志

	/**
	 * Leaves every field at its default, for code that fills a channel through the setters.
	 */
	public NewsChannel() {
	}

	/**
	 * status is given as int here but stored as Integer, so a channel built this way never has a
	 * null status.
	 */
	public NewsChannel(String uid, int id, String name, int displayOrder, int status, String areaCode) {
		this.uid = uid;
		this.id = id;
		this.name = name;
		this.displayOrder = displayOrder;
		this.mStatus = status;
		this.areaCode = areaCode;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(int displayOrder) {
		this.displayOrder = displayOrder;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public Integer getmStatus() {
		return mStatus;
	}

	public void setmStatus(Integer mStatus) {
		this.mStatus = mStatus;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Integer getDisplayType() {
		return displayType;
	}

	public void setDisplayType(Integer displayType) {
		this.displayType = displayType;
	}

	public int getIsLocal() {
		return isLocal;
	}

	public void setIsLocal(int isLocal) {
		this.isLocal = isLocal;
	}

	public String getH5Link() {
		return h5Link;
	}

	public void setH5Link(String h5Link) {
		this.h5Link = h5Link;
	}

	public int getIsBigFocus() {
		return isBigFocus;
	}

	public void setIsBigFocus(int isBigFocus) {
		this.isBigFocus = isBigFocus;
	}

	public int getLogoPosition() {
		return logoPosition;
	}

	public void setLogoPosition(int logoPosition) {
		this.logoPosition = logoPosition;
	}

	public String getForceSortFlag() {
		return forceSortFlag;
	}

	public void setForceSortFlag(String forceSortFlag) {
		this.forceSortFlag = forceSortFlag;
	}

	public int getTopicShowFlag() {
		return topicShowFlag;
	}

	public void setTopicShowFlag(int topicShowFlag) {
		this.topicShowFlag = topicShowFlag;
	}
}
