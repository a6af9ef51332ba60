/*
 * Holds a single hot search keyword as a String; any other JSON property is ignored when reading.
 */
package cn.melrario.redcloud.common.model.site;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 热门搜索词
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteSearchHot implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 搜索词 */
	private String keyword;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
