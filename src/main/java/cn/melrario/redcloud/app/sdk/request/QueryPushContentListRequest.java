/*
 * Requests the pushed article list, holding a site id, a datetime string and a device id, and
 * binds them to QueryPushContentListResponse and "queryPushContentList". Unlike most list requests
 * here, it has no page-size field.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.QueryPushContentListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：推送文章列表
 */
public class QueryPushContentListRequest extends DefaultRequest implements AppRequest<QueryPushContentListResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private String datetime;
	/**
	 * A nullable Integer device id. Nothing ties it to siteId.
	 */
	private Integer deviceId;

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

	public Integer getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Integer deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<QueryPushContentListResponse> getResponseClass() {
		return QueryPushContentListResponse.class;
	}

	@Override
	public String getApiName() {
		return "queryPushContentList";
	}
}
