/*
 * Requests a video sign result for site 71, with the screenshot flag off and the watermark flag
 * on, and exposes the authorization value from the returned sign map. ExecuteTask stores the
 * response and copies success, message and code into the inherited fields. getSignature reads that
 * stored response, so it comes after ExecuteTask.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.GetVideoSignRequest;
import cn.melrario.redcloud.app.sdk.response.GetVideoSignResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.Map;

public class MelrarioCloudGetSignatureRequest extends BaseMelrarioCloud {
    GetVideoSignResponse response;

    public MelrarioCloudGetSignatureRequest() {
        cmdType_ = MelrarioCloudCommand.GET_SIGNATURE;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        GetVideoSignRequest request = new GetVideoSignRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        // Both flags are passed as the strings false and true rather than as booleans.
        request.setScreenshotFlag("false");
        request.setWatermarkFlag("true");

        response = new JsonClient().call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * Takes the authorization entry from the sign map. The result is null when the map is null or
     * has no such key.
     */
    public String getSignature() {
        Map<String, String> vo = response.getSign();
        if (vo != null) {
            return vo.get("authorization");
        } else {
            return null;
        }
    }

}
