/*
 * Requests app update information for one site. siteId is its only parameter, and it maps to
 * ServiceGetAppUpdateInfoResponse and "serviceGetAppUpdateInfo".
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.ServiceGetAppUpdateInfoResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：应用更新信息
 */
public class ServiceGetAppUpdateInfoRequest extends DefaultRequest implements AppRequest<ServiceGetAppUpdateInfoResponse> {

	private static final long serialVersionUID = 1L;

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
	public Class<ServiceGetAppUpdateInfoResponse> getResponseClass() {
		return ServiceGetAppUpdateInfoResponse.class;
	}

	@Override
	public String getApiName() {
		return "serviceGetAppUpdateInfo";
	}
}
