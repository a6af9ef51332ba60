/*
 * Request object for changing a password. The caller sets siteId, mobile, oldPassword and
 * newPassword, and the AppRequest methods bind it to UserUpdatePassportPwResponse and the API name
 * userUpdatePassportPw.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserUpdatePassportPwResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：修改密码
 */
public class UserUpdatePassportPwRequest extends DefaultRequest implements AppRequest<UserUpdatePassportPwResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private String mobile;
	/**
	 * Both passwords are kept as plain String fields for as long as this object lives.
	 */
	private String oldPassword;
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

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	@Override
	public ValidateResult check() {
		// Does not compare oldPassword with newPassword or check either for null, so identical or
		// missing values pass.
		return ValidateResult.success();
	}

	@Override
	public Class<UserUpdatePassportPwResponse> getResponseClass() {
		return UserUpdatePassportPwResponse.class;
	}

	@Override
	public String getApiName() {
		return "userUpdatePassportPw";
	}
}
