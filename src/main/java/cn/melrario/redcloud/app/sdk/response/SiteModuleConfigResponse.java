/*
 * Response listing site module configuration entries alongside the inherited success flag, code
 * and message.
 */
package cn.melrario.redcloud.app.sdk.response;

import cn.melrario.redcloud.app.sdk.core.AppResponse;
import cn.melrario.redcloud.common.core.DefaultResponse;
import cn.melrario.redcloud.common.model.site.AppSiteModule;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 应用层接口返回值：站点模块配置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SiteModuleConfigResponse extends DefaultResponse implements AppResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds AppSiteModule configuration records, while SiteModuleDataResponse carries module data
	 * as AppConfigVo entries; null when the property is absent.
	 */
	private List<AppSiteModule> siteModuleList;

	public List<AppSiteModule> getSiteModuleList() {
		return siteModuleList;
	}

	public void setSiteModuleList(List<AppSiteModule> siteModuleList) {
		this.siteModuleList = siteModuleList;
	}
}
