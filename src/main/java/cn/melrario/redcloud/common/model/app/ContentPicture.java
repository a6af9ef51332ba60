/*
 * Serializable JSON holder for one gallery image: its path and caption, both Strings passed
 * through unchanged; unknown properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 图集图片
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentPicture implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 图片地址 */
	private String imgPath;
	/** 图片说明 */
	private String description;

	/**
	 * Null when the source omits the path.
	 */
	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
