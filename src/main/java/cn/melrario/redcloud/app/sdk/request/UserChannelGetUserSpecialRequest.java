/*
 * Sends a site id plus a page number under "userChannelGetUserSpecial", typed to
 * UserChannelGetUserSpecialResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserChannelGetUserSpecialResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：用户订阅的专栏
 */
public class UserChannelGetUserSpecialRequest extends DefaultRequest implements AppRequest<UserChannelGetUserSpecialResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Boxed Integer with no range check: zero, negative and null page numbers are all kept exactly
	 * as given.
	 */
	private Integer pageNumber;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	@Override
	public ValidateResult check() {
		// Always success, so no page or site value is rejected at this level.
		return ValidateResult.success();
	}

	@Override
	public Class<UserChannelGetUserSpecialResponse> getResponseClass() {
		return UserChannelGetUserSpecialResponse.class;
	}

	@Override
	public String getApiName() {
		return "userChannelGetUserSpecial";
	}
}
