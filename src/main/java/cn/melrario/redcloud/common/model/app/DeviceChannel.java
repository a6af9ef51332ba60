/*
 * Serializable JSON holder linking a device identifier and an area code to one subscribed channel
 * id; since it holds a single channelId, several channels need several instances.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 设备订阅的栏目
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceChannel implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 设备标识 */
	private String imei;
	/** 区域编码 */
	private String areaCode;
	/** 栏目id */
	private Integer channelId;

	/**
	 * Plain String; no format check happens here.
	 */
	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}
}
