/*
 * Request object for unregistering an account. It holds only a site id and ties itself, through
 * AppRequest, to UserUnregisterResponse and the API name userUnregister.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserUnregisterResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：注销账号
 */
public class UserUnregisterRequest extends DefaultRequest implements AppRequest<UserUnregisterResponse> {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it stays null until setSiteId is called.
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
		// Always succeeds, so a null siteId is not rejected here.
		return ValidateResult.success();
	}

	@Override
	public Class<UserUnregisterResponse> getResponseClass() {
		return UserUnregisterResponse.class;
	}

	@Override
	public String getApiName() {
		return "userUnregister";
	}
}
