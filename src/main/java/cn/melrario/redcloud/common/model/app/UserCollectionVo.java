/*
 * Holds one item a user saved: who saved it, which content item and its type, plus the title,
 * title image and H5 link used to show it again. Unknown JSON properties are skipped when reading.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 用户收藏
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCollectionVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 用户id */
	private Integer userId;
	/** 稿件id */
	private Integer contentId;
	/** 稿件类型 */
	private Integer contentType;
	/** 标题 */
	private String title;
	/** 标题图 */
	private String titleImg;
	/** H5链接 */
	private String h5Link;

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	/**
	 * The content id and content type together pick out the saved item; either one can be null,
	 * because both are boxed.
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

	public String getH5Link() {
		return h5Link;
	}

	public void setH5Link(String h5Link) {
		this.h5Link = h5Link;
	}
}
