/*
 * Adds one up-vote to the comment with the given id. ExecuteTask sends the id with the user id and
 * site id 71, and copies success, message and code into the inherited fields. The constructor
 * leaves cmdType_ as the base class has it.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.CommentUpsAddOneRequest;
import cn.melrario.redcloud.app.sdk.response.CommentUpsAddOneResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudUpsAddOneRequest extends BaseMelrarioCloud {

    /**
     * This is a boxed Integer, so a null id is passed straight into the SDK request.
     */
    private Integer mCommentId;
    CommentUpsAddOneResponse response;

    public MelrarioCloudUpsAddOneRequest(Integer cmtId) {
        this.mCommentId = cmtId;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        CommentUpsAddOneRequest request = new CommentUpsAddOneRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setUserId(getUserID());
        request.setSiteId(71);
        request.setCommentId(mCommentId);
        JsonClient apiCLient = new JsonClient();
        response = apiCLient.call(request);
        // A null reply leaves the inherited result fields as they were.
        if (null != response) {
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

    public boolean getResult() {
        // This needs a non-null stored reply. It throws NullPointerException if ExecuteTask has
        // not run or received nothing.
        return response.getResult();
    }

}
