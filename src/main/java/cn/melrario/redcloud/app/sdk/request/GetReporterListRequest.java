/*
 * Reporter list request, sending a site id and a reporter name string to getReporterList and
 * decoding into GetReporterListResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetReporterListResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：记者列表
 */
public class GetReporterListRequest extends DefaultRequest implements AppRequest<GetReporterListResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Optional; a null or empty name is still sent.
	 */
	private String reporterName;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getReporterName() {
		return reporterName;
	}

	public void setReporterName(String reporterName) {
		this.reporterName = reporterName;
	}

	/**
	 * Checks nothing, so JsonClient.call proceeds directly to sending.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<GetReporterListResponse> getResponseClass() {
		return GetReporterListResponse.class;
	}

	/**
	 * Endpoint name appended after the base address.
	 */
	@Override
	public String getApiName() {
		return "getReporterList";
	}
}
