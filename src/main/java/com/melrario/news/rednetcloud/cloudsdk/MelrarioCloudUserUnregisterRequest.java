/*
 * Sends an unregister request for the session identified by the stored user token. The constructor
 * only sets cmdType_ to USER_UNREGISTER. ExecuteTask sends the token with site id 71 and copies
 * success, message and code into the inherited fields. getResult returns the reply's status, or
 * null when no reply exists.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserUnregisterRequest;
import cn.melrario.redcloud.app.sdk.response.UserUnregisterResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

public class MelrarioCloudUserUnregisterRequest extends BaseMelrarioCloud {

    UserUnregisterResponse response;
    /**
     * The token is read once, at construction, under "user_token" with "-1" as the fallback
     * argument.
     */
    private String mUserToken = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");

    public MelrarioCloudUserUnregisterRequest() {
        this.cmdType_ = MelrarioCloudCommand.USER_UNREGISTER;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserUnregisterRequest request = new UserUnregisterRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        // The token is the only identity sent. No user id is set.
        request.setToken(mUserToken);

        JsonClient apiCLient = new JsonClient();
        response = apiCLient.call(request);
        // A null reply leaves the inherited result fields unchanged.
        if (null != response) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    public String getResult() {
        // This returns null rather than throwing when ExecuteTask stored no reply.
        return response != null ? response.getStatus() : null;
    }
}
