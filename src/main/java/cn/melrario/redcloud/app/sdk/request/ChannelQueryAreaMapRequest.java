/*
 * Area list request: it carries only a site id, names the channelQueryAreaMap endpoint and
 * declares ChannelQueryAreaMapResponse as the type JsonClient.call decodes the reply into.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.ChannelQueryAreaMapResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：区域列表
 */
public class ChannelQueryAreaMapRequest extends DefaultRequest implements AppRequest<ChannelQueryAreaMapResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	/**
	 * Accepts any state, so a null siteId is still sent.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<ChannelQueryAreaMapResponse> getResponseClass() {
		return ChannelQueryAreaMapResponse.class;
	}

	/**
	 * Appended to the base address to form the POST target.
	 */
	@Override
	public String getApiName() {
		return "channelQueryAreaMap";
	}
}
