/*
 * Reports a completed user task for the current user, with point type 2 and the fixed site id, and
 * copies success, message and code into inherited fields.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.CompleteUserTaskRequest;
import cn.melrario.redcloud.app.sdk.response.CompleteUserTaskResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

public class MelrarioCloudStartApplicationRequest extends BaseMelrarioCloud {
	CompleteUserTaskResponse response;
	/**
	 * 构造
	 */
	public MelrarioCloudStartApplicationRequest() {
		
		cmdType_ = MelrarioCloudCommand.RESTART_APPLICATION_PER_DAY;
	}
	
	@Override
	protected void ExecuteTask() throws ApiException {

		CompleteUserTaskRequest request = new CompleteUserTaskRequest();

		request.setSiteId(71);
		request.setPointType(2);
		// No version is set here, and the user id is read from the inherited getUserID when the
		// task runs.
		request.setUserId(getUserID());
		response= new JsonClient().call(request);
		
		if(null != response){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
}
