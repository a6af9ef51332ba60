/*
 * Removes one channel from the user's channel list. The constructor keeps the channel id and sets
 * the command type to DELETE_SPECIAL_COLUMN. ExecuteTask sends the id, together with the app
 * version, site id 71 and user id, in a UserChannelDeleteUserChannelRequest. It records success,
 * message and code. getResult returns the server's integer result, and getChannelID returns the id
 * that was requested.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserChannelDeleteUserChannelRequest;
import cn.melrario.redcloud.app.sdk.response.UserChannelDeleteUserChannelResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudDeleteUserChannelRequest extends BaseMelrarioCloud {

    public static final int RESULT_OK = 1;
    UserChannelDeleteUserChannelResponse response;
    private Integer channelId;

    public MelrarioCloudDeleteUserChannelRequest(Integer channelId) {
        this.channelId = channelId;
        cmdType_=MelrarioCloudCommand.DELETE_SPECIAL_COLUMN;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserChannelDeleteUserChannelRequest request=new UserChannelDeleteUserChannelRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        request.setUserId(getUserID());
        request.setChannelId(channelId);
        response = new JsonClient().call(request);
        if(response!=null)
        {
            finalResult_=response.isSuccess();
            msg=response.getMessage();
            code=response.getCode();
        }
    }
    /**
     * Dereferences response directly, so it requires ExecuteTask to have produced a non-null
     * reply.
     */
    public int getResult(){
        return response.getResult();
    }
    /**
     * Unboxes the Integer field to int, so a null id given to the constructor would throw
     * NullPointerException here.
     */
    public int getChannelID(){
        return channelId;
    }

}
