/*
 * Asks the service to text a verification code for changing the account's mobile number. The
 * constructor keeps the new number and sets the command type. ExecuteTask sends it with the
 * version and site id 71 through JsonClient and stores the response. getResult and getSmsToken
 * read the status and the SMS token from that stored response, so both must wait for ExecuteTask.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserSendModifyMobileSmsCodeRequest;
import cn.melrario.redcloud.app.sdk.response.UserSendModifyMobileSmsCodeResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

/**
 * 发送修改手机号短信验证码
 *
 */
public class MelrarioCloudSendModifyMobileSmsCodeRequest extends BaseMelrarioCloud {
	private String mUserMobile;
	/**
	 * Status text constant "1", static so it can be read without an instance.
	 */
	public static final String RESULT_OK = "1";
	UserSendModifyMobileSmsCodeResponse response;

	public MelrarioCloudSendModifyMobileSmsCodeRequest(String mobile) {
		this.mUserMobile = mobile;
		cmdType_ = MelrarioCloudCommand.SEND_UPDATE_PHONE;
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		UserSendModifyMobileSmsCodeRequest userSendModifyMobileSmsCodeRequest = new UserSendModifyMobileSmsCodeRequest();
		userSendModifyMobileSmsCodeRequest.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		userSendModifyMobileSmsCodeRequest.setSiteId(71);
		userSendModifyMobileSmsCodeRequest.setMobile(mUserMobile);
		JsonClient jsonClient = new JsonClient();
		response = jsonClient.call(userSendModifyMobileSmsCodeRequest);
		if (response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}

	public String getResult(){
		return response.getStatus();
	}
	/**
	 * The SMS token comes from the same response as the status; a new ExecuteTask run replaces
	 * both.
	 */
	public String getSmsToken(){
		return response.getSmsToken();
	}
}
