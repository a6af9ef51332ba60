/*
 * Request object for editing profile data. siteId, nickName, areaCode, avatarUrl and
 * organizationCode are set independently, and the AppRequest methods link it to
 * UserUpdateUserPassportInfoResponse under the API name userUpdateUserPassportInfo.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserUpdateUserPassportInfoResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：修改用户资料
 */
public class UserUpdateUserPassportInfoRequest extends DefaultRequest implements AppRequest<UserUpdateUserPassportInfoResponse> {

	private static final long serialVersionUID = 1L;

	/**
	 * Each field below starts as null and stays null unless its setter is called, so a caller may
	 * set only some of them.
	 */
	private Integer siteId;
	private String nickName;
	private String areaCode;
	/**
	 * Stored as given; no URL syntax check happens in this class.
	 */
	private String avatarUrl;
	private String organizationCode;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getOrganizationCode() {
		return organizationCode;
	}

	public void setOrganizationCode(String organizationCode) {
		this.organizationCode = organizationCode;
	}

	@Override
	public ValidateResult check() {
		// Returns success for any combination of set and unset fields.
		return ValidateResult.success();
	}

	@Override
	public Class<UserUpdateUserPassportInfoResponse> getResponseClass() {
		return UserUpdateUserPassportInfoResponse.class;
	}

	@Override
	public String getApiName() {
		return "userUpdateUserPassportInfo";
	}
}
