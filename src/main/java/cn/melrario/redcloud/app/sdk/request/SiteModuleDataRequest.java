/*
 * Holds a site id and a site module id for the "siteModuleData" call, with SiteModuleDataResponse
 * fixed as the reply type through AppRequest's type argument.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.SiteModuleDataResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：站点模块数据
 */
public class SiteModuleDataRequest extends DefaultRequest implements AppRequest<SiteModuleDataResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Boxed Integer, so it stays null until set; nothing here checks it against siteId.
	 */
	private Integer siteModuleId;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getSiteModuleId() {
		return siteModuleId;
	}

	public void setSiteModuleId(Integer siteModuleId) {
		this.siteModuleId = siteModuleId;
	}

	@Override
	public ValidateResult check() {
		// Returns success unconditionally; a request with both ids null still passes.
		return ValidateResult.success();
	}

	@Override
	public Class<SiteModuleDataResponse> getResponseClass() {
		return SiteModuleDataResponse.class;
	}

	@Override
	public String getApiName() {
		return "siteModuleData";
	}
}
