/*
 * Holds the address of the home page's top background image as one String; unknown JSON properties
 * are skipped.
 */
package cn.melrario.redcloud.common.model.site;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 首页顶部背景图
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteAppTopImg implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 图片地址 */
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
