/*
 * Request object for updating the push registration id. It carries siteId and registeredId, and
 * its AppRequest methods pair it with UserUpdatePushRgisteredIdResponse and the API name
 * userUpdatePushRgisteredId.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserUpdatePushRgisteredIdResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：更新推送注册ID
 */
public class UserUpdatePushRgisteredIdRequest extends DefaultRequest implements AppRequest<UserUpdatePushRgisteredIdResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Opaque string, stored exactly as given.
	 */
	private String registeredId;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getRegisteredId() {
		return registeredId;
	}

	public void setRegisteredId(String registeredId) {
		this.registeredId = registeredId;
	}

	@Override
	public ValidateResult check() {
		// Always succeeds, so a null registeredId is not caught here.
		return ValidateResult.success();
	}

	@Override
	public Class<UserUpdatePushRgisteredIdResponse> getResponseClass() {
		// Class token that lets a generic caller build the typed response.
		return UserUpdatePushRgisteredIdResponse.class;
	}

	@Override
	public String getApiName() {
		return "userUpdatePushRgisteredId";
	}
}
