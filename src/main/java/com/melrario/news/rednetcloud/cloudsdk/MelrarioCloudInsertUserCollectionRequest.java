/*
 * Adds one news item to the current user's collection. The constructor captures the content ID and
 * reads the token stored under "user_token" through SPUtils once, falling back to the string "-1".
 * A token saved later is therefore not seen by an existing instance. ExecuteTask sends version
 * name, user ID, fixed site ID, token and content ID through a new JsonClient. It keeps the
 * response and copies its success flag, message and code into the inherited result fields.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserCollectionInsertUserCollectionRequest;
import cn.melrario.redcloud.app.sdk.response.UserCollectionInsertUserCollectionResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

/**************
 * Desc：收藏新闻
 ***************/
public class MelrarioCloudInsertUserCollectionRequest extends BaseMelrarioCloud {
    UserCollectionInsertUserCollectionResponse response;
    private Integer mContentId;
    String token;

    public MelrarioCloudInsertUserCollectionRequest(Integer contentId) {
        mContentId = contentId;
        cmdType_ = MelrarioCloudCommand.INSERT_COLLECTION_NEWS;
        token = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserCollectionInsertUserCollectionRequest request = new UserCollectionInsertUserCollectionRequest();

        // 赋值version用于版本判定
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));

        request.setUserId(getUserID());

        // 赋值分站ID
        request.setSiteId(71);

        // 赋值token
        request.setToken(token);

        request.setContentId(mContentId);

        JsonClient client = new JsonClient();
        // When the call returns null, the inherited result fields are left untouched, so check
        // finalResult_ rather than assuming it was reset.
        response = client.call(request);
        if (response != null) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * 收藏结果
     */
    public boolean getResult() {
        // Returns the server's boolean result from the stored response without a null check, so it
        // needs a completed ExecuteTask that stored a non-null response.
        return response.getResult();
    }
}
