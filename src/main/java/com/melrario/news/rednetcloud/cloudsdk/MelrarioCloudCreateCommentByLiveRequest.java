/*
 * Posts a comment on a live item through the cloud SDK. The constructor keeps the CommentModel and
 * sets the command type to COMMENT_NEWS_BY_TYPE. ExecuteTask then copies the model's reply user,
 * content id, area, coordinates and text into a LiveOnLineCreateCommentRequest. It adds the app
 * version, user id, site id 71 and the device IP, and sends the request through a new JsonClient.
 * The outcome is copied into inherited fields, and getResult reads the same stored response, so it
 * belongs after ExecuteTask.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.LiveOnLineCreateCommentRequest;
import cn.melrario.redcloud.app.sdk.response.LiveOnLineCreateCommentResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.bean.CommentModel;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudCreateCommentByLiveRequest extends BaseMelrarioCloud{


    private CommentModel commentVo;
    /**
     * Package-private, and null until ExecuteTask has assigned the reply from JsonClient.call.
     */
    LiveOnLineCreateCommentResponse response;
    public MelrarioCloudCreateCommentByLiveRequest(CommentModel commentVo) {

        this.commentVo = commentVo;
        cmdType_=MelrarioCloudCommand.COMMENT_NEWS_BY_TYPE;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        LiveOnLineCreateCommentRequest request=new LiveOnLineCreateCommentRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setUserId(getUserID());
        request.setSiteId(71);
        request.setReplyUserId(commentVo.getReplyUserId());
        request.setContentId(commentVo.getContentId());
        request.setAreaSite(commentVo.getAreaSite());
        request.setLongitude(commentVo.getLongitude());
        request.setLatitude(commentVo.getLatitude());
        request.setCommentText(commentVo.getCommentText());
        String ip=AppUtils.getIPAddress(AppContext.getInstance());
        request.setIp(ip);
        response = new JsonClient().call(request);
        // If call returns null, finalResult_, msg and code keep whatever values they held before
        // this run.
        if(response!=null)
        {
            finalResult_=response.isSuccess();
            msg=response.getMessage();
            code=response.getCode();
        }

    }
    /**
     * response is read with no null check, so this expects ExecuteTask to have finished with a
     * non-null reply.
     */
    public boolean getResult(){
        return response.getResult();
    }
}
