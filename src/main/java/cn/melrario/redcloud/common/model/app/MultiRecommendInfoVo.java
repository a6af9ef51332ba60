/*
 * Holds one group of a home-page multi-image recommendation as a serializable bean. It carries a
 * heading, the settings for an optional "more" link, ad and questionnaire fields, and the list of
 * detail items shown under the group. Jackson 1 fills it from JSON and skips any property that has
 * no matching field. compareTo orders groups by sort, ascending, so sorting a list of them puts
 * the lowest sort first. Several fields start with defaults rather than null.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 
 *         FileName: MultiRecommendInfoVo.java
 * 
 *         Description: 首页多图推荐新闻信息
 * 
 *         History:<br>
 *         数据封装对象
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MultiRecommendInfoVo implements Serializable, Comparable<MultiRecommendInfoVo>{
	/** 序列化id */
	private static final long serialVersionUID = 1180059125444205156L;
	//标题
	private String title;
	//分类路径
	private String categoryUrl;
	/** 更多标识： 1.显示，0.不显示 */
	private Integer moreFlag;
	/** 更多连接类型: 1.频道。2.专题。3.H5链接。 */
	private Integer moreType;
	/** h5链接 */
	private String moreH5Url;
	/** 专享了ID */
	private Integer moreChannelId;
	/** 专区名 */
	private String moreChannelName;
	/** 专区路径*/
	private String categorySectionUrl;
	/** 专题 ID */
	private Integer moreTopicId;
	/** 专题展示样式：1.列表（只有文字），2.网格（左右两列），3.网格（大小图）,目前软件定位为1、2，4.热点排行榜 */
	private Integer moreTopicStyleType;
	/** 专题列表中是否显示对应专题分类，0.不显示，1.显示, 默认1 */
	private Integer moreTopicCategoryShowFlag = 1;
	/**
	 * Ordering key read by compareTo. It starts at 1, so groups never given a sort all compare
	 * equal and keep their relative order under a stable sort such as Collections.sort.
	 */
	private Integer sort = 1;
	
	/**
	 * 广告推荐id
	 */
	private String appId;
	/**
	 * 原始id
	 */
	private String appOriginalId;
	/**
	 * 原始路径
	 */
	private String appOriginalPath;
	
	/**
	 * 多图分类的ID
	 */
	private Integer cateId;

	/**
	 * 直接运营的标题显示
	 */
	private Integer titleImageFlag = 0;
	/**
	 * 标题图片路径
	 */
	private String titleImage;
	/**
	 * 标题图片连接
	 */
	private String topicBanner;
	/**
	 * 调查问卷标题
	 */
	private String answerTitle;
	/**
	 * 调查问卷类型：多选.单选
	 */
	private Integer answerType;
	/**
	 * 调查问卷标识：多选.单选
	 */
	private Integer answerFlag;
	
	/**
	 * 多图推荐组件id
	 */
	private Integer recommendId;

	/**
	 * Detail items of this group. It stays null until setMultiRecommendDetailVoList is called, so
	 * readers must handle null as well as an empty list.
	 */
	private List<MultiRecommendDetailVo> multiRecommendDetailVoList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategoryUrl() {
		return categoryUrl;
	}

	public void setCategoryUrl(String categoryUrl) {
		this.categoryUrl = categoryUrl;
	}
	
	public Integer getMoreFlag() {
		return moreFlag;
	}

	public void setMoreFlag(Integer moreFlag) {
		this.moreFlag = moreFlag;
	}

	public Integer getMoreType() {
		return moreType;
	}

	public void setMoreType(Integer moreType) {
		this.moreType = moreType;
	}

	public String getMoreH5Url() {
		return moreH5Url;
	}

	public void setMoreH5Url(String moreH5Url) {
		this.moreH5Url = moreH5Url;
	}

	public Integer getMoreChannelId() {
		return moreChannelId;
	}

	public void setMoreChannelId(Integer moreChannelId) {
		this.moreChannelId = moreChannelId;
	}

	public Integer getMoreTopicId() {
		return moreTopicId;
	}

	public void setMoreTopicId(Integer moreTopicId) {
		this.moreTopicId = moreTopicId;
	}

	public Integer getMoreTopicStyleType() {
		return moreTopicStyleType;
	}

	public void setMoreTopicStyleType(Integer moreTopicStyleType) {
		this.moreTopicStyleType = moreTopicStyleType;
	}

	/**
	 * Starts at 1, so a group whose JSON omits this property still shows its category, because
	 * Jackson leaves the field's initial value in place.
	 */
	public Integer getMoreTopicCategoryShowFlag() {
		return moreTopicCategoryShowFlag;
	}

	public void setMoreTopicCategoryShowFlag(Integer moreTopicCategoryShowFlag) {
		this.moreTopicCategoryShowFlag = moreTopicCategoryShowFlag;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
	 * this group.
	 */
	public List<MultiRecommendDetailVo> getMultiRecommendDetailVoList() {
		return multiRecommendDetailVoList;
	}

	/**
	 * Stores the given list reference as is, so later changes to the caller's list show up here
	 * too.
	 */
	public void setMultiRecommendDetailVoList(
			List<MultiRecommendDetailVo> multiRecommendDetailVoList) {
		this.multiRecommendDetailVoList = multiRecommendDetailVoList;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getCategorySectionUrl() {
		return categorySectionUrl;
	}

	public void setCategorySectionUrl(String categorySectionUrl) {
		this.categorySectionUrl = categorySectionUrl;
	}

	public String getMoreChannelName() {
		return moreChannelName;
	}

	public void setMoreChannelName(String moreChannelName) {
		this.moreChannelName = moreChannelName;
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

	public Integer getCateId() {
		return cateId;
	}

	public void setCateId(Integer cateId) {
		this.cateId = cateId;
	}

	/**
	 * Starts at 0 rather than null, so it reads as a number unless a setter or the JSON puts null
	 * into it.
	 */
	public Integer getTitleImageFlag() {
		return titleImageFlag;
	}

	public void setTitleImageFlag(Integer titleImageFlag) {
		this.titleImageFlag = titleImageFlag;
	}

	
	public String getTitleImage() {
		return titleImage;
	}

	public void setTitleImage(String titleImage) {
		this.titleImage = titleImage;
	}

	public String getTopicBanner() {
		return topicBanner;
	}

	public void setTopicBanner(String topicBanner) {
		this.topicBanner = topicBanner;
	}

	public String getAnswerTitle() {
		return answerTitle;
	}

	public void setAnswerTitle(String answerTitle) {
		this.answerTitle = answerTitle;
	}

	public Integer getAnswerType() {
		return answerType;
	}

	public void setAnswerType(Integer answerType) {
		this.answerType = answerType;
	}

	public Integer getAnswerFlag() {
		return answerFlag;
	}

	public void setAnswerFlag(Integer answerFlag) {
		this.answerFlag = answerFlag;
	}

	public Integer getRecommendId() {
		return recommendId;
	}

	public void setRecommendId(Integer recommendId) {
		this.recommendId = recommendId;
	}

	@Override
	public int compareTo(MultiRecommendInfoVo o) {
		// Compares this group's sort with the other's through Integer.compareTo. Both sorts must
		// be non-null, because the call is made on this value and also reads the other value. For
		// sorts 1 and 3 the result is negative, so the group with 1 comes first. Equal sorts give
		// 0.
		return this.getSort().compareTo(o.getSort());
	}

}
