/*
 * Fetches one page of recommended news for a channel. The constructor stores the channel, page
 * number and page size. ExecuteTask sends them and keeps the response. getResult returns the
 * recommendation list from it, or null if no response was stored.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryRecommendNewsListRequest;
import cn.melrario.redcloud.app.sdk.response.QueryRecommendNewsListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.RecommendNewsDetailVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

public class MelrarioCloudQueryRecommendNewsListRequest extends BaseMelrarioCloud {

    /**
     * All three paging and channel values are boxed Integers and can reach the request as null.
     */
    private Integer pageNum;
    private Integer channelId;
    private Integer pageSize;
    QueryRecommendNewsListResponse response;
    public MelrarioCloudQueryRecommendNewsListRequest(Integer channelId,Integer pageNum,Integer pageSize) {
        this.channelId = channelId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        // The command type is set to GET_SEARCHCONTENT_DETAIL, the value this class reports
        // through the base class field.
        cmdType_ = MelrarioCloudCommand.GET_SEARCHCONTENT_DETAIL;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        QueryRecommendNewsListRequest req = new QueryRecommendNewsListRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setSiteId(71);
        // Unlike most requests here, it sends both a page number and a page size, so paging is by
        // index rather than by datetime.
        req.setPageSize(pageSize);
        req.setPageNum(pageNum);
        req.setChannelId(channelId);
        JsonClient client = new JsonClient();
        response = client.call(req);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * Returns null when ExecuteTask has not stored a response.
     */
    public List<RecommendNewsDetailVo> getResult() {
        if (response != null) {
            return response.getRecommendList();
        }
        return null;
    }
}
