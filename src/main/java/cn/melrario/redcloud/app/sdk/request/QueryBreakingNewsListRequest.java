/*
 * Breaking-news list request, posting a site id, a datetime string, a page size and an integer
 * isMyself flag to queryBreakingNewsList and decoding into QueryBreakingNewsListResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryBreakingNewsListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：爆料列表
 */
public class QueryBreakingNewsListRequest extends DefaultRequest implements AppRequest<QueryBreakingNewsListResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * A String, so no date format is checked before sending.
	 */
	private String datetime;
	private Integer pageSize;
	/**
	 * An Integer rather than a boolean, and any value is passed through.
	 */
	private Integer isMyself;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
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

	public Integer getIsMyself() {
		return isMyself;
	}

	public void setIsMyself(Integer isMyself) {
		this.isMyself = isMyself;
	}

	/**
	 * No validation; all four fields may be null.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<QueryBreakingNewsListResponse> getResponseClass() {
		return QueryBreakingNewsListResponse.class;
	}

	/**
	 * Final segment of the POST address.
	 */
	@Override
	public String getApiName() {
		return "queryBreakingNewsList";
	}
}
