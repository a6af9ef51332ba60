/*
 * Site id and a mobile number for the "userSendPassportSmsCode" call, typed to
 * UserSendPassportSmsCodeResponse. Its fields match the other two send-code requests; only the API
 * name and reply type differ.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserSendPassportSmsCodeResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：发送登录验证码
 */
public class UserSendPassportSmsCodeRequest extends DefaultRequest implements AppRequest<UserSendPassportSmsCodeResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Plain string; empty or null is accepted.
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
		// Always success, so no mobile format is enforced here.
		return ValidateResult.success();
	}

	@Override
	public Class<UserSendPassportSmsCodeResponse> getResponseClass() {
		return UserSendPassportSmsCodeResponse.class;
	}

	@Override
	public String getApiName() {
		return "userSendPassportSmsCode";
	}
}
