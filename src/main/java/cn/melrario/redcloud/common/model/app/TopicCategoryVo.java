/*
 * Presents a topic category to the app. It is either filled from a TopicCategory entity or built
 * empty for Jackson, which skips unknown JSON properties.
 */
package cn.melrario.redcloud.common.model.app;

import cn.melrario.redcloud.common.model.topic.TopicCategory;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 专题类型
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicCategoryVo implements Serializable{
	/** id */
	private Integer typeId;
	/** 专题名 */
	private String typeName;
	/** 简称 */
	private String typeTip;
	/** 展示数 */
	private Integer typeShowNum;
	/** 展示样式  1 大图 2 小图*/
	private Integer displayType;
	/** 图片路径 */
	private String  imageUrl;
	
	/** 是否是更多  */
	private boolean isMore;
	
	/**
	 * An explicit no-argument constructor is needed because declaring the copying constructor
	 * removes the default one, and Jackson builds beans through it.
	 */
	public TopicCategoryVo(){
		
	}
	
	
	/**
	 * Copies id, categoryName, shortName, showNum, displayType and imageUrl into typeId, typeName,
	 * typeTip, typeShowNum, displayType and imageUrl. isMore is not copied and stays false. A null
	 * topicCategory throws NullPointerException on the first getter call.
	 */
	public TopicCategoryVo(TopicCategory topicCategory){
		this.setTypeId(topicCategory.getId());
		this.setTypeName(topicCategory.getCategoryName());
		this.setTypeTip(topicCategory.getShortName());
		this.setTypeShowNum(topicCategory.getShowNum());
		this.setDisplayType(topicCategory.getDisplayType());
		this.setImageUrl(topicCategory.getImageUrl());
	}


	public String getTypeTip() {
		return typeTip;
	}


	public void setTypeTip(String typeTip) {
		this.typeTip = typeTip;
	}


	public Integer getTypeId() {
		return typeId;
	}


	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}


	public String getTypeName() {
		return typeName;
	}


	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}


	public Integer getTypeShowNum() {
		return typeShowNum;
	}


	public void setTypeShowNum(Integer typeShowNum) {
		this.typeShowNum = typeShowNum;
	}


	/**
	 * isMore and setMore form a bean property named more.
	 */
	public boolean isMore() {
		return isMore;
	}


	public void setMore(boolean isMore) {
		this.isMore = isMore;
	}


	public String getImageUrl() {
		return imageUrl;
	}


	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}


	public Integer getDisplayType() {
		return displayType;
	}


	public void setDisplayType(Integer displayType) {
		this.displayType = displayType;
	}
	
	
	
	
}
