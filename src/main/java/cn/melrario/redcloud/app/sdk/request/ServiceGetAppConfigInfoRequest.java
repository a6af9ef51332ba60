/*
 * Requests the app configuration by site id and OS type and maps to
 * ServiceGetAPPConfigInfoResponse and "serviceGetAppConfigInfo". The overrides return constants.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.ServiceGetAPPConfigInfoResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：应用配置
 */
public class ServiceGetAppConfigInfoRequest extends DefaultRequest implements AppRequest<ServiceGetAPPConfigInfoResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * A String, so any OS label, or null, is accepted here.
	 */
	private String osType;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<ServiceGetAPPConfigInfoResponse> getResponseClass() {
		return ServiceGetAPPConfigInfoResponse.class;
	}

	@Override
	public String getApiName() {
		return "serviceGetAppConfigInfo";
	}
}
