/*
 * Requests the hot search words, holding a site id and a count, and maps to
 * ServiceQuerySearchHotResponse and "serviceQuerySearchHot". The overrides return constants.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.ServiceQuerySearchHotResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：热门搜索词
 */
public class ServiceQuerySearchHotRequest extends DefaultRequest implements AppRequest<ServiceQuerySearchHotResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * A nullable Integer with no range check, so zero or negative counts pass.
	 */
	private Integer pageCount;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getPageCount() {
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<ServiceQuerySearchHotResponse> getResponseClass() {
		return ServiceQuerySearchHotResponse.class;
	}

	@Override
	public String getApiName() {
		return "serviceQuerySearchHot";
	}
}
