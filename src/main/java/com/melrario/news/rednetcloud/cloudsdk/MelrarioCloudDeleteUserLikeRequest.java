/*
 * Removes the user's like from one content item. The constructor stores the content id, sets the
 * command type to DELETE_LIKE_NEWS and reads the token from SPUtils under user_token, with -1 as
 * the default. ExecuteTask sends the token, id, version, user id and site id 71 in a
 * DeleteUserLikeRequest through JsonClient. It copies success, message and code into inherited
 * fields.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.DeleteUserLikeRequest;
import cn.melrario.redcloud.app.sdk.response.DeleteUserLikeResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

public class MelrarioCloudDeleteUserLikeRequest extends BaseMelrarioCloud {


    private Integer mComtentId;
    DeleteUserLikeResponse response;
    String token;
    public MelrarioCloudDeleteUserLikeRequest(Integer comtent_id) {
        this.mComtentId=comtent_id;
        cmdType_=MelrarioCloudCommand.DELETE_LIKE_NEWS;
        // Captured at construction, so a later login or logout does not change the token this
        // request sends.
        token=(String) SPUtils.get(AppContext.getInstance(),"user_token","-1");
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        DeleteUserLikeRequest request=new DeleteUserLikeRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setUserId(getUserID());
        request.setSiteId(71);
        request.setToken(token);
        request.setContentId(mComtentId);
        response = new JsonClient().call(request);
        if(response!=null)
        {
            finalResult_=response.isSuccess();
            msg=response.getMessage();
            code=response.getCode();
        }

    }

    /**
     * Returns a boxed Boolean straight from response, so it needs a non-null response from a prior
     * ExecuteTask.
     */
    public Boolean getResult(){
        return response.getResult();
    }
    public Integer getDeleteId(){
        return mComtentId;
    }
}
