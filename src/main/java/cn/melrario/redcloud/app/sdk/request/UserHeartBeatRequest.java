/*
 * Describes a device for the "userHeartBeat" call: site id, imei, model, OS type and version, a
 * distribution id and a request IP, with UserHeartBeatResponse as the reply type. Each field is a
 * free-form value set on its own; the class computes nothing itself.
 */
package cn.melrario.redcloud.app.sdk.request;

import cn.melrario.redcloud.app.sdk.core.AppRequest;
import cn.melrario.redcloud.app.sdk.core.ValidateResult;
import cn.melrario.redcloud.app.sdk.response.UserHeartBeatResponse;
import cn.melrario.redcloud.common.core.DefaultRequest;

/**
 * 应用层接口请求：设备心跳
 */
public class UserHeartBeatRequest extends DefaultRequest implements AppRequest<UserHeartBeatResponse> {

	private static final long serialVersionUID = 1L;

	private Integer siteId;
	/**
	 * Kept as a string with no length or digit check.
	 */
	private String imei;
	private String deviceModel;
	/**
	 * Free string; no fixed set of values is enforced.
	 */
	private String osType;
	private String osVersion;
	private String distributionId;
	/**
	 * Not filled automatically; it holds only what the caller passes to setRequestIp.
	 */
	private String requestIp;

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

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getDistributionId() {
		return distributionId;
	}

	public void setDistributionId(String distributionId) {
		this.distributionId = distributionId;
	}

	public String getRequestIp() {
		return requestIp;
	}

	public void setRequestIp(String requestIp) {
		this.requestIp = requestIp;
	}

	@Override
	public ValidateResult check() {
		// Always success, so a heartbeat with every device field null still passes.
		return ValidateResult.success();
	}

	@Override
	public Class<UserHeartBeatResponse> getResponseClass() {
		return UserHeartBeatResponse.class;
	}

	@Override
	public String getApiName() {
		return "userHeartBeat";
	}
}
