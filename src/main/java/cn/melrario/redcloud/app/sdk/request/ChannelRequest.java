/*
 * Request for an area's channel groups, posted to the channel endpoint with a site id, an area
 * code and an integer flag, and decoded into ChannelResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.ChannelResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：区域的栏目组
 */
public class ChannelRequest extends DefaultRequest implements AppRequest<ChannelResponse> {

	private static final long serialVersionUID = 1L;

	/**
	 * All three fields start as null until set, and none is required before sending.
	 */
	private Integer siteId;
	private String areaCode;
	private Integer initialFlag;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public Integer getInitialFlag() {
		return initialFlag;
	}

	public void setInitialFlag(Integer initialFlag) {
		this.initialFlag = initialFlag;
	}

	/**
	 * Returns the shared success result, so JsonClient.call never stops this request before
	 * sending it.
	 */
	@Override
	public ValidateResult check() {
		return ValidateResult.success();
	}

	@Override
	public Class<ChannelResponse> getResponseClass() {
		return ChannelResponse.class;
	}

	/**
	 * With a base address ending in api/, the POST goes to api/channel.
	 */
	@Override
	public String getApiName() {
		return "channel";
	}
}
