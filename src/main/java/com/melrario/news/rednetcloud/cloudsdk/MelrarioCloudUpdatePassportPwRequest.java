/*
 * Sends a password change for the signed-in passport. The constructor stores the mobile, token,
 * old and new password and sets cmdType_ to UPDATE_PASSWORD. ExecuteTask then builds an SDK
 * UserUpdatePassportPwRequest, sends it through a new JsonClient, and copies the success flag,
 * message and code into the inherited fields. getResult reads the status string, so it must be
 * called only after ExecuteTask has stored a non-null response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserUpdatePassportPwRequest;
import cn.melrario.redcloud.app.sdk.response.UserUpdatePassportPwResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudUpdatePassportPwRequest extends BaseMelrarioCloud {

    /**
     * Last SDK reply. It is null until ExecuteTask runs, and it stays null if the call returns
     * nothing.
     */
    UserUpdatePassportPwResponse response;
    private String oldPassword;
    private String newPassword;
    private String mUserMobile;
    private String mUserToken;

    public MelrarioCloudUpdatePassportPwRequest(String userMobile, String token, String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.mUserMobile = userMobile;
        this.mUserToken = token;
        this.cmdType_ = MelrarioCloudCommand.UPDATE_PASSWORD;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserUpdatePassportPwRequest request = new UserUpdatePassportPwRequest();
        // getVersionName returns a String, so String.valueOf sends the text "null" rather than
        // failing when no version name is available.
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setUserId(getUserID());
        request.setSiteId(71);
        request.setToken(mUserToken);
        request.setMobile(mUserMobile);
        request.setOldPassword(oldPassword);
        request.setNewPassword(newPassword);
        JsonClient apiCLient = new JsonClient();
        response = apiCLient.call(request);
        // On a null reply finalResult_, msg and code keep whatever values they held before this
        // call.
        if (null != response) {
            finalResult_ = response.isSuccess();
            msg          = response.getMessage();
            code         = response.getCode();
        }
    }

    public String getResult() {
        // There is no null check here, so calling this before ExecuteTask has stored a reply
        // throws NullPointerException.
        return response.getStatus();
    }

}
