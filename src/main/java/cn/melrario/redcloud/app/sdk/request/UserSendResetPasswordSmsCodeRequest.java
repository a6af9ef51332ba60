/*
 * Site id and a mobile number for the "userSendResetPasswordSmsCode" call, with
 * UserSendResetPasswordSmsCodeResponse as the reply type. Its fields match the other send-code
 * requests, which differ only in API name and reply type.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserSendResetPasswordSmsCodeResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：发送重置密码验证码
 */
public class UserSendResetPasswordSmsCodeRequest extends DefaultRequest implements AppRequest<UserSendResetPasswordSmsCodeResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Plain string; no format check.
	 */
	private String mobile;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public ValidateResult check() {
		// Always success, so a null or empty mobile is not rejected at this level.
		return ValidateResult.success();
	}

	@Override
	public Class<UserSendResetPasswordSmsCodeResponse> getResponseClass() {
		return UserSendResetPasswordSmsCodeResponse.class;
	}

	@Override
	public String getApiName() {
		return "userSendResetPasswordSmsCode";
	}
}
