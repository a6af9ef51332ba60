/*
 * Request object for changing a nickname. It carries siteId, imei and nickName, and its AppRequest
 * methods pair it with UserUpdateNickNameResponse and the API name userUpdateNickName.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserUpdateNickNameResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：修改昵称
 */
public class UserUpdateNickNameRequest extends DefaultRequest implements AppRequest<UserUpdateNickNameResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Held as a plain string with no format check.
	 */
	private String imei;
	private String nickName;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	@Override
	public ValidateResult check() {
		// Returns success without looking at any field, so an empty or null nickName is not
		// rejected here.
		return ValidateResult.success();
	}

	@Override
	public Class<UserUpdateNickNameResponse> getResponseClass() {
		return UserUpdateNickNameResponse.class;
	}

	@Override
	public String getApiName() {
		return "userUpdateNickName";
	}
}
