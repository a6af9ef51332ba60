/*
 * Changes the user's nickname. The constructor takes the new name and a device imei, and
 * ExecuteTask sends them with the version, the site id and the current user id. Success, message
 * and code go to inherited fields, and getResult returns the server's res string from the kept
 * response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserUpdateNickNameRequest;
import cn.melrario.redcloud.app.sdk.response.UserUpdateNickNameResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudUpdateNickNameRequest extends BaseMelrarioCloud {
	
	private String mNickName;
	private String imei;
	
	UserUpdateNickNameResponse response;
	
	/**
	 * 构造
	 */
	public MelrarioCloudUpdateNickNameRequest(String nickName,String imei){
		this.imei = imei;
		this.mNickName = nickName;
		
		cmdType_ = MelrarioCloudCommand.UPDATE_NICKNAME;
	}
	
	@Override
	protected void ExecuteTask() throws ApiException {

		UserUpdateNickNameRequest request = new UserUpdateNickNameRequest();

		request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		request.setUserId(getUserID());
		request.setSiteId(71);
		// The imei is forwarded as given; this class does not read it from the device.
		request.setImei(imei);
		request.setNickName(mNickName);
		response = new JsonClient().call(request);
		
		if(null != response){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
	
	public String getResult() {
		// Needs a response stored by ExecuteTask first.
		return response.getRes();
	}

}
