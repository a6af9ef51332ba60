/*
 * Serializable JSON holder for a recommended-news group: its channel id, a heading and the detail
 * entries; unknown properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 推荐新闻组
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendNewsVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 栏目id */
	private Integer channelId;
	/** 标题 */
	private String title;
	/** 推荐新闻 */
	private List<RecommendNewsDetailVo> recommendNewsDetailList;

	/**
	 * Boxed channel id, null when absent.
	 */
	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the stored list, not a copy; null if the source sent no entries.
	 */
	public List<RecommendNewsDetailVo> getRecommendNewsDetailList() {
		return recommendNewsDetailList;
	}

	public void setRecommendNewsDetailList(List<RecommendNewsDetailVo> recommendNewsDetailList) {
		this.recommendNewsDetailList = recommendNewsDetailList;
	}
}
