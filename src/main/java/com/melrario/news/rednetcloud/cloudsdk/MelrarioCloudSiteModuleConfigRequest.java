/*
 * Fetches the site's module configuration under the parent key "index_module". It records success,
 * message and code in inherited fields and keeps the response for getAppConfig.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.SiteModuleConfigRequest;
import cn.melrario.redcloud.app.sdk.response.SiteModuleConfigResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.site.AppSiteModule;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

public class MelrarioCloudSiteModuleConfigRequest extends BaseMelrarioCloud {
	
	SiteModuleConfigResponse response;
	
	public MelrarioCloudSiteModuleConfigRequest() {
		cmdType_ = MelrarioCloudCommand.SITE_MODULE_CONFIG;
	}

	@Override
	protected void ExecuteTask() throws ApiException {

		SiteModuleConfigRequest request = new SiteModuleConfigRequest();

		request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		request.setSiteId(71);
		// The parent key is fixed, so every instance asks for the same module group.
		request.setParentModuleKey("index_module");
		
		response = new JsonClient().call(request);

		if (null != response) {
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
	/**
	 * 获取结果
	 * */
	public List<AppSiteModule> getAppConfig() {
		// Returns the list from the stored response as it is, with no null or empty handling, so
		// call it only after ExecuteTask has stored a response.
		return response.getSiteModuleList();
	}
}
