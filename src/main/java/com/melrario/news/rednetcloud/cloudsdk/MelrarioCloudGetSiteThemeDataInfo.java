/*
 * Fetches theme data for site 71 at the current app version name and keeps the whole response
 * object. ExecuteTask sends the request through JsonClient and copies success, message and code
 * into the inherited fields. getResult hands the stored response back for callers to read.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.GetSiteThemeDataRequest;
import cn.melrario.redcloud.app.sdk.response.GetSiteThemeDataResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

/**
 * 获取主題數據
 */
public class MelrarioCloudGetSiteThemeDataInfo extends BaseMelrarioCloud {
    GetSiteThemeDataResponse response;
    public MelrarioCloudGetSiteThemeDataInfo() {
        cmdType_ = MelrarioCloudCommand.GET_APP_MODULE_CONFIG_DATA;
    }



    @Override
    protected void ExecuteTask() throws ApiException {
        GetSiteThemeDataRequest request = new GetSiteThemeDataRequest();
        request.setSiteId(71);
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        response = new JsonClient().call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * Returns the stored response itself, which is null until ExecuteTask stores a non-null one.
     * Both branches come to returning the field.
     */
    public GetSiteThemeDataResponse getResult() {
        if (response != null) {
            return response;
        } else {
            return null;
        }
    }




}
