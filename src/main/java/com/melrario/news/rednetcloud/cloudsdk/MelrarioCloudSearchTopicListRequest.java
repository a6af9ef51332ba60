/*
 * Searches topics by name for site 71 and returns their digests. The constructor keeps the search
 * text, date-time and page size. ExecuteTask sends the search text as the topic name through
 * JsonClient and stores the response along with its status. getResult returns the digest list, or
 * null when no response has been stored.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.SearchTopicListRequest;
import cn.melrario.redcloud.app.sdk.response.SearchTopicListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * 搜索话题
 */
public class MelrarioCloudSearchTopicListRequest extends BaseMelrarioCloud {

    private String searchTitle;
    private String datetime;
    private Integer pageSize;
    SearchTopicListResponse response;

    public MelrarioCloudSearchTopicListRequest(String  searchTitle, String datetime, Integer pageSize){
        this.searchTitle = searchTitle;
        this.datetime = datetime;
        this.pageSize = pageSize;
        // Shares GET_SEARCHCONTENT_DETAIL with MelrarioCloudSearchContentListRequest, so the
        // command type alone does not identify a topic search.
        cmdType_ = MelrarioCloudCommand.GET_SEARCHCONTENT_DETAIL;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        SearchTopicListRequest searchTopicRequest = new SearchTopicListRequest();
        searchTopicRequest.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        searchTopicRequest.setSiteId(71);
        searchTopicRequest.setPageSize(pageSize);
        searchTopicRequest.setDatetime(datetime);
        // searchTitle is sent as the topic name, because this request has no separate title field.
        searchTopicRequest.setTopicName(searchTitle);
        JsonClient jsonClient = new JsonClient();
        response = jsonClient.call(searchTopicRequest);
        if (response != null){
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }



    /**
     * Returns null both before ExecuteTask has run and when the client returned no response.
     */
    public List<ContentDigestVo> getResult() {
        if (response != null)
            return response.getDigestList();
        else
            return null;
    }
}
