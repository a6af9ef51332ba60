/*
 * Serializable JSON holder for one related-content item: id, title, title image and type id;
 * unknown JSON properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 相关推荐稿件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 稿件id */
	private Integer contentId;
	/** 标题 */
	private String title;
	/** 标题图 */
	private String titleImg;
	/** 稿件类型 */
	private Integer typeId;

	/**
	 * Boxed, so a missing id deserializes to null rather than 0.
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

	public String getTitleImg() {
		return titleImg;
	}

	public void setTitleImg(String titleImg) {
		this.titleImg = titleImg;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
}
