/*
 * Asks the server to exchange a reward for the current user. Only the reward id and user id are
 * set on the ExchangeRewardRequest; no version or site id is sent. After JsonClient replies, the
 * outcome is copied into inherited fields. Two getters read the exchange flag and message from the
 * stored response.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ExchangeRewardRequest;
import cn.melrario.redcloud.app.sdk.response.ExchangeRewardResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

public class MelrarioCloudExchangeRewardRequest extends BaseMelrarioCloud {
    private int rewardId;
    private ExchangeRewardResponse response;

    public MelrarioCloudExchangeRewardRequest(int rewardId) {
        this.rewardId=rewardId;
        cmdType_ = MelrarioCloudCommand.USER_EXCHANGE_PRIZE;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        ExchangeRewardRequest request = new ExchangeRewardRequest();
        request.setRewardId(rewardId);
        request.setUserId(getUserID());
        response = new JsonClient().call(request);
        if(response!=null)
        {
            finalResult_=response.isSuccess();
            msg=response.getMessage();
            code=response.getCode();
        }
    }

    /**
     * Reads response without a null check, so it requires ExecuteTask to have stored a reply.
     */
    public int getExChangeFlag(){
        return response.getExchangeFlag();
    }

    /**
     * Same precondition as getExChangeFlag: response must be non-null.
     */
    public String getExchangeMessage() {
        return response.getExchangeMessage();
    }
}
