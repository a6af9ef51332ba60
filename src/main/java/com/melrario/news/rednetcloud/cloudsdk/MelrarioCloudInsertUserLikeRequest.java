/*
 * Records a like on one content item within a channel. The constructor captures the content ID and
 * channel ID and reads the token stored under "user_token" through SPUtils once, defaulting to
 * "-1". ExecuteTask sends version name, user ID, fixed site ID, token, content ID and channel ID
 * through a new JsonClient and keeps the response. When that response is non-null, its success
 * flag, message and code are copied into the inherited fields.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.InsertUserLikeRequest;
import cn.melrario.redcloud.app.sdk.response.InsertUserLikeResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

/**************
 * Desc：点赞
 ***************/
public class MelrarioCloudInsertUserLikeRequest extends BaseMelrarioCloud {
    InsertUserLikeResponse response;
    private Integer mContentId;
    private Integer mChannelId;
    String token;

    public MelrarioCloudInsertUserLikeRequest(Integer contentId, Integer channelId) {
        mContentId = contentId;
        mChannelId = channelId;
        cmdType_ = MelrarioCloudCommand.INSERT_LIKE_NEWS;
        token = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        InsertUserLikeRequest request = new InsertUserLikeRequest();

        // 赋值version用于版本判定
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));

        request.setUserId(getUserID());

        // 赋值分站ID
        request.setSiteId(71);

        // 赋值token
        request.setToken(token);

        request.setContentId(mContentId);

        request.setChannelId(mChannelId);

        JsonClient client = new JsonClient();
        // A null response leaves finalResult_, msg and code as they were before this call.
        response = client.call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * 点赞结果
     */
    public Boolean getResult() {
        // Returns the boxed Boolean from the stored response as is; there is no null check on the
        // response, so call this only after a successful ExecuteTask.
        return response.getResult();
    }
}
