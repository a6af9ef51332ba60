/*
 * Request object for checking the SMS code used in a password reset. It carries siteId, mobile and
 * smsCode and is bound through AppRequest to UserValidateResetPasswordSmsCodeResponse and the API
 * name userValidateResetPasswordSmsCode.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserValidateResetPasswordSmsCodeResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：校验重置密码验证码
 */
public class UserValidateResetPasswordSmsCodeRequest extends DefaultRequest implements AppRequest<UserValidateResetPasswordSmsCodeResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private String mobile;
	/**
	 * A string, so a code such as 012345 keeps its leading zero.
	 */
	private String smsCode;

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

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	@Override
	public ValidateResult check() {
		// Always succeeds, so a null mobile or smsCode is not rejected here.
		return ValidateResult.success();
	}

	@Override
	public Class<UserValidateResetPasswordSmsCodeResponse> getResponseClass() {
		return UserValidateResetPasswordSmsCodeResponse.class;
	}

	@Override
	public String getApiName() {
		return "userValidateResetPasswordSmsCode";
	}
}
