/*
 * Asks the cloud service for the video channel list of one channel, without pinned entries. The
 * constructor keeps the channel id and sets the command type. ExecuteTask builds the SDK request,
 * sends it through a new JsonClient and keeps the response, and getResult later reads the channel
 * list from that response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryVideoChannelRequest;
import cn.melrario.redcloud.app.sdk.response.QueryVideoChannelResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ChannelInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * 获取视频栏目列表，不返回置顶数据
 *
 */
public class MelrarioCloudQueryVideoChannelNoTopRequest extends BaseMelrarioCloud {

    private  int channelId;
    QueryVideoChannelResponse response;

    public MelrarioCloudQueryVideoChannelNoTopRequest(int mChannelId){
        this.channelId = mChannelId;
        // cmdType_ is an inherited field; this value labels the task as the channel query that
        // leaves out pinned data.
        cmdType_ = MelrarioCloudCommand.GET_VIDEO_CHANNEL_NOTOP_LIST;
    }


    @Override
    protected void ExecuteTask() throws ApiException {
        QueryVideoChannelRequest queryVideoChannelRequest = new QueryVideoChannelRequest();
        queryVideoChannelRequest.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        queryVideoChannelRequest.setSiteId(71);
        queryVideoChannelRequest.setChannelId(channelId);
        queryVideoChannelRequest.setUserId(getUserID());
        JsonClient jsonClient = new JsonClient();
        response = jsonClient.call(queryVideoChannelRequest);
        // On a null response, the inherited finalResult_, msg and code keep whatever values they
        // already had.
        if (response != null){
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }


    /**
     * Reads the response that ExecuteTask stored, so call it only after that task has run.
     */
    public List<ChannelInfoVo> getResult() {
        return response.getChannelInfoList();
    }
}
