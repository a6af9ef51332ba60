/*
 * Changes the account's mobile number. The constructor stores the new number, the SMS code, the
 * SMS token and the session token, and sets cmdType_ to UPDATE_USER_PHONE. ExecuteTask sends these
 * with the user id and site id 71 through JsonClient, and copies the success flag, message and
 * code into the inherited fields. getResult returns the reply's status string afterwards.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserUpdateUserPassportMobileRequest;
import cn.melrario.redcloud.app.sdk.response.UserUpdateUserPassportMobileResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

/**
 * 用户修改手机号请求
 */
public class MelrarioCloudUpdateUserPassportMobileRequest extends BaseMelrarioCloud {

    /**
     * The SMS code and SMS token are passed through as given. No format or emptiness check is made
     * here.
     */
    private String mUserMobile, mSmsCode, mSmsToken;
    private String mUserToken;

    public final static String RESULT_OK = "1";

    UserUpdateUserPassportMobileResponse response;

    public MelrarioCloudUpdateUserPassportMobileRequest(String newPhone, String smsCode, String smsToken, String token) {
        this.mUserMobile = newPhone;
        this.mSmsCode = smsCode;
        this.mSmsToken = smsToken;
        this.mUserToken = token;
        this.cmdType_ = MelrarioCloudCommand.UPDATE_USER_PHONE;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserUpdateUserPassportMobileRequest request = new UserUpdateUserPassportMobileRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setUserId(getUserID());
        request.setSiteId(71);
        // mUserToken is the caller's session token and is separate from mSmsToken, which goes in
        // its own field below.
        request.setToken(mUserToken);
        request.setMobile(mUserMobile);
        request.setSmsCode(mSmsCode);
        request.setSmsToken(mSmsToken);
        JsonClient apiCLient = new JsonClient();
        response = apiCLient.call(request);
        // If the reply is null, finalResult_, msg and code keep their earlier values.
        if (null != response) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    public String getResult() {
        // This needs a non-null stored reply. Called before ExecuteTask or after a null reply, it
        // throws NullPointerException.
        return response.getStatus();
    }
}
