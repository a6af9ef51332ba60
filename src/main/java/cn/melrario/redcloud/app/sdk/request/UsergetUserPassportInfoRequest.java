/*
 * Request object for fetching a user's profile data. It has no parameters besides siteId, and its
 * AppRequest methods pair it with UsergetUserPassportInfoResponse and the API name
 * usergetUserPassportInfo.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UsergetUserPassportInfoResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：用户资料
 */
public class UsergetUserPassportInfoRequest extends DefaultRequest implements AppRequest<UsergetUserPassportInfoResponse> {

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
		// Checks nothing, so even an unset siteId passes.
		return ValidateResult.success();
	}

	@Override
	public Class<UsergetUserPassportInfoResponse> getResponseClass() {
		// Class token used to type the reply.
		return UsergetUserPassportInfoResponse.class;
	}

	@Override
	public String getApiName() {
		return "usergetUserPassportInfo";
	}
}
