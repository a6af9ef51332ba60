/*
 * Requests the liked-video list, carrying a site id, a datetime string and a page size, and
 * resolves to QueryRedVideoLikeListResponse under "queryRedVideoLikeList". Field values are only
 * stored and read back.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryRedVideoLikeListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：喜欢的视频列表
 */
public class QueryRedVideoLikeListRequest extends DefaultRequest implements AppRequest<QueryRedVideoLikeListResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Stored as text, so any format is accepted here.
	 */
	private String datetime;
	private Integer pageSize;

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

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<QueryRedVideoLikeListResponse> getResponseClass() {
		// Matches the generic parameter, so the declared type and this value agree.
		return QueryRedVideoLikeListResponse.class;
	}

	@Override
	public String getApiName() {
		return "queryRedVideoLikeList";
	}
}
