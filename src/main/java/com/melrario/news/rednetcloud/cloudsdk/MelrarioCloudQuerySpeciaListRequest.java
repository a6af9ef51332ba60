/*
 * Requests one page of special columns for a group id. ExecuteTask sends the group id, page number
 * and user id and stores the response. getResult returns the user-channel list it holds.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QuerySpeciaListRequest;
import cn.melrario.redcloud.app.sdk.response.QuerySpeciaListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.UserChannelVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * <p>
 * 描述： 专栏列表请求
 */

public class MelrarioCloudQuerySpeciaListRequest extends BaseMelrarioCloud {

    /**
     * Group id kept as a String and sent unchanged.
     */
    public String groupId;
    public int pageNumber;
    QuerySpeciaListResponse response;

    public MelrarioCloudQuerySpeciaListRequest(String gid,int pageNumber){
        cmdType_ = MelrarioCloudCommand.REDCLOUD_GET_SPECIA_LIST;
        this.groupId = gid;
        this.pageNumber = pageNumber;
    }
    @Override
    protected void ExecuteTask() throws ApiException {

        QuerySpeciaListRequest req =  new QuerySpeciaListRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setSiteId(71);
        req.setGroupId(groupId);
        // Here the value goes to setPageNumber, a page index, where other requests use
        // setPageSize.
        req.setPageNumber(pageNumber);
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
     * Reads the stored response directly. It may only be called once ExecuteTask has stored a
     * non-null response.
     */
    public List<UserChannelVo> getResult(){
        return response.getUserChannel();
    }
}
