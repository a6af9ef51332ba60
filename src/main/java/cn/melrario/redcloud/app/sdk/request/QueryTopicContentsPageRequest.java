/*
 * Requests one page of a topic's articles within one category, using site, topic, type, datetime
 * and page size. It maps to QueryTopicContentsPageResponse and "queryTopicContentsPage". Setters
 * store values as given, and the overrides return constants, so none of the five fields affects
 * validation.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryTopicContentsPageResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：专题分类文章分页
 */
public class QueryTopicContentsPageRequest extends DefaultRequest implements AppRequest<QueryTopicContentsPageResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private Integer topicId;
	/**
	 * The category within the topic. No check ties it to topicId.
	 */
	private Integer typeId;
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

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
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
	public Class<QueryTopicContentsPageResponse> getResponseClass() {
		// Matches the generic parameter, so the declared type and this value agree.
		return QueryTopicContentsPageResponse.class;
	}

	@Override
	public String getApiName() {
		return "queryTopicContentsPage";
	}
}
