/*
 * Deletes one breaking-news item by id. Unlike the requests that read the token from SPUtils, this
 * one takes the user token from the caller. ExecuteTask sends the id and token, along with the
 * version, user id and site id 71, in a DeleteBreakingRequest through JsonClient. It then copies
 * the outcome into inherited fields. getResult exposes the server's result string.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.DeleteBreakingRequest;
import cn.melrario.redcloud.app.sdk.response.DeleteBreakingResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudDeleteBreakingRequest extends BaseMelrarioCloud {


    DeleteBreakingResponse response;
    private Integer breakingId;
    String user_token;

    public MelrarioCloudDeleteBreakingRequest(Integer breakingId, String user_token) {
        this.user_token=user_token;
        this.breakingId=breakingId;
        cmdType_=MelrarioCloudCommand.DELETE_BREAKING;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        DeleteBreakingRequest request=new DeleteBreakingRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setUserId(getUserID());
        request.setSiteId(71);
        request.setBreakingNewsId(breakingId);
        // The caller's token is sent exactly as given, with no default applied.
        request.setToken(user_token);
        response = new JsonClient().call(request);
        if(response!=null)
        {
            finalResult_=response.isSuccess();
            msg=response.getMessage();
            code=response.getCode();
        }
    }
    public String getResult(){
        // When no response is held, because ExecuteTask has not run or call returned null, an
        // empty string is returned instead of null.
        if(response!=null)
            return response.getResult();
        else
            return "";
    }
}
