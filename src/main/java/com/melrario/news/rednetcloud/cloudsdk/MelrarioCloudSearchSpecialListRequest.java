/*
 * Searches topic lists by channel name for site 71, one page at a time. The constructor keeps the
 * page number and channel name and sets the command type. ExecuteTask also adds the base class's
 * user id, calls JsonClient and stores the response with its status. getResult reads the user
 * channel list from that response, so it belongs after ExecuteTask.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.SearchSpecialListRequest;
import cn.melrario.redcloud.app.sdk.response.QuerySpeciaListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.UserChannelVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * 获取专题
 *
 */
public class MelrarioCloudSearchSpecialListRequest extends BaseMelrarioCloud {
    /**
     * Page number as an Integer; it is passed to setPageNumber as is, including null.
     */
    private Integer mPage;
    private String mChannelName;
    QuerySpeciaListResponse response;

    public MelrarioCloudSearchSpecialListRequest(Integer page, String channelName){
        cmdType_ = MelrarioCloudCommand.GET_SEARCH_SUBSCRIBE_LIST;
        this.mChannelName = channelName;
        this.mPage = page;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        SearchSpecialListRequest querySpeciaListRequest = new SearchSpecialListRequest();
        querySpeciaListRequest.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        querySpeciaListRequest.setSiteId(71);
        querySpeciaListRequest.setUserId(getUserID());
        // The channel name is the search term here; it is sent without any check.
        querySpeciaListRequest.setChannelName(mChannelName);
        querySpeciaListRequest.setPageNumber(mPage);
        JsonClient jsonClient = new JsonClient();
        response = jsonClient.call(querySpeciaListRequest);
        if (response != null){
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }
    /**
     * The result type is UserChannelVo, not ContentDigestVo, unlike the other search requests.
     */
    public List<UserChannelVo> getResult() {
        return response.getUserChannel();
    }
}
