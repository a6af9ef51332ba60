/*
 * Requests the pushed content list used for the banner. It sends a datetime, a device id and the
 * user id. ExecuteTask stores the response, and getBannerList returns its digest list.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryPushContentListRequest;
import cn.melrario.redcloud.app.sdk.response.QueryPushContentListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * <p>
 * 描述：Banner请求
 */

public class MelrarioCloudQueryPushContentListRequest extends BaseMelrarioCloud {

    public String dateTime;
    /**
     * Integer device id, sent as is and possibly null.
     */
    public Integer deviceId;
    QueryPushContentListResponse response;

    public MelrarioCloudQueryPushContentListRequest(String datetime, Integer deviceId){
        this.dateTime = datetime;
        this.deviceId = deviceId;
        cmdType_ = MelrarioCloudCommand.REDCLOUD_PUSH_LIST;
    }
    @Override
    protected void ExecuteTask() throws ApiException {
        QueryPushContentListRequest req = new QueryPushContentListRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setSiteId(71);
        req.setDatetime(dateTime);
        // The datetime and device id are sent as given. The user id comes from the base class at
        // execution time.
        req.setDeviceId(deviceId);
        req.setUserId(getUserID());
        JsonClient client = new JsonClient();
        response = client.call(req);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }
    /**
     * Reads the stored response directly, so it may only be called after ExecuteTask has stored a
     * non-null response.
     */
    public List<ContentDigestVo> getBannerList(){
        return response.getDigestList();
    }
}
