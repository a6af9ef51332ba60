/*
 * Request object for updating a user's initial area. The caller fills siteId and areaInfo through
 * the setters, and the AppRequest methods link it to UserUpdateInitAreaResponse under the API name
 * userUpdateInitArea.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserUpdateInitAreaResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：更新初始区域
 */
public class UserUpdateInitAreaRequest extends DefaultRequest implements AppRequest<UserUpdateInitAreaResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Free-form string; no format is enforced in this class.
	 */
	private String areaInfo;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getAreaInfo() {
		return areaInfo;
	}

	public void setAreaInfo(String areaInfo) {
		this.areaInfo = areaInfo;
	}

	@Override
	public ValidateResult check() {
		// Performs no checks, so null or empty fields both pass.
		return ValidateResult.success();
	}

	@Override
	public Class<UserUpdateInitAreaResponse> getResponseClass() {
		return UserUpdateInitAreaResponse.class;
	}

	@Override
	public String getApiName() {
		return "userUpdateInitArea";
	}
}
