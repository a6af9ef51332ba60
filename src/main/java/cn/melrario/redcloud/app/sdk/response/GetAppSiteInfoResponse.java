/*
 * Response wrapping a single AppSite object, with its field documented for Swagger under the name
 * appSite.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.site.AppSite;

import io.swagger.annotations.ApiModelProperty;

public class GetAppSiteInfoResponse extends DefaultResponse implements AppResponse{
	/**
	 * Documentation metadata only; it does not change how the field is stored.
	 */
	@ApiModelProperty(value="appSite")
	private AppSite appSite;

	public AppSite getAppSite() {
		return appSite;
	}

	public void setAppSite(AppSite appSite) {
		this.appSite = appSite;
	}
	
	
}
