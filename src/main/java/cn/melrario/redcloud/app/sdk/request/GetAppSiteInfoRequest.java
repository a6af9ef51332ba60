/*
 * Carries the client's OS type, site id and app version for the getAppSiteInfo operation and names
 * GetAppSiteInfoResponse as its reply type. All three fields are optional at this level because
 * check always returns success.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.GetAppSiteInfoResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

import io.swagger.annotations.ApiModelProperty;

public class GetAppSiteInfoRequest extends DefaultRequest implements AppRequest<GetAppSiteInfoResponse>{

	/**
	 * Stored as a free string; no set of allowed OS values is enforced here.
	 */
	@ApiModelProperty(dataType="String",example = "index_module",value = "osType")      
	private String osType;
	/**
	 * Boxed Integer, so it is null until setSiteId is called.
	 */
	@ApiModelProperty(dataType="Integer",example = "13245",value = "siteId")      
	private Integer siteId;
	//应用版本参数
	@ApiModelProperty(dataType="String",example = "13245",value = "appVersion")      
	private String appVersion;

	public String getOsType() {
		return osType;
	}
	public void setOsType(String osType) {
		this.osType = osType;
	}
	public Integer getSiteId() {
		return siteId;
	}
	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	/**
	 * Accepts requests with any or all of the three fields null.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}
	@Override
	public Class<GetAppSiteInfoResponse> getResponseClass() {
		return GetAppSiteInfoResponse.class;
	}
	@Override
	public String getApiName() {
		return "getAppSiteInfo";
	}
	
}
