/*
 * Subscribes the current user to a channel through one SDK request that carries the app version
 * name, a fixed site ID, the user ID and the channel ID given at construction. ExecuteTask sends
 * it through a new JsonClient and keeps the response. When the response is non-null, it copies the
 * success flag, message and code into the inherited result fields. getResult reads the server's
 * numeric result from that stored response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserChannelInsertUserChannelRequest;
import cn.melrario.redcloud.app.sdk.response.UserChanneInsertUserChannelResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

/**************
 * Desc：添加用户订阅
 ***************/
public class MelrarioCloudInsertUserChannelRequest extends BaseMelrarioCloud {
    public static final int RESULT_OK = 1;
    UserChanneInsertUserChannelResponse response;
    private Integer channelId;

    public MelrarioCloudInsertUserChannelRequest(Integer channelId) {
        this.channelId = channelId;
        cmdType_ = MelrarioCloudCommand.INSERT_SPECIAL_COLUMN;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserChannelInsertUserChannelRequest request = new UserChannelInsertUserChannelRequest();

        // 赋值version用于版本判定
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));

        // 赋值分站ID
        request.setSiteId(71);
        request.setUserId(getUserID());
        request.setChannelId(channelId);

        JsonClient client = new JsonClient();
        // The response is kept in a field so that getResult can read it after the task has run. If
        // the call returns null, finalResult_, msg and code keep the values they held before.
        response = client.call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * 添加订阅结果
     */
    public int getResult() {
        // Reads straight from the stored response with no null check, so call it only after
        // ExecuteTask has stored a non-null response.
        return response.getResult();
    }

    public int getChannelID() {
        return channelId;
    }
}
