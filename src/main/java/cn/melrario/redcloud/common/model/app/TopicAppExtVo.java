/*
 * Carries the extra data for a topic article page: a top image address, a background image address
 * and the list of article digests. Jackson skips unknown JSON properties when reading it, and it
 * serializes with a fixed serialVersionUID.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 专题文章扩展信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicAppExtVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 顶部图 */
	private String topUrl;
	/** 背景图 */
	private String backgroundUrl;
	/** 专题文章 */
	private List<ContentDigestVo> contentList;

	public String getTopUrl() {
		return topUrl;
	}

	public void setTopUrl(String topUrl) {
		this.topUrl = topUrl;
	}

	public String getBackgroundUrl() {
		return backgroundUrl;
	}

	public void setBackgroundUrl(String backgroundUrl) {
		this.backgroundUrl = backgroundUrl;
	}

	/**
	 * Returns the stored list itself, so a caller's changes show up in this object; it is null
	 * until set or when the JSON has no such field.
	 */
	public List<ContentDigestVo> getContentList() {
		return contentList;
	}

	public void setContentList(List<ContentDigestVo> contentList) {
		this.contentList = contentList;
	}
}
