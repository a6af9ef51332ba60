/*
 * Response with a list of recommended news items as RecommendNewsDetailVo objects, ignoring
 * unknown JSON properties.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：推荐新闻列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryRecommendNewsListResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Mapped from recommendList; null if absent, and item order follows the JSON array.
	 */
	private List<RecommendNewsDetailVo> recommendList;

	public List<RecommendNewsDetailVo> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(List<RecommendNewsDetailVo> recommendList) {
		this.recommendList = recommendList;
	}
}
