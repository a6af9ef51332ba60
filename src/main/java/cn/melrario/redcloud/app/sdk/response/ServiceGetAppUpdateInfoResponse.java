/*
 * Response wrapping one app update configuration object together with the inherited success flag,
 * code and message; unknown JSON properties are ignored.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.site.SiteAppUpdateConfig;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：应用更新信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceGetAppUpdateInfoResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * A single object rather than a list; null when the payload has no appUpdateInfo property.
	 */
	private SiteAppUpdateConfig appUpdateInfo;

	public SiteAppUpdateConfig getAppUpdateInfo() {
		return appUpdateInfo;
	}

	public void setAppUpdateInfo(SiteAppUpdateConfig appUpdateInfo) {
		this.appUpdateInfo = appUpdateInfo;
	}
}
