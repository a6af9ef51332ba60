/*
 * Response holding a list of breaking news items as BreakingNewsVo objects. Unknown JSON
 * properties are ignored, so extra fields from the server do not break reading.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.BreakingNewsVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：爆料列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryBreakingNewsListResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when absent; an empty JSON array gives an empty list.
	 */
	private List<BreakingNewsVo> breakingNewsList;

	public List<BreakingNewsVo> getBreakingNewsList() {
		return breakingNewsList;
	}

	public void setBreakingNewsList(List<BreakingNewsVo> breakingNewsList) {
		this.breakingNewsList = breakingNewsList;
	}
}
