/*
 * Uploads the user's area code together with the user id and site id 71. The constructor leaves
 * cmdType_ as the base class has it. ExecuteTask copies success, message and code into the
 * inherited fields. getRes reports the server's result flag, or false when there is no reply.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserUploadUserPositionRequest;
import cn.melrario.redcloud.app.sdk.response.UserUploadUserPositionResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudUserUploadUserPositionRequest extends BaseMelrarioCloud {

    /**
     * This field is public and mutable, so a caller can change it after construction, and
     * ExecuteTask sends whatever value it holds at that moment.
     */
    public String mAreaCode;
    UserUploadUserPositionResponse response;

    public MelrarioCloudUserUploadUserPositionRequest(String areaCode) {
        this.mAreaCode = areaCode;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserUploadUserPositionRequest request = new UserUploadUserPositionRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        request.setAreaCode(mAreaCode);
        request.setUserId(getUserID());
        JsonClient apiCLient = new JsonClient();
        response = apiCLient.call(request);
        // If the reply is null, the inherited fields keep their earlier values.
        if (null != response) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    public Boolean getRes() {
        // With no reply this returns false. Otherwise the server's Boolean is passed through as
        // is.
        if (response != null) {
            return response.getRes();
        }
        return false;
    }

}
