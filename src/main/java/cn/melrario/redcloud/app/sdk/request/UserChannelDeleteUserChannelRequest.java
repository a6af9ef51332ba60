/*
 * Names a site and a channel for the "userChannelDeleteUserChannel" call, with
 * UserChannelDeleteUserChannelResponse as its reply type.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserChannelDeleteUserChannelResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：取消订阅栏目
 */
public class UserChannelDeleteUserChannelRequest extends DefaultRequest implements AppRequest<UserChannelDeleteUserChannelResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Same shape as the insert request's channelId; only getApiName and the response class tell
	 * the two apart.
	 */
	private Integer channelId;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	@Override
	public ValidateResult check() {
		// Always success, so a null channelId is not caught here.
		return ValidateResult.success();
	}

	@Override
	public Class<UserChannelDeleteUserChannelResponse> getResponseClass() {
		return UserChannelDeleteUserChannelResponse.class;
	}

	@Override
	public String getApiName() {
		return "userChannelDeleteUserChannel";
	}
}
