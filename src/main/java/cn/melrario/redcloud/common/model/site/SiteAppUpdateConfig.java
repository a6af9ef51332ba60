/*
 * Describes an available client update: the version name, the version code, the download address
 * and the update notes. Every field is a String, and unknown JSON properties are skipped.
 */
package cn.melrario.redcloud.common.model.site;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 客户端更新配置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteAppUpdateConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 版本名 */
	private String appVersion;
	/** 版本号 */
	private String appCode;
	/** 下载地址 */
	private String appUrl;
	/** 更新说明 */
	private String updateDesc;

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * The version code is a String, so comparing codes as text puts "10" before "9".
	 */
	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getUpdateDesc() {
		return updateDesc;
	}

	public void setUpdateDesc(String updateDesc) {
		this.updateDesc = updateDesc;
	}
}
