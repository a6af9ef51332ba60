/*
 * Requests the startup picture list for the area code given to the constructor, records success,
 * message and code, and keeps the response. getResult copies the list from the response into
 * mResult on each call. The last list therefore stays available, and null is returned until a
 * response exists.
 */
package com.melrario.news.rednetcloud.cloudsdk;

import cn.melrario.redcloud.app.sdk.JsonClient;
import cn.melrario.redcloud.app.sdk.request.ServiceQueryOpenPicListRequest;
import cn.melrario.redcloud.app.sdk.response.ServiceQueryOpenPicListResponse;
import cn.melrario.redcloud.common.exception.ApiException;
import cn.melrario.redcloud.common.model.app.StartupPicVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.BaseMelrarioCloud;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.support.utils.AppUtils;

import java.util.List;

public class MelrarioCloudServiceQueryOpenPicListRequest extends BaseMelrarioCloud {

	private String mAreaCode;
	private ServiceQueryOpenPicListResponse response;
	private List<StartupPicVo> mResult;
	public MelrarioCloudServiceQueryOpenPicListRequest(String areaCode) {
		cmdType_ = MelrarioCloudCommand.QUERY_AREA_PIC_LIST;
		this.mAreaCode = areaCode;
	}

	@Override
	protected void ExecuteTask() throws ApiException {

		ServiceQueryOpenPicListRequest request = new ServiceQueryOpenPicListRequest();

		request.setVersion(String.valueOf(AppUtils.getVersionName(AppContext.getInstance())));
		request.setSiteId(71);
		// The area code is passed through exactly as given, including null.
		request.setAreaCode(mAreaCode);


		response = new JsonClient().call(request);

		if (null != response) {
			finalResult_ = response.isSuccess();
			msg = response.getMessage();
			code = response.getCode();
		}
	}

	/**
	 * 获取结果
	 * */
	public List<StartupPicVo> getResult() {

		// When response is null, mResult is returned as it is, which is null unless an earlier
		// call filled it.
		if (response != null) {
			mResult = response.getStartupPicList();
		}

		return mResult;
	}
}
