/*
 * Fetches the user's collected items, optionally filtered by a keyword. Both constructors set the
 * command type to GET_COLLECTION_NEWS and read the token from SPUtils under user_token, defaulting
 * to -1. The no-argument constructor leaves keyword null. ExecuteTask sends the token, version,
 * user id and site id 71, and adds the keyword only when it is non-null. getResult returns the
 * list from the stored response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserCollectionGetAllUserCollectionRequest;
import cn.melrario.redcloud.app.sdk.response.UserCollectionGetAllUserCollectionResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.UserCollectionVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

import java.util.List;

public class MelrarioCloudGetAllUserCollectionRequest extends BaseMelrarioCloud {


    String keyword;

    public MelrarioCloudGetAllUserCollectionRequest(String keyword) {
        this.keyword=keyword;
        cmdType_=MelrarioCloudCommand.GET_COLLECTION_NEWS;
        // token is declared below the constructors, but Java sets fields to their defaults before
        // any constructor body runs, so this assignment is kept.
        token=(String) SPUtils.get(AppContext.getInstance(),"user_token","-1");
    }
    public MelrarioCloudGetAllUserCollectionRequest() {
        cmdType_=MelrarioCloudCommand.GET_COLLECTION_NEWS;
        token=(String) SPUtils.get(AppContext.getInstance(),"user_token","-1");
    }
    UserCollectionGetAllUserCollectionResponse response;
    String token;

    @Override
    protected void ExecuteTask() throws ApiException {
        UserCollectionGetAllUserCollectionRequest request=new UserCollectionGetAllUserCollectionRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setToken(token);
        request.setUserId(getUserID());
        request.setSiteId(71);
        // A null keyword is simply not set, so the request goes out unfiltered; an empty string is
        // still sent.
        if(keyword!=null)
        request.setKeyword(keyword);
        response = new JsonClient().call(request);
        if(response!=null)
        {
            finalResult_=response.isSuccess();
            msg=response.getMessage();
            code=response.getCode();
        }

    }
    public List<UserCollectionVo> getResult(){
        // Returns null both before ExecuteTask and when call returned null, so callers must handle
        // a null list.
        if(response!=null)
            return response.getCollectionList();
        else
            return null;
    }
}
