/*
 * Response carrying a list of AppSitePageModule objects, kept exactly as passed to the setter and
 * handed back by the getter.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.site.AppSitePageModule;

import java.util.List;

public class GetSitePageConfigResponse extends DefaultResponse implements AppResponse{

	private static final long serialVersionUID = 7415779060756071584L;
	/**
	 * No default value, so a response that is never populated returns null rather than an empty
	 * list.
	 */
	private List<AppSitePageModule> appSitePageModuleList;
	public List<AppSitePageModule> getAppSitePageModuleList() {
		return appSitePageModuleList;
	}
	public void setAppSitePageModuleList(List<AppSitePageModule> appSitePageModuleList) {
		this.appSitePageModuleList = appSitePageModuleList;
	}
	
	
	
	
}
