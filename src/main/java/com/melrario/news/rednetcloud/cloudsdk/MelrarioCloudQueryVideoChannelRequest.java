/*
 * Fetches a channel's video channel list and its focus content list in one call. The constructor
 * keeps the channel id and sets the command type. ExecuteTask fills in the app version, site id
 * 71, the channel id and the user id, calls JsonClient synchronously and stores the response.
 * getResult and getTopList both read that single stored response, so neither should be called
 * before ExecuteTask has run.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryVideoChannelAndTopListRequest;
import cn.melrario.redcloud.app.sdk.response.QueryVideoChannelAndTopListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.ChannelInfoVo;
import cn.melrario.redcloud.common.model.app.ContentDigestVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

/**
 * 获取视频栏目列表
 *
 */
public class MelrarioCloudQueryVideoChannelRequest extends BaseMelrarioCloud {

    private  int channelId;
    QueryVideoChannelAndTopListResponse response;

    public MelrarioCloudQueryVideoChannelRequest(int mChannelId){
        this.channelId = mChannelId;
        // The command type differs from the pinned-free variant, which uses
        // GET_VIDEO_CHANNEL_NOTOP_LIST even though it sends the same fields.
        cmdType_ = MelrarioCloudCommand.GET_VIDEO_CHANNEL_LIST;
    }


    @Override
    protected void ExecuteTask() throws ApiException {
        QueryVideoChannelAndTopListRequest queryVideoChannelRequest = new QueryVideoChannelAndTopListRequest();
        queryVideoChannelRequest.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        queryVideoChannelRequest.setSiteId(71);
        queryVideoChannelRequest.setChannelId(channelId);
        // The user id comes from the base class's getUserID, so the query is tied to whatever user
        // the base reports.
        queryVideoChannelRequest.setUserId(getUserID());
        JsonClient jsonClient = new JsonClient();
        response = jsonClient.call(queryVideoChannelRequest);
        if (response != null){
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }


    public List<ChannelInfoVo> getResult() {
        return response.getChannelInfoList();
    }
    /**
     * The top list this class exposes is the response's focus content list.
     */
    public List<ContentDigestVo> getTopList() {return response.getFocusContentList();}
}
