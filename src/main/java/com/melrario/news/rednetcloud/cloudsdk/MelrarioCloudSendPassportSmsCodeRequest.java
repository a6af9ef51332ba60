/*
 * Asks the service to text an identity verification code to a mobile number. The constructor
 * stores the number. ExecuteTask sends it for site 71 through JsonClient, keeps the response and
 * copies its success flag, message and code into inherited fields. getResult then returns the
 * status string of that response, so it is meaningful only after ExecuteTask has stored one.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserSendPassportSmsCodeRequest;
import cn.melrario.redcloud.app.sdk.response.UserSendPassportSmsCodeResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

/**
 * 发送身份验证短信验证码
 *
 */
public class MelrarioCloudSendPassportSmsCodeRequest extends BaseMelrarioCloud {
	private String mUserMobile;
	UserSendPassportSmsCodeResponse response;
	public MelrarioCloudSendPassportSmsCodeRequest(String mUserMobile) {
		this.mUserMobile = mUserMobile;		
		cmdType_ = MelrarioCloudCommand.SEND_DX_CODE;
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		UserSendPassportSmsCodeRequest userSendPassportSmsCodeRequest = new UserSendPassportSmsCodeRequest();
		userSendPassportSmsCodeRequest.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		userSendPassportSmsCodeRequest.setSiteId(71);
		// The number is sent exactly as passed; no format check happens here.
		userSendPassportSmsCodeRequest.setMobile(mUserMobile);
		JsonClient jsonClient = new JsonClient();
		response = jsonClient.call(userSendPassportSmsCodeRequest);
		if (response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
	/**
	 * Unlike the reset and change-number requests, this class exposes no SMS token, only the
	 * status.
	 */
	public String getResult(){
		return response.getStatus();
	}
}
