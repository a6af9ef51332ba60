/*
 * Response for one page of topic-category content digests, added to the inherited success flag,
 * code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：专题分类文章分页
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryTopicContentsPageResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds only the items of the returned page; no total count or page index is carried here, so
	 * paging state stays with the caller.
	 */
	private List<ContentDigestVo> topicDigestList;

	public List<ContentDigestVo> getTopicDigestList() {
		return topicDigestList;
	}

	public void setTopicDigestList(List<ContentDigestVo> topicDigestList) {
		this.topicDigestList = topicDigestList;
	}
}
