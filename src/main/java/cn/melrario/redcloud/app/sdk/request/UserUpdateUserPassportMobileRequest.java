/*
 * Request object for changing the bound mobile number. It carries mobile together with smsCode and
 * smsToken, and the AppRequest methods pair it with UserUpdateUserPassportMobileResponse and the
 * API name userUpdateUserPassportMobile.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserUpdateUserPassportMobileResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：修改手机号
 */
public class UserUpdateUserPassportMobileRequest extends DefaultRequest implements AppRequest<UserUpdateUserPassportMobileResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private String mobile;
	/**
	 * smsCode and smsToken are separate strings, and this class does not relate them to each other
	 * or to mobile.
	 */
	private String smsCode;
	private String smsToken;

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

	@Override
	public ValidateResult check() {
		// Always succeeds, so a missing code or token is not rejected here.
		return ValidateResult.success();
	}

	@Override
	public Class<UserUpdateUserPassportMobileResponse> getResponseClass() {
		return UserUpdateUserPassportMobileResponse.class;
	}

	@Override
	public String getApiName() {
		return "userUpdateUserPassportMobile";
	}
}
