/*
 * Fetches the current user's reward list for site 71 under the exchange-details command type.
 * ExecuteTask sends the site and user id through JsonClient, keeps the response, and copies
 * success, message and code into the inherited fields. getData returns the reward list from that
 * response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.GetUserRewardListRequest;
import cn.melrario.redcloud.app.sdk.response.GetUserRewardListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.UserRewardInfoVo;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

import java.util.List;

public class MelrarioCloudGetUserRewardListRequest extends BaseMelrarioCloud {

    private GetUserRewardListResponse response;

    public MelrarioCloudGetUserRewardListRequest(){
        cmdType_ = MelrarioCloudCommand.GET_EXCHANGE_DETAILS_LIST;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        GetUserRewardListRequest request = new GetUserRewardListRequest();
        request.setSiteId(71);
        request.setUserId(getUserID());
        response = new JsonClient().call(request);
        if(response!=null){
            finalResult_ = response.isSuccess();
            msg=response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * Reads the stored response without a null check, so ExecuteTask must have produced a non-null
     * response first.
     */
    public List<UserRewardInfoVo> getData(){
        return response.getUserRewardInfoVoList();
    }

}
