/*
 * Sends a push registered id together with the user's id, the app version and site id 71 in one
 * blocking JsonClient call. The command type is set from a literal value rather than a
 * MelrarioCloudCommand constant. ExecuteTask copies the response's success flag, message and code
 * into the inherited fields.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserUpdatePushRgisteredIdRequest;
import cn.melrario.redcloud.app.sdk.response.UserUpdatePushRgisteredIdResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudupdatePushRgisteredIdRequest extends BaseMelrarioCloud {

    UserUpdatePushRgisteredIdResponse response;
    private String  jpushId;

    public MelrarioCloudupdatePushRgisteredIdRequest(String id) {
        this.jpushId = id;

        cmdType_ = 0x1041;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserUpdatePushRgisteredIdRequest req = new UserUpdatePushRgisteredIdRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setUserId(getUserID());
        req.setSiteId(71);
        req.setRegisteredId(this.jpushId);

        JsonClient jsonClient = new JsonClient();
        try {
            // When call returns null, finalResult_, msg and code keep their previous values, and
            // an ApiException reaches the caller of ExecuteTask.
            response = jsonClient.call(req);
            if (response != null) {
                this.finalResult_ = response.isSuccess();
                this.msg = response.getMessage();
                this.code = response.getCode();
            }

        } catch (ApiException e) {
            throw e;
        }
    }
}
