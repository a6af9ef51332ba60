/*
 * Requests the discussion entries attached to one content item. The constructor takes the content
 * ID and reads the token stored under "user_token" through SPUtils, defaulting to "-1".
 * ExecuteTask sends version name, user ID, fixed site ID, token and content ID through a new
 * JsonClient. It keeps the response and copies its success flag, message and code into the
 * inherited fields. getResult returns the chat list from that response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.QueryContentChatRequest;
import cn.melrario.redcloud.app.sdk.response.QueryContentChatResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.comment.ContentChatVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

import java.util.List;

/**************
 * Desc：内容讨论查询
 ***************/
public class MelrarioCloudQueryContentChat extends BaseMelrarioCloud {
    QueryContentChatResponse response;
    private Integer mContentId;
    String token;

    public MelrarioCloudQueryContentChat(Integer contentId) {
        mContentId = contentId;
        cmdType_ = MelrarioCloudCommand.GET_CONTENT_CHAT_LIST;
        token = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        QueryContentChatRequest request = new QueryContentChatRequest();

        // 赋值version用于版本判定
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));

        request.setUserId(getUserID());

        // 赋值分站ID
        request.setSiteId(71);

        // 赋值token
        request.setToken(token);

        request.setContentId(mContentId);

        JsonClient client = new JsonClient();
        response = client.call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * Reads the stored response directly, so this must follow an ExecuteTask that stored a
     * non-null response.
     */
    public List<ContentChatVo> getResult() {
        return response.getContentChatVoList();
    }
}
