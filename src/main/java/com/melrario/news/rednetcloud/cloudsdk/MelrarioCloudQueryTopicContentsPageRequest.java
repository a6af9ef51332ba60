/*
 * Fetches one page of digests for a topic, narrowed to a category. The constructor stores the
 * topic id, category id, datetime and page count. ExecuteTask sends them and keeps the response.
 * getResult returns the topic's digest list.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryTopicContentsPageRequest;
import cn.melrario.redcloud.app.sdk.response.QueryTopicContentsPageResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * <p>
 * 描述： 获取话题详情
 */

public class MelrarioCloudQueryTopicContentsPageRequest extends BaseMelrarioCloud {
    private Integer mTopicId;
    /**
     * Category id; ExecuteTask sends it as the request's type id.
     */
    private Integer mCategoryId;
    private String mDateTime;
    /**
     * The constructor takes an int and boxes it here, so this field is never null.
     */
    private Integer mPageCount;
    QueryTopicContentsPageResponse response;
    public MelrarioCloudQueryTopicContentsPageRequest(Integer topic , Integer categoryId,
                                                    String datetime, int pageCount){
        cmdType_ = MelrarioCloudCommand.QUERY_TOPIC_CATEGORY_DIGEST;
        mTopicId = topic;
        mCategoryId = categoryId;
        mDateTime = datetime;
        mPageCount = pageCount;
    }
    @Override
    protected void ExecuteTask() throws ApiException {
        QueryTopicContentsPageRequest req = new QueryTopicContentsPageRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setSiteId(71);
        req.setTopicId(mTopicId);
        req.setTypeId(mCategoryId);
        req.setDatetime(mDateTime);
        // The page count is sent as the page size, and the datetime marks where the page starts.
        req.setPageSize(mPageCount);
        JsonClient client = new JsonClient();
        response = client.call(req);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }

    }

    /**
     * Reads the stored response without a null check. Call it only after ExecuteTask has stored a
     * non-null response.
     */
    public List<ContentDigestVo> getResult(){
        return response.getTopicDigestList();
    }
}
