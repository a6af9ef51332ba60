/*
 * Fetches the detail of one reward for the current user. The reward id comes from the constructor,
 * and ExecuteTask sends it with the inherited user id and stores the response. getData reads the
 * detail from that response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.GetSiteRewardDetailRequest;
import cn.melrario.redcloud.app.sdk.response.GetSiteRewardDetailResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.SiteRewardDetailInfoVo;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

public class MelrarioCloudGetSiteRewardDetailRequest extends BaseMelrarioCloud {

    private GetSiteRewardDetailResponse response;
    private int rewardId;

    public MelrarioCloudGetSiteRewardDetailRequest(int rewardId){
        this.rewardId = rewardId;
        cmdType_ = MelrarioCloudCommand.GET_SITE_REWARD_DETAIL;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        // Only the reward id and the user id are set on this request; no site id or version is
        // sent.
        GetSiteRewardDetailRequest request = new GetSiteRewardDetailRequest();
        request.setRewardId(rewardId);
        request.setUserId(getUserID());
        response = new JsonClient().call(request);
        if(response!=null){
            finalResult_ = response.isSuccess();
            msg=response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * The detail is read from the stored response without a check, so ExecuteTask must have stored
     * a non-null response first.
     */
    public SiteRewardDetailInfoVo getData(){
        return response.getSiteRewardDetailInfoVo();
    }
}
