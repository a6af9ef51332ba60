/*
 * Request for the getSitePageData operation, identified by a site id and a page module id, with
 * GetSitePageDataResponse as its reply type. Neither id is checked, because check accepts every
 * request.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetSitePageDataResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

public class GetSitePageDataRequest extends DefaultRequest implements AppRequest<GetSitePageDataResponse>{

	private static final long serialVersionUID = 5466014689586805619L;
	/**
	 * Both ids are boxed, so either one may be left null; nothing here requires that they be set
	 * together.
	 */
	private Integer siteId;
	private Integer pageModuleId;
	public Integer getSiteId() {
		return siteId;
	}
	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}
	public Integer getPageModuleId() {
		return pageModuleId;
	}
	public void setPageModuleId(Integer pageModuleId) {
		this.pageModuleId = pageModuleId;
	}
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}
	@Override
	public Class<GetSitePageDataResponse> getResponseClass() {
		return GetSitePageDataResponse.class;
	}
	/**
	 * Fixed operation name for this request type.
	 */
	@Override
	public String getApiName() {
		return "getSitePageData";
	}

	
}
