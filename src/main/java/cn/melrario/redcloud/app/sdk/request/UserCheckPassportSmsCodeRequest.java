/*
 * Pairs a mobile number with an SMS code for the "userCheckPassportSmsCode" call, typed to
 * UserCheckPassportSmsCodeResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserCheckPassportSmsCodeResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：校验短信验证码
 */
public class UserCheckPassportSmsCodeRequest extends DefaultRequest implements AppRequest<UserCheckPassportSmsCodeResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * No format or length check on the number.
	 */
	private String mobile;
	/**
	 * Kept as a String, so a code such as "0123" keeps its leading zero. No length check is
	 * applied.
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
		// Always success, so a blank mobile or code is not caught here.
		return ValidateResult.success();
	}

	@Override
	public Class<UserCheckPassportSmsCodeResponse> getResponseClass() {
		return UserCheckPassportSmsCodeResponse.class;
	}

	@Override
	public String getApiName() {
		return "userCheckPassportSmsCode";
	}
}
