/*
 * Requests a topic and its news, holding site, topic, datetime and page size, and links them to
 * QueryListByTopicResponse and "queryListByTopic". Values only pass through the getters and
 * setters. The overrides return constants.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryListByTopicResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：专题及其新闻
 */
public class QueryListByTopicRequest extends DefaultRequest implements AppRequest<QueryListByTopicResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Identifies the topic. It is unchecked, so null reaches callers of getTopicId unchanged.
	 */
	private Integer topicId;
	private String datetime;
	private Integer pageSize;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public void setTopicId(Integer topicId) {
		this.topicId = topicId;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<QueryListByTopicResponse> getResponseClass() {
		return QueryListByTopicResponse.class;
	}

	@Override
	public String getApiName() {
		return "queryListByTopic";
	}
}
