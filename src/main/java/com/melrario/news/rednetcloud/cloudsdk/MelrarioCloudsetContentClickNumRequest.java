/*
 * Reports a read count for one article to the cloud SDK, along with the user's id, the stored
 * login token and a phone number. The token is read from preferences once, when the object is
 * built, so a later login or logout does not change what this request sends. ExecuteTask makes a
 * blocking JsonClient call and copies the success flag, message and code into the inherited
 * fields.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.SetContentClickNumRequestRequest;
import cn.melrario.redcloud.app.sdk.response.SetContentClickNumResponseResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;

public class MelrarioCloudsetContentClickNumRequest extends BaseMelrarioCloud
{
    String  token;
    SetContentClickNumResponseResponse  response;

    private Integer  mContentId;//文章id
    private Integer  mClicks;  //阅读数
    private String   mTel; //手机号

    public MelrarioCloudsetContentClickNumRequest(Integer contentId,
                                                Integer clickNum, String mTel) {
        this.mContentId = contentId;
        this.mClicks = clickNum;
        this.mTel  = mTel;

        cmdType_ = MelrarioCloudCommand.SET_CLICKS;
        // With no stored "user_token", the request carries "-1" as its token.
        token = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        SetContentClickNumRequestRequest req = new SetContentClickNumRequestRequest();
        req.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        req.setUserId(getUserID());
        req.setToken(token);
        // The article id and count are boxed Integers and are passed to the SDK request without
        // null checks.
        req.setContentId(this.mContentId);
        req.setClickNum(this.mClicks);
        req.setMobile(this.mTel);

        JsonClient jsonClient = new JsonClient();
        try {
            response = jsonClient.call(req);
            // On a null response the inherited result fields keep their previous values.
            if (response != null)
            {
                this.finalResult_ = response.isSuccess();
                this.msg = response.getMessage();
                this.code = response.getCode();
            }
        } catch (ApiException e) {
            throw e;
        }
    }
}
