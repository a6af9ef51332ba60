/*
 * Resets a forgotten password using a phone number, an SMS code, an SMS token and a new password.
 * The constructor stores these four values and sets the command type to FORGET_PASSWORD.
 * ExecuteTask sends them with the app version and site id 71, but no user id, in a
 * UserForgetPassportPwRequest, then copies success, message and code into inherited fields.
 * getResult returns the server's status string.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserForgetPassportPwRequest;
import cn.melrario.redcloud.app.sdk.response.UserForgetPassportPwResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudForgetPassportPwRequest extends BaseMelrarioCloud {

    private String mUserMobile;
    private String mSmsCode;
    private String mSmsToken;
    private String mNewPassword;
    UserForgetPassportPwResponse response;

    public MelrarioCloudForgetPassportPwRequest(String phone,String smsCode,String smsToken,String pwd) {
        mUserMobile=phone;
        mSmsCode=smsCode;
        mSmsToken=smsToken;
        mNewPassword=pwd;
        cmdType_=MelrarioCloudCommand.FORGET_PASSWORD;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserForgetPassportPwRequest request=new UserForgetPassportPwRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        request.setMobile(mUserMobile);
        request.setSmsCode(mSmsCode);
        request.setSmsToken(mSmsToken);
        // The new password is passed to the request exactly as the caller supplied it.
        request.setNewPassword(mNewPassword);
        response = new JsonClient().call(request);
        if(response!=null)
        {
            finalResult_=response.isSuccess();
            msg=response.getMessage();
            code=response.getCode();
        }
    }
    /**
     * Returns getStatus from the response rather than a result value, and needs a non-null
     * response from a completed ExecuteTask.
     */
    public String getResult(){
        return response.getStatus();
    }
}
