/*
 * Holds the site, channel, datetime and page-size parameters for the personalised column list and
 * binds them to QueryIndividuationListResponse. Fields are set through the setters. check,
 * getResponseClass and getApiName return constants and ignore the fields.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryIndividuationListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：个性化栏目列表
 */
public class QueryIndividuationListRequest extends DefaultRequest implements AppRequest<QueryIndividuationListResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private Integer channelId;
	/**
	 * Kept as a raw String, so no date parsing or format check happens in this class.
	 */
	private String datetime;
	private Integer pageSize;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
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
	public Class<QueryIndividuationListResponse> getResponseClass() {
		// Matches the generic parameter of AppRequest, so the declared response type and this
		// value agree.
		return QueryIndividuationListResponse.class;
	}

	@Override
	public String getApiName() {
		return "queryIndividuationList";
	}
}
