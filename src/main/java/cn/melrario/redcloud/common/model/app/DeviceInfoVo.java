/*
 * Serializable JSON holder for a device record: the device's own id, the visitor user id tied to
 * it and that visitor's nickname; unknown properties are ignored.
 */
package cn.melrario.redcloud.common.model.app;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 设备信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceInfoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 设备id */
	private Integer id;
	/** 设备对应的游客用户id */
	private Integer userId;
	/** 游客昵称 */
	private String nickName;

	/**
	 * The device id, distinct from userId below.
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
