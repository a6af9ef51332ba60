/*
 * Sends a site id with a list of DeviceChannel records under "userChannelUploadDeviceChannel",
 * typed to UserChannelUploadDeviceChannelResponse.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserChannelUploadDeviceChannelResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;
import cn.melrario.redcloud.common.model.app.DeviceChannel;

import java.util.List;

/**
 * 应用层接口请求：上传设备栏目
 */
public class UserChannelUploadDeviceChannelRequest extends DefaultRequest implements AppRequest<UserChannelUploadDeviceChannelResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * The caller's list is kept by reference, not copied, so edits to it after setDeviceChannels
	 * show up through the getter. Null and empty lists are both accepted.
	 */
	private List<DeviceChannel> deviceChannels;

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public List<DeviceChannel> getDeviceChannels() {
		return deviceChannels;
	}

	public void setDeviceChannels(List<DeviceChannel> deviceChannels) {
		this.deviceChannels = deviceChannels;
	}

	@Override
	public ValidateResult check() {
		// Success regardless of list contents, including a null list.
		return ValidateResult.success();
	}

	@Override
	public Class<UserChannelUploadDeviceChannelResponse> getResponseClass() {
		return UserChannelUploadDeviceChannelResponse.class;
	}

	@Override
	public String getApiName() {
		return "userChannelUploadDeviceChannel";
	}
}
