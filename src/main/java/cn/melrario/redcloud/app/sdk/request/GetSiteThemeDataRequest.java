/*
 * Request for the getSiteThemeData operation, keyed only by a site id, with
 * GetSiteThemeDataResponse as its reply type. check accepts it whether or not the id is set.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetSiteThemeDataResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

public class GetSiteThemeDataRequest extends DefaultRequest implements AppRequest<GetSiteThemeDataResponse>{

	private static final long serialVersionUID = -7338921677034389073L;
	
	/**
	 * Boxed, so an unset site id is null rather than 0.
	 */
	private Integer siteId;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<GetSiteThemeDataResponse> getResponseClass() {
		// Fixes the reply type to GetSiteThemeDataResponse to match the AppRequest type argument.
		return GetSiteThemeDataResponse.class;
	}

	@Override
	public String getApiName() {
		return "getSiteThemeData";
	}

}
