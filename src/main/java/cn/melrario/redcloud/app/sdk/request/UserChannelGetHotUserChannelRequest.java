/*
 * Holds only a site id for the "userChannelGetHotUserChannel" call and declares
 * UserChannelGetHotUserChannelResponse as its reply type.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserChannelGetHotUserChannelResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：热门订阅栏目
 */
public class UserChannelGetHotUserChannelRequest extends DefaultRequest implements AppRequest<UserChannelGetHotUserChannelResponse> {

	private static final long serialVersionUID = 1L;

	/**
	 * The sole parameter; it stays null when setSiteId is never called.
	 */
	private Integer siteId;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	@Override
	public ValidateResult check() {
		// Always success, so even an unset siteId passes.
		return ValidateResult.success();
	}

	@Override
	public Class<UserChannelGetHotUserChannelResponse> getResponseClass() {
		return UserChannelGetHotUserChannelResponse.class;
	}

	@Override
	public String getApiName() {
		return "userChannelGetHotUserChannel";
	}
}
