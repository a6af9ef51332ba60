/*
 * Asks the service to text a code for resetting a password to the given mobile number. The
 * constructor keeps the number and sets the command type. ExecuteTask sends it with the version
 * and site id 71, calls JsonClient and stores the response with its status. The two getters read
 * the status and the SMS token from that response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserSendResetPasswordSmsCodeRequest;
import cn.melrario.redcloud.app.sdk.response.UserSendResetPasswordSmsCodeResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

/**
 * 发送找回密码短信验证码
 *
 */
public class MelrarioCloudSendResetPasswordSmsCodeRequest extends
		BaseMelrarioCloud {
	private String mUserMobile;
	UserSendResetPasswordSmsCodeResponse response;

	
	public MelrarioCloudSendResetPasswordSmsCodeRequest(String mobile) {
		mUserMobile = mobile;
		cmdType_ = MelrarioCloudCommand.RESET_DX_CODE;
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		UserSendResetPasswordSmsCodeRequest userSendResetPasswordSmsCodeRequest = new UserSendResetPasswordSmsCodeRequest();
		userSendResetPasswordSmsCodeRequest.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		userSendResetPasswordSmsCodeRequest.setSiteId(71);
		// The mobile number is forwarded unchanged; any validation happens before this task is
		// created.
		userSendResetPasswordSmsCodeRequest.setMobile(mUserMobile);
		JsonClient jsonClient = new JsonClient();
		response = jsonClient.call(userSendResetPasswordSmsCodeRequest);
		if (response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}

	/**
	 * Returns the status string from the stored response; call it only after ExecuteTask has run.
	 */
	public String getResult(){
		return response.getStatus();
	}


	/**
	 * Returns the SMS token issued with this code, read from the same stored response as the
	 * status.
	 */
	public String getSmsToken(){
		return response.getSmsToken();
	}
}
