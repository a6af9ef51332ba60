/*
 * Loads a topic's information and news lists through the cloud SDK. ExecuteTask sends the topic
 * id, datetime and page size and stores the response. The response's topic data is a map. Each
 * getter takes one entry from it, serialises the entry with fastjson and parses it into typed
 * objects. All getters return null when there is no response or no topic data.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.openx.adapter.com.alibaba.fastjson.JSON;
import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryListByTopicRequest;
import cn.melrario.redcloud.app.sdk.response.QueryListByTopicResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;
import cn.melrario.redcloud.common.model.app.TopicInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * <p>
 * 描述： 获取专题信息
 */

public class MelrarioCloudQueryListByTopicRequest extends BaseMelrarioCloud {
    QueryListByTopicResponse response;
    private int mTopicId;
    /**
     * The datetime and pageSize are forwarded unchanged on every ExecuteTask run. Paging to
     * another page therefore needs a new instance.
     */
    private String datetime;
    private int pageSize;
    public MelrarioCloudQueryListByTopicRequest(int topicId, String datetime,int pageSize){
        cmdType_ = MelrarioCloudCommand.GET_TOPIC_DETAIL;
        this.mTopicId = topicId;
        this.pageSize = pageSize;
        this.datetime = datetime;

    }
    @Override
    protected void ExecuteTask() throws ApiException {
        QueryListByTopicRequest req = new QueryListByTopicRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setSiteId(71);
        req.setTopicId(mTopicId);
        req.setDatetime(datetime);
        req.setPageSize(pageSize);
        JsonClient client = new JsonClient();
        response = client.call(req);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    public TopicInfoVo getTopicInfo(){
        // Both checks are needed. A successful call can still return null topic data, and calling
        // get on it would throw.
        if (response != null && response.getTopicData() != null){
            // Reads the "topicInfo" entry and re-parses it into a TopicInfoVo.
            String jsonString = JSON.toJSONString(response.getTopicData().get("topicInfo"));
            return JSON.parseObject(jsonString, TopicInfoVo.class);
        }else
            return null;
    }
    public List<ContentDigestVo> getTopicDigestList(){
        if (response != null && response.getTopicData() != null){
            // Reads the fixed "topicDigestList" entry. getTopicNewsList below reads any key the
            // caller names.
            String jsonString = JSON.toJSONString(response.getTopicData().get("topicDigestList"));
            return  JSON.parseArray(jsonString, ContentDigestVo.class);
        }else
            return null;
    }

    /**
     * Generic form of the digest getter: the value under key is re-parsed as an array of
     * ContentDigestVo.
     */
    public List<ContentDigestVo> getTopicNewsList(String key) {
        if (response != null && response.getTopicData() != null) {
            String jsonString = JSON.toJSONString(response.getTopicData().get(key));
            return  JSON.parseArray(jsonString, ContentDigestVo.class);
        }
        return null;
    }
}
