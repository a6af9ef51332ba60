/*
 * Sends one check of an SMS code for a password reset, for a given mobile number, through the
 * cloud SDK's JsonClient. The constructor only stores the number and code and sets the command
 * type. ExecuteTask makes the blocking call and copies the success flag, message and code from the
 * response into the inherited fields, after which getResult can read the status.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserValidateResetPasswordSmsCodeRequest;
import cn.melrario.redcloud.app.sdk.response.UserValidateResetPasswordSmsCodeResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudValidateResetPasswordSmsCodeRequest extends BaseMelrarioCloud {

    UserValidateResetPasswordSmsCodeResponse response;

    private String mUserMobile;
    private String mSmsCode;

    public MelrarioCloudValidateResetPasswordSmsCodeRequest(String mUserMobile, String mSmsCode) {
        this.mUserMobile = mUserMobile;
        this.mSmsCode = mSmsCode;

        cmdType_ = MelrarioCloudCommand.RESET_CHECK_DX_CODE;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserValidateResetPasswordSmsCodeRequest req = new UserValidateResetPasswordSmsCodeRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setSiteId(71);
        req.setMobile(this.mUserMobile);
        req.setSmsCode(this.mSmsCode);

        JsonClient jsonClient = new JsonClient();
        try {
            response = jsonClient.call(req);
            if (response != null) {
                // A null response leaves finalResult_, msg and code as they were.
                this.finalResult_ = response.isSuccess();
                this.msg = response.getMessage();
                this.code = response.getCode();
            }
        } catch (ApiException e) {
            throw e;
        }
    }

    /**
     * Only valid after ExecuteTask got a non-null response; before that, or when the call returned
     * null, response is null and this throws NullPointerException.
     */
    public String getResult(){
        return response.getStatus();
    }
}
