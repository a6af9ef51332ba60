/*
 * Fetches one page of the current user's subscribed channels for site 71. The constructor stores
 * the page number. ExecuteTask sends it with the version name and user id through JsonClient,
 * keeps the response, and copies success, message and code into the inherited fields. getResult
 * returns the channel list from that response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserChannelGetUserSpecialRequest;
import cn.melrario.redcloud.app.sdk.response.UserChannelGetUserSpecialResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.UserChannelVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

public class MelrarioCloudGetUserSpeciaRequest extends BaseMelrarioCloud {
    /**
     * Page number to request. It is set once, by the constructor.
     */
    private Integer mPage;
    UserChannelGetUserSpecialResponse response;

    public MelrarioCloudGetUserSpeciaRequest(Integer mPage) {
        this.mPage = mPage;
        cmdType_ = MelrarioCloudCommand.GET_MY_SUBSCRIBE_LIST;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        UserChannelGetUserSpecialRequest request = new UserChannelGetUserSpecialRequest();
        request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
        request.setSiteId(71);
        request.setUserId(getUserID());
        request.setPageNumber(mPage);

        response = new JsonClient().call(request);
        if(response!=null){
            finalResult_ = response.isSuccess();
            msg=response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * Requires a stored non-null response, since the list is read without a check.
     */
    public List<UserChannelVo> getResult() {
        return response.getAllUserSpecial();
    }

}
