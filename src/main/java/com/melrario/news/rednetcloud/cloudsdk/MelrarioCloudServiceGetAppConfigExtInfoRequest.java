/*
 * Fetches extended app configuration for this app version on Android, records success, message and
 * code in inherited fields, and keeps the response. getCommentState reads that stored response, so
 * it should run after ExecuteTask; before then it saves the default 0.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.GetAppConfigExtInfoRequest;
import cn.melrario.redcloud.app.sdk.response.GetAppConfigExtInfoResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

public class MelrarioCloudServiceGetAppConfigExtInfoRequest extends BaseMelrarioCloud {

	GetAppConfigExtInfoResponse response;
	
	public MelrarioCloudServiceGetAppConfigExtInfoRequest(){

		cmdType_ = MelrarioCloudCommand.GER_APPCONFIG_EXTINFO;
	}
	
	@Override
	protected void ExecuteTask() throws ApiException {

		GetAppConfigExtInfoRequest requst = new GetAppConfigExtInfoRequest();

		requst.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		requst.setSiteId(71);
		requst.setOsType("android");
		response = new JsonClient().call(requst);
		if(null != response){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}

	/**
	 * 保存皮肤类型，缺省时为0
	 */
	public void getCommentState(){
		// A missing response or a missing skin type saves 0. A skin type other than 0 or 1 leaves
		// the stored value unchanged; for example, 2 writes nothing.
		if(response == null || response.getSkinType() == null){
			SPUtils.put(AppContext.getInstance(), "main_color_type", 0);
		}else if(1 == response.getSkinType()){
			SPUtils.put(AppContext.getInstance(), "main_color_type", 1);

		}else if(response.getSkinType() == 0){
			SPUtils.put(AppContext.getInstance(), "main_color_type", 0);
		}
	}
}
