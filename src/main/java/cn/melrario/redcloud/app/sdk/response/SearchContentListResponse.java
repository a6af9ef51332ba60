/*
 * Response for a content search, carrying a list of digests and a total count in addition to the
 * inherited success flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：搜索文章
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchContentListResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	private List<ContentDigestVo> digestList;
	/**
	 * Boxed Integer, so it stays null instead of 0 when the JSON has no totalCount; unboxing it
	 * directly would then throw a NullPointerException.
	 */
	private Integer totalCount;

	public List<ContentDigestVo> getDigestList() {
		return digestList;
	}

	public void setDigestList(List<ContentDigestVo> digestList) {
		this.digestList = digestList;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}
}
