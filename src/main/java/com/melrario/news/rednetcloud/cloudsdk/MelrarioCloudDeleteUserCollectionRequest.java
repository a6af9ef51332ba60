/*
 * Removes one item from the user's collection by content id. The constructor keeps the id, sets
 * the command type to DELETE_COLLECTION_NEWS and reads the token from SPUtils under user_token,
 * defaulting to -1. ExecuteTask sends the token, id, version, user id and site id 71 in a
 * UserCollectionDeleteUserCollectionRequest and copies the outcome into inherited fields.
 * getResult returns the server's boolean result, and getDeleteId hands back the id that was sent.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserCollectionDeleteUserCollectionRequest;
import cn.melrario.redcloud.app.sdk.response.UserCollectionDeleteUserCollectionResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

public class MelrarioCloudDeleteUserCollectionRequest extends BaseMelrarioCloud {


    private Integer mComtentId;
    UserCollectionDeleteUserCollectionResponse response;
    String token;

    public MelrarioCloudDeleteUserCollectionRequest(Integer comtent_id) {
        this.mComtentId=comtent_id;
        cmdType_=MelrarioCloudCommand.DELETE_COLLECTION_NEWS;
        // The token is read once here, so it is fixed for the lifetime of this object.
        token=(String) SPUtils.get(AppContext.getInstance(),"user_token","-1");

    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserCollectionDeleteUserCollectionRequest request=new UserCollectionDeleteUserCollectionRequest();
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
     * Expects a completed ExecuteTask with a non-null response, since response is dereferenced
     * directly.
     */
    public boolean getResult(){
        return response.getResult();
    }
    /**
     * Returns the same Integer passed to the constructor, which may be null.
     */
    public Integer getDeleteId(){
        return mComtentId;
    }
}
