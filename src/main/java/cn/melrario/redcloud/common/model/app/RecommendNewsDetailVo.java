/*
 * Carries one recommended news item for the app: its id, title, content type, images and links.
 * For topic items it also carries the topic's display settings, plus three app fields with the
 * same names as those in MultiRecommendInfoVo. It is serializable, and Jackson ignores unknown
 * JSON properties when reading it. compareTo orders items by sort, ascending. specialType,
 * topicShowType, topicCoverType and topicCategoryShowFlag start with defaults, while sort and the
 * ids start as null.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 
 *         FileName: RecommendNewsDetailVo.java
 * 
 *         History:<br>
 *         数据封装对象
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendNewsDetailVo implements Serializable, Comparable<RecommendNewsDetailVo> {

	/** 主键id */
	private Integer contentId;
	/** 新闻标题 */
	private String title;
	/** 新闻类型 ：0.H5.1.图文.2.广告，3.专题，4.竞赛，5.调查问卷，6.直接运营*/
	private Integer contentType;
	/** 标题图路径 */
	private String titleImg;
	/** 标识，0:非原创、1：原创、2：专题*/
	private Integer specialType = 0;
	private Integer specialChannelId;
	private String specialChannelName;
	/** 话题ID */
	private Integer topicId;
	/** 话题名称 */
	private String topicName;
	/** 标签NO */
	private String topicTagImg;
	/** 标签FLAG */
	private Integer topicFlag;
	/** 站点LOGO */
	private String logoUrl;
	/** H5链接 */
	private String h5Link;
	/** 排序ID */
	private Integer sort;
	/** 分享地址 */
	private String shareUrl;
	
	/** 专题展示样式：1，大图3,小图10,个数11 */
	private Integer topicShowType = 3;
	
	/** 专题图片展示类型：1.左侧图片展示，2.背景图片展示，默认是1 */
	private Integer topicCoverType = 1;
	
	/** 专题分类显示标识：0.不显示，1.显示 */
	private Integer topicCategoryShowFlag = 1;
	
	/**
	 * These three app fields have no default, so each stays null unless a setter or the JSON
	 * supplies a value.
	 */
	private String appId;
	private String appOriginalId;
	private String appOriginalPath;
	
	/** 专题的样式 */
	private Integer topicStyleType;
	
	/**
	 * Identifier of the item. equals and hashCode are not overridden here, so two objects with the
	 * same contentId are still distinct in sets and maps.
	 */
	public Integer getContentId() {
		return contentId;
	}

	public void setContentId(Integer contentId) {
		this.contentId = contentId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getContentType() {
		return contentType;
	}

	public void setContentType(Integer contentType) {
		this.contentType = contentType;
	}

	public String getTitleImg() {
		return titleImg;
	}

	public void setTitleImg(String titleImg) {
		this.titleImg = titleImg;
	}

	/**
	 * Starts at 0 rather than null, so an item whose JSON omits it reads as 0.
	 */
	public Integer getSpecialType() {
		return specialType;
	}

	public void setSpecialType(Integer specialType) {
		this.specialType = specialType;
	}

	public Integer getSpecialChannelId() {
		return specialChannelId;
	}

	public void setSpecialChannelId(Integer specialChannelId) {
		this.specialChannelId = specialChannelId;
	}

	public String getSpecialChannelName() {
		return specialChannelName;
	}

	public void setSpecialChannelName(String specialChannelName) {
		this.specialChannelName = specialChannelName;
	}

	
	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getTopicTagImg() {
		return topicTagImg;
	}

	public void setTopicTagImg(String topicTagImg) {
		this.topicTagImg = topicTagImg;
	}

	public Integer getTopicFlag() {
		return topicFlag;
	}

	public void setTopicFlag(Integer topicFlag) {
		this.topicFlag = topicFlag;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getH5Link() {
		return h5Link;
	}

	public void setH5Link(String h5Link) {
		this.h5Link = h5Link;
	}

	/**
	 * Unlike MultiRecommendInfoVo's sort, this one has no default, so it is null until set.
	 * compareTo needs it non-null on both sides, so every item in a list to be sorted needs a
	 * sort.
	 */
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Starts at 3 and topicCoverType starts at 1, so items whose JSON lacks these properties keep
	 * those values.
	 */
	public Integer getTopicShowType() {
		return topicShowType;
	}

	public void setTopicShowType(Integer topicShowType) {
		this.topicShowType = topicShowType;
	}

	public Integer getTopicCoverType() {
		return topicCoverType;
	}

	public void setTopicCoverType(Integer topicCoverType) {
		this.topicCoverType = topicCoverType;
	}

	public Integer getTopicCategoryShowFlag() {
		return topicCategoryShowFlag;
	}

	public void setTopicCategoryShowFlag(Integer topicCategoryShowFlag) {
		this.topicCategoryShowFlag = topicCategoryShowFlag;
	}

	@Override
	public int compareTo(RecommendNewsDetailVo o) {
		// Sorts ascending by sort through Integer.compareTo. Items with sort 2 and 5 give a
		// negative result, so the sort-2 item comes first, and equal sorts give 0.
		return this.getSort().compareTo(o.getSort());
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppOriginalId() {
		return appOriginalId;
	}

	public void setAppOriginalId(String appOriginalId) {
		this.appOriginalId = appOriginalId;
	}

	public String getAppOriginalPath() {
		return appOriginalPath;
	}

	public void setAppOriginalPath(String appOriginalPath) {
		this.appOriginalPath = appOriginalPath;
	}

	public Integer getTopicStyleType() {
		return topicStyleType;
	}

	public void setTopicStyleType(Integer topicStyleType) {
		this.topicStyleType = topicStyleType;
	}

}
