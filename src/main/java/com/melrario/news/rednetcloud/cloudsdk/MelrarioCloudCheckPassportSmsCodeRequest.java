/*
 * Checks an SMS verification code for a mobile number with the cloud service. ExecuteTask sends
 * the number and code with the app version and site id 71, but no user id. It keeps the response
 * and copies success, message and code into the base fields, and getResult then returns the status
 * from that stored response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserCheckPassportSmsCodeRequest;
import cn.melrario.redcloud.app.sdk.response.UserCheckPassportSmsCodeResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudCheckPassportSmsCodeRequest extends BaseMelrarioCloud {
	private String mUserMobile;
	private String mSmsCode;
	UserCheckPassportSmsCodeResponse response;
	public MelrarioCloudCheckPassportSmsCodeRequest(String mobile,String code){
		this.mUserMobile = mobile;
		// Here code is the constructor parameter, which hides the inherited code field; that field
		// is set later from the response.
		this.mSmsCode = code;
		cmdType_ = MelrarioCloudCommand.CHECK_DX_CODE;
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		UserCheckPassportSmsCodeRequest  req = new UserCheckPassportSmsCodeRequest();
		req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		req.setSiteId(71);
		req.setMobile(mUserMobile);
		req.setSmsCode(mSmsCode);
		JsonClient httpJsonChannel = new JsonClient();
		response = httpJsonChannel.call(req);
		if(response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
	//返回验证短信状态
	public String getResult(){
		// Requires ExecuteTask to have received a response, since the field is read without a null
		// check.
		return response.getStatus();
	}
}
