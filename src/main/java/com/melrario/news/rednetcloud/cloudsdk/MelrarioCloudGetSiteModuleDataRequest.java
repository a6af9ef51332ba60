/*
 * Fetches the configuration entries of one site module, chosen by the id given to the constructor,
 * and exposes them as a list of AppConfigVo. ExecuteTask sends the module id, site 71 and the app
 * version name through JsonClient, then records success, message and code in the inherited fields.
 * getResult reads the stored response afterward.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.SiteModuleDataRequest;
import cn.melrario.redcloud.app.sdk.response.SiteModuleDataResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.AppConfigVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

public class MelrarioCloudGetSiteModuleDataRequest extends BaseMelrarioCloud {

    /**
     * Module id sent as the site module id. It is set once in the constructor.
     */
    int modelId;
    SiteModuleDataResponse response;

    public MelrarioCloudGetSiteModuleDataRequest(int modelId) {
        cmdType_ = MelrarioCloudCommand.SITE_MODULE_CONFIG_DATA;
        this.modelId = modelId;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        SiteModuleDataRequest request = new SiteModuleDataRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        request.setSiteModuleId(modelId);

        response = new JsonClient().call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * Returns null until ExecuteTask has stored a non-null response.
     */
    public List<AppConfigVo> getResult() {
        if (response != null) {
            return response.getAppConfigVoList();
        } else {
            return null;
        }
    }
}
