/*
 * Carries a mobile, an SMS code, an SMS token and a new password for the "userForgetPassportPw"
 * call, typed to UserForgetPassportPwResponse. All four are independent strings set through
 * setters.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserForgetPassportPwResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：找回密码
 */
public class UserForgetPassportPwRequest extends DefaultRequest implements AppRequest<UserForgetPassportPwResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private String mobile;
	private String smsCode;
	/**
	 * Separate from smsCode; nothing here derives one from the other or requires both.
	 */
	private String smsToken;
	/**
	 * Held as the plain string given; this class applies no hashing and no strength rule.
	 */
	private String newPassword;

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

	public String getSmsToken() {
		return smsToken;
	}

	public void setSmsToken(String smsToken) {
		this.smsToken = smsToken;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	@Override
	public ValidateResult check() {
		// Always success, so missing codes or an empty password are not caught here.
		return ValidateResult.success();
	}

	@Override
	public Class<UserForgetPassportPwResponse> getResponseClass() {
		return UserForgetPassportPwResponse.class;
	}

	@Override
	public String getApiName() {
		return "userForgetPassportPw";
	}
}
