/*
 * Collects a nickname, a mobile and free-text content with the site id for the
 * "userCreateFeedBack" call, with UserCreateFeedBackResponse as the reply type.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserCreateFeedBackResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：意见反馈
 */
public class UserCreateFeedBackRequest extends DefaultRequest implements AppRequest<UserCreateFeedBackResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	private String nickName;
	/**
	 * No format check on the mobile string.
	 */
	private String mobile;
	/**
	 * Length is not limited here; whatever string is set is stored.
	 */
	private String content;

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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public ValidateResult check() {
		// Always success, so empty or null content passes validation.
		return ValidateResult.success();
	}

	@Override
	public Class<UserCreateFeedBackResponse> getResponseClass() {
		return UserCreateFeedBackResponse.class;
	}

	@Override
	public String getApiName() {
		return "userCreateFeedBack";
	}
}
