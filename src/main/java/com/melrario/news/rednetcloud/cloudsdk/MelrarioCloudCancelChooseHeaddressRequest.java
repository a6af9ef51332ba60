/*
 * Asks the cloud service to cancel the user's chosen headdress. The constructor only sets the
 * command type. ExecuteTask sends a request carrying just the inherited user id and copies
 * success, message and code from the reply into the base fields, which stay unchanged when no
 * reply object comes back.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ChoiceCancelUserHeaddressRequest;
import cn.melrario.redcloud.app.sdk.response.ChoiceCancelUserHeaddressResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

public class MelrarioCloudCancelChooseHeaddressRequest extends BaseMelrarioCloud{
	public MelrarioCloudCancelChooseHeaddressRequest(){
		cmdType_ = MelrarioCloudCommand.CANCEL_CHOOSE_HEADDRESS;
	}

	@Override
	protected void ExecuteTask() throws ApiException {
		ChoiceCancelUserHeaddressRequest req = new ChoiceCancelUserHeaddressRequest();
		req.setUserId(this.getUserID());
		JsonClient httpJsonChannel = new JsonClient();
		ChoiceCancelUserHeaddressResponse response = httpJsonChannel.call(req);
		if(response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
}
