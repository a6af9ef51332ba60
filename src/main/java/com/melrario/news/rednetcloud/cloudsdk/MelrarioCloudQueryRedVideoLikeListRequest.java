/*
 * Loads the current user's liked-items list, 20 entries per call, paged by datetime. The
 * constructor reads the saved login token once from shared preferences. ExecuteTask sends that
 * token with the user id and stores the response, and getResult returns its digest list.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryRedVideoLikeListRequest;
import cn.melrario.redcloud.app.sdk.response.QueryRedVideoLikeListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

import java.util.List;

/**
 * <p>
 * 描述： 我的喜欢
 */

public class MelrarioCloudQueryRedVideoLikeListRequest extends BaseMelrarioCloud {
    String dateTime;
    /**
     * Fixed page size of 20. The constructor cannot change it.
     */
    int PageSize = 20;
    String token;
    QueryRedVideoLikeListResponse response;
    public MelrarioCloudQueryRedVideoLikeListRequest(String dateTime){
        cmdType_ = MelrarioCloudCommand.GET_LIKE_NEWS;
        this.dateTime = dateTime;
        // The token is read when the object is built, so a token saved later is not seen by this
        // instance. If none is saved, the stored default "-1" is sent.
        token = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
    }
    @Override
    protected void ExecuteTask() throws ApiException {
        QueryRedVideoLikeListRequest req = new QueryRedVideoLikeListRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setToken(token);
        req.setUserId(getUserID());
        req.setSiteId(71);
        req.setDatetime(dateTime);
        req.setPageSize(PageSize);
        JsonClient client = new JsonClient();
        response = client.call(req);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }
    public List<ContentDigestVo> getResult(){
        // Reads the stored response without a null check. Call it only after ExecuteTask has
        // stored a non-null response.
        return response.getDigestList();
    }
}
