/*
 * Reports a completed points task of a given type for the current user and exposes the sign-in
 * flag, point count and point flag from the reply. ExecuteTask sends site id 71, the point type
 * and the inherited user id, stores the response and copies success, message and code into the
 * base fields. The three getters read that stored response and fall back to 0 when there is no
 * response or the value is null. For example, each returns 0 before ExecuteTask has run.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.CompleteUserTaskRequest;
import cn.melrario.redcloud.app.sdk.response.CompleteUserTaskResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;

public class MelrarioCloudCompleteUserTaskRequest extends BaseMelrarioCloud{

	CompleteUserTaskResponse response;
	private int pointType;

	public MelrarioCloudCompleteUserTaskRequest(int pointType){
        this.pointType = pointType;
		cmdType_ = MelrarioCloudCommand.COMPLETE_POINT_TASK;
	}

	/**
	 * Lets a caller holding this request tell which task type it reported.
	 */
	public int getPointType(){
    	return pointType;
    }

	@Override
	protected void ExecuteTask() throws ApiException {
		CompleteUserTaskRequest request = new CompleteUserTaskRequest();
		request.setSiteId(71);
		request.setPointType(pointType);
		request.setUserId(this.getUserID());
		JsonClient httpJsonChannel = new JsonClient();
		response = httpJsonChannel.call(request);
		if(response != null){
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}
	public int getSignInFlag(){
		if(response != null){
			if(response.getSignFlag() != null){
				return response.getSignFlag();
			}else{
				return 0;
			}
		}else{
			return 0;
		}
	}
	public int getPointNum(){
		if(response != null){
			if(response.getPointNum() != null){
				return response.getPointNum();
			}else{
				return 0;
			}
		}else{
			return 0;
		}
	}
	// 获取积分任务的结果标志，无结果时返回0
	public int getPointFlag(){
		if(response != null){
			if (response.getPointFlag() != null){
				return response.getPointFlag();
			}else{
				return 0;
			}
		}else{
			return 0;
		}
	}
}
