/*
 * Fetches every content item the current user has liked. The constructor sets the command type to
 * GET_ALL_LIKE and reads the token from SPUtils under user_token, with -1 as the default.
 * ExecuteTask sends the token, version, site id 71 and user id in a GetAllUserLikeRequest through
 * JsonClient, then copies the outcome into inherited fields. getResult returns the like list from
 * the stored response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.GetAllUserLikeRequest;
import cn.melrario.redcloud.app.sdk.response.GetAllUserLikeResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.content.ContentUserLike;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

import java.util.List;

public class MelrarioCloudGetAllUserLikeRequest extends BaseMelrarioCloud {


    String token;
    GetAllUserLikeResponse response;

    public MelrarioCloudGetAllUserLikeRequest() {
        cmdType_=MelrarioCloudCommand.GET_ALL_LIKE;
        token=(String) SPUtils.get(AppContext.getInstance(),"user_token","-1");
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        GetAllUserLikeRequest request=new GetAllUserLikeRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        request.setToken(token);
        request.setUserId(getUserID());
        response = new JsonClient().call(request);
        // When the reply is null, finalResult_, msg and code keep their previous values.
        if(response!=null)
        {
            finalResult_=response.isSuccess();
            msg=response.getMessage();
            code=response.getCode();
        }

    }

    /**
     * response is used directly, so this needs a non-null reply from ExecuteTask; a null list from
     * the server is returned as is.
     */
    public List<ContentUserLike> getResult(){
        return response.getUserLikeList();
    }
}
