/*
 * Serializable JSON holder for one site-module configuration entry, linking a content item by id
 * and type to a title, an image and an H5 link; Jackson skips unknown incoming properties instead
 * of failing.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 站点模块的配置项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppConfigVo implements Serializable {

	/**
	 * Fixed at 1; changing it makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/** 稿件id */
	private Integer contentId;
	/** 稿件类型 */
	private Integer contentType;
	/** 标题 */
	private String title;
	/** 图片地址 */
	private String imgUrl;
	/** H5链接 */
	private String h5Link;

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

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getH5Link() {
		return h5Link;
	}

	public void setH5Link(String h5Link) {
		this.h5Link = h5Link;
	}
}
