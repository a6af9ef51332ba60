/*
 * Sends a regular comment. Compared with the live variant it also carries the reply-to comment id,
 * a caller-supplied source value and the user token. The token is read once, at construction, from
 * SPUtils under the key user_token, with -1 as the default when nothing is saved. ExecuteTask
 * builds a CommentCreateCommentRequest, sends it through JsonClient and copies success, message
 * and code into inherited fields. getResult first fires a GbsTrack comment event and then returns
 * the server's boolean result.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.CommentCreateCommentRequest;
import cn.melrario.redcloud.app.sdk.response.CommentCreateCommentResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.bean.CommentModel;
import com.melrario.news.gbs.GbsTrack;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;

public class MelrarioCloudCreateCommentRequest extends BaseMelrarioCloud {


    private CommentModel commentVo;
    private String token;
    /**
     * Integer, so null is possible; it is handed to setSource unchanged.
     */
    private Integer mSource;
    CommentCreateCommentResponse response;
    public MelrarioCloudCreateCommentRequest(CommentModel commentVo,Integer source) {
        this.commentVo = commentVo;
        cmdType_=MelrarioCloudCommand.COMMENT_NEWS;
        mSource=source;
        // The token is captured here, so a token saved after this object is built is not sent.
        token=(String) SPUtils.get(AppContext.getInstance(),"user_token","-1");
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        CommentCreateCommentRequest request=new CommentCreateCommentRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setUserId(getUserID());
        request.setSiteId(71);
        request.setContentId(commentVo.getContentId());
        request.setToken(token);
        request.setCommentText(commentVo.getCommentText());
        request.setReplyUserId(commentVo.getReplyUserId());
        request.setReplyCommentId(commentVo.getReplyCommentId());
        request.setAreaSite(commentVo.getAreaSite());
        request.setLongitude(commentVo.getLongitude());
        request.setLatitude(commentVo.getLatitude());
        String ip=AppUtils.getIPAddress(AppContext.getInstance());
        request.setIp(ip);
        request.setSource(mSource);
        response = new JsonClient().call(request);
        if(response!=null)
        {
            finalResult_=response.isSuccess();
            msg=response.getMessage();
            code=response.getCode();
        }
    }
    public boolean getResult(){
        // Tracking sits in try/catch, so any exception from GbsTrack is only logged through L.i
        // and never stops the result from being returned.
        try {
            GbsTrack gbsTrack = GbsTrack.init(AppContext.getInstance());
            gbsTrack.setRegion("231");
            // The content id becomes a string by concatenation with an empty string: id 42 becomes
            // "42". The region and label are fixed literals.
            gbsTrack.comment(commentVo.getContentId()+"","评论暂未审核");
        }catch (Exception e){
            L.i(e.toString());
        }
        // Needs a completed ExecuteTask with a non-null response, because response is dereferenced
        // directly.
        return response.getResult();
    }
}
