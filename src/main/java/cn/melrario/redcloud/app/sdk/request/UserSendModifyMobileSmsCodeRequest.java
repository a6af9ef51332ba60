/*
 * Site id and a mobile number for the "userSendModifyMobileSmsCode" call, with
 * UserSendModifyMobileSmsCodeResponse as the reply type. The login-code and reset-password-code
 * requests have the same field layout, so only the API name and reply type set these three apart.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserSendModifyMobileSmsCodeResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：发送修改手机号验证码
 */
public class UserSendModifyMobileSmsCodeRequest extends DefaultRequest implements AppRequest<UserSendModifyMobileSmsCodeResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * No format check on the number.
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
		// Always success, so a null mobile passes.
		return ValidateResult.success();
	}

	@Override
	public Class<UserSendModifyMobileSmsCodeResponse> getResponseClass() {
		return UserSendModifyMobileSmsCodeResponse.class;
	}

	@Override
	public String getApiName() {
		return "userSendModifyMobileSmsCode";
	}
}
