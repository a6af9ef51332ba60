/*
 * Sends the user's initial area info string, passed to the constructor, to the server with the
 * version, the site id and the current user id. It then copies success, message and code into
 * inherited fields.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.UserUpdateInitAreaRequest;
import cn.melrario.redcloud.app.sdk.response.UserUpdateInitAreaResponse;
import cn.melrario.redcloud.common.exception.ApiException;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

public class MelrarioCloudUpdateInitAreaRequest extends BaseMelrarioCloud {
	
	private String mAreaInfo;
	
	/**
	 * Kept after ExecuteTask, but this class has no getter for it, so callers read the outcome
	 * only through the inherited fields.
	 */
	UserUpdateInitAreaResponse response;
	
	/**
	 * 构造
	 */
	public MelrarioCloudUpdateInitAreaRequest(String areaInfo){
		this.mAreaInfo = areaInfo;
		
		cmdType_ = MelrarioCloudCommand.UPDATE_INIT_AREA;
	}
	
	@Override
	protected void ExecuteTask() throws ApiException {

		UserUpdateInitAreaRequest request = new UserUpdateInitAreaRequest();

		request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		request.setUserId(getUserID());
		request.setSiteId(71);
		// The area info is forwarded unchanged, including null.
		request.setAreaInfo(mAreaInfo);
		
		response = new JsonClient().call(request);

		if (null != response) {
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}

}
