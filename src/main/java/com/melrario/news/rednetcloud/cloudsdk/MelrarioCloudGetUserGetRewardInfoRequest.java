/*
 * Fetches the current user's reward information for site 71 and offers several views of it.
 * ExecuteTask sends the site and user id through JsonClient, keeps the response, and copies
 * success, message and code into the inherited fields. The getters then read from that one
 * response: the user's reward list, the unreal and corporeal site reward lists, and the total
 * point count.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.GetUserRewardInfoRequest;
import cn.melrario.redcloud.app.sdk.response.GetUserRewardInfoResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.SiteRewardInfoVo;
import cn.melrario.redcloud.common.model.app.UserRewardInfoVo;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

import java.util.List;

public class MelrarioCloudGetUserGetRewardInfoRequest extends BaseMelrarioCloud {
    private GetUserRewardInfoResponse response;

    public MelrarioCloudGetUserGetRewardInfoRequest(){
        cmdType_ = MelrarioCloudCommand.GET_REWARD_INFO;
    }


    @Override
    protected void ExecuteTask() throws ApiException {
        GetUserRewardInfoRequest request = new GetUserRewardInfoRequest();
        request.setSiteId(71);
        request.setUserId(getUserID());
        response = new JsonClient().call(request);
        if( response != null ){
            finalResult_ = response.isSuccess();
            msg=response.getMessage();
            code = response.getCode();
        }
    }

    /**
     * Reads the response directly, so ExecuteTask must have stored a non-null response.
     */
    public List<UserRewardInfoVo> getUserRewardInfoList(){
        return response.getUserRewardInfoVoList();
    }

    /**
     * Returns null when no response has been stored.
     */
    public List<SiteRewardInfoVo> getUnRealRewardInfoList(){
        if (response != null){
            return response.getUnrealRewardInfoVoList();
        }else {
            return null;
        }
    }

    /**
     * Maps to the corporeal reward list of the response, and returns null when there is no
     * response.
     */
    public List<SiteRewardInfoVo> getRealRewardInfoList(){
        if (response != null){
            return response.getCorporealRewardInfoVoList();
        }else {
            return null;
        }
    }

    /**
     * Reads the total from the response without a null check, so a stored response is required.
     */
    public int getTotalPointNum(){
        return response.getUserTotalPointNum();
    }

    public List<SiteRewardInfoVo> getSiteRewardInfoList(){
        return null;
    }

}
