/*
 * Asks whether a mobile number is already registered. The constructor stores the number and sets
 * cmdType_ to VALIDATE_MOBILE. ExecuteTask sends the number with the user id and site id 71, and
 * copies success, message and code into the inherited fields. getResult then passes the count from
 * the reply straight through.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserValidatePassportMobileRequest;
import cn.melrario.redcloud.app.sdk.response.UserValidatePassportMobileResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

/**
 * 验证用户手机是否注册的请求
 */
public class MelrarioCloudValidatePassportMobileRequest extends BaseMelrarioCloud {

	private String mUserMobile;
	UserValidatePassportMobileResponse response;
	
	public MelrarioCloudValidatePassportMobileRequest(String mUserMobile) {
		this.mUserMobile = mUserMobile;
		this.cmdType_ = MelrarioCloudCommand.VALIDATE_MOBILE;
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		UserValidatePassportMobileRequest request = new UserValidatePassportMobileRequest();
		request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		request.setUserId(getUserID());
        request.setSiteId(71);
        // The number is forwarded as given, with no format check here.
        request.setMobile(mUserMobile);
        JsonClient apiCLient = new JsonClient();
        response = apiCLient.call(request);
        // A null reply leaves finalResult_, msg and code untouched.
        if (null != response) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
	}
	
	/**
	 * 返回该手机号存在的个数
	 */
	public Integer getResult() {
		// There is no null check on response, so this needs ExecuteTask to have stored a reply
		// first. The boxed count is returned without change.
		return response.getCount();
	}
	
}
