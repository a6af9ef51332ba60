/*
 * Asks the cloud service to make a reward the user's chosen headdress. The constructor keeps the
 * UserRewardInfoVo. ExecuteTask sends only its reward id with the inherited user id and copies
 * success, message and code from the reply into the base fields.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ChoiceUserHeaddressRequest;
import cn.melrario.redcloud.app.sdk.response.ChoiceUserHeaddressResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.UserRewardInfoVo;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

public class MelrarioCloudChooseUserHeaddressRequest extends BaseMelrarioCloud {
    private UserRewardInfoVo infoVo;

    public MelrarioCloudChooseUserHeaddressRequest(UserRewardInfoVo infoVo){
        this.infoVo = infoVo;
        cmdType_ = MelrarioCloudCommand.CHOOSE_USER_HEADDRESS;
    }

    @Override
    protected void ExecuteTask() throws ApiException {
        ChoiceUserHeaddressRequest req = new ChoiceUserHeaddressRequest();
        // The reward object is read only here, when the task runs, so infoVo must be non-null by
        // then, and its reward id at that moment is what gets sent.
        req.setRewardId(infoVo.getRewardId());
        req.setUserId(this.getUserID());
        JsonClient httpJsonChannel = new JsonClient();
        ChoiceUserHeaddressResponse response = httpJsonChannel.call(req);
        if(response != null){
            finalResult_ = response.isSuccess();
            msg = response.getMessage();
            code = response.getCode();
        }
    }

}
