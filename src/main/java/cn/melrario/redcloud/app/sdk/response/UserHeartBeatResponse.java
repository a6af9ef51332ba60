/*
 * Response to a device heartbeat, returning one device info object beside the inherited success
 * flag, code and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.app.DeviceInfoVo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：设备心跳
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserHeartBeatResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * A single DeviceInfoVo rather than a list; stays null when the payload has no deviceInfoVo
	 * property.
	 */
	private DeviceInfoVo deviceInfoVo;

	public DeviceInfoVo getDeviceInfoVo() {
		return deviceInfoVo;
	}

	public void setDeviceInfoVo(DeviceInfoVo deviceInfoVo) {
		this.deviceInfoVo = deviceInfoVo;
	}
}
