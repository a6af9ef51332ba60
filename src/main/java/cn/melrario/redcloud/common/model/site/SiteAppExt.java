/*
 * Stores per-site extension settings for the client app: an OS type string plus integer store
 * status, skin type and control flag, each with a plain getter and setter. Only setOsType alters
 * its input, by trimming it and keeping null.
 */
package cn.melrario.redcloud.common.model.site;

import java.io.Serializable;

/**
 * 站点客户端扩展配置
 * 
 *
 */
public class SiteAppExt implements Serializable {

	/**
	 * Fixed serialization version, kept stable so previously serialized instances remain readable.
	 */
	private static final long serialVersionUID = 5429809767915589650L;

	private Integer id;

	private Integer siteId;

	private String osType;

	private Integer appStoreStatus;

	private Integer skinType;

	private Integer controlFlag;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSiteId() {
		return siteId;
	}

	public void setSiteId(Integer siteId) {
		this.siteId = siteId;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		// Trims, so "  android  " is stored as "android".
		this.osType = osType == null ? null : osType.trim();
	}

	public Integer getAppStoreStatus() {
		return appStoreStatus;
	}

	public void setAppStoreStatus(Integer appStoreStatus) {
		this.appStoreStatus = appStoreStatus;
	}

	public Integer getSkinType() {
		return skinType;
	}

	public void setSkinType(Integer skinType) {
		this.skinType = skinType;
	}

	public Integer getControlFlag() {
		return controlFlag;
	}

	public void setControlFlag(Integer controlFlag) {
		this.controlFlag = controlFlag;
	}
}
