/*
 * Asks the server for update information for the installed version, stores success, message and
 * code in inherited fields, and keeps the response. getAppInfoResult then returns the update
 * config. It returns null when no response or no update info was received, and also if it is
 * called before ExecuteTask.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ServiceGetAppUpdateInfoRequest;
import cn.melrario.redcloud.app.sdk.response.ServiceGetAppUpdateInfoResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.site.SiteAppUpdateConfig;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudServiceGetAppUpdateInfoRequest extends BaseMelrarioCloud {
	
	ServiceGetAppUpdateInfoResponse response ;
	/**
	 * 构造
	 */
	public MelrarioCloudServiceGetAppUpdateInfoRequest(){
		
		cmdType_ = MelrarioCloudCommand.GET_APP_UPDATE_INFO;
	}
	
	@Override
	protected void ExecuteTask() throws ApiException {

		ServiceGetAppUpdateInfoRequest request = new ServiceGetAppUpdateInfoRequest();

		// Unlike the config requests, no OS type is sent; only the version and the site id.
		request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		request.setSiteId(71);
		response = new JsonClient().call(request);
		
		if(null != response){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
	/**
	 * 获取结果
	 * */
	public SiteAppUpdateConfig getAppInfoResult() {
		if(null == response || null == response.getAppUpdateInfo())
			return null;
		return  response.getAppUpdateInfo(); 
	}

}
