/*
 * Describes one topic: its id, name, intro text and whether to show that text, title image and
 * banner size, share icon and links, and its category list. It only stores values; Jackson skips
 * unknown JSON properties, and the fixed serialVersionUID keeps serialized forms compatible.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 专题信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 专题id */
	private Integer topicId;
	/** 专题名称 */
	private String topicName;
	/** 导语 */
	private String description;
	/** 是否显示导语，0不显示 */
	private Integer descTap;
	/** 专题图 */
	private String titleImg;
	/** banner宽 */
	private Integer bannerWidth;
	/** banner高 */
	private Integer bannerHeight;
	/** 分享图标 */
	private String shareIco;
	/** 分享链接 */
	private String shareUrl;
	/** 短链接 */
	private String shortUrl;
	/** 专题分类 */
	private List<TopicCategoryVo> categoryList;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Boxed Integer, so a missing value reads as null rather than 0; a caller that checks for 0
	 * must handle null first.
	 */
	public Integer getDescTap() {
		return descTap;
	}

	public void setDescTap(Integer descTap) {
		this.descTap = descTap;
	}

	public String getTitleImg() {
		return titleImg;
	}

	public void setTitleImg(String titleImg) {
		this.titleImg = titleImg;
	}

	/**
	 * Width and height are both nullable Integers; nothing here checks that they are set together
	 * or that they are positive.
	 */
	public Integer getBannerWidth() {
		return bannerWidth;
	}

	public void setBannerWidth(Integer bannerWidth) {
		this.bannerWidth = bannerWidth;
	}

	public Integer getBannerHeight() {
		return bannerHeight;
	}

	public void setBannerHeight(Integer bannerHeight) {
		this.bannerHeight = bannerHeight;
	}

	public String getShareIco() {
		return shareIco;
	}

	public void setShareIco(String shareIco) {
		this.shareIco = shareIco;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}

	/**
	 * Returns the list reference as stored, with no copy, so changes to it change this topic.
	 */
	public List<TopicCategoryVo> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<TopicCategoryVo> categoryList) {
		this.categoryList = categoryList;
	}
}
